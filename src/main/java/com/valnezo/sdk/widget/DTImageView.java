/*
 * Layers image content over one primary slot. The primary ImageSlot holds the main ImageDrawable
 * at the size given to load. Two overlay slots cover the same bounds, with an indicator at its
 * top-right, a label at its bottom and a caption below it. Through MediaCallback, newRequestId
 * clears the overlays and issues a new id. onDataReady applies media only for the latest id, so
 * late responses to older requests are dropped. Drawables are switched on when attached and off
 * when detached or replaced, and getLoadState reports on the main drawable.
 */
package com.valnezo.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnezo.core.media.model.MediaExtra;
import com.valnezo.core.media.model.MediaInfo;
import com.valnezo.sdk.binding.ImageBinder;
import com.valnezo.sdk.util.DisplayUtil;
import com.valnezo.sdk.util.IdGenerator;
import com.valnezo.sdk.util.ImageDrawable;
import com.valnezo.sdk.helper.CommonUtil;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.sdk.visible.callback.MediaCallback;
import com.valnezo.sdk.visible.config.DefaultImageConfig;
import com.valnezo.sdk.visible.config.ImageConfig;

import java.util.concurrent.atomic.AtomicInteger;

public class DTImageView extends RelativeLayout implements MediaCallback {
    /**
     * Ids are created once and shared by every instance; RelativeLayout resolves rules only among
     * its own children, so instances do not clash.
     */
    private static final int imageId = IdGenerator.next();
    private static final int overlayId = IdGenerator.next();
    private static final int badgeId = IdGenerator.next();
    /**
     * Read in the constructor, so setConfig affects only views created after it is called.
     */
    private static ImageConfig defaultConfig = new DefaultImageConfig();

    ImageSlot primaryView;
    private ImageSlot secondaryView;
    private ImageSlot tertiaryView;
    View indicatorView;
    private TextSlot captionView;
    private TextView labelView;

    /**
     * The first id issued is Integer.MIN_VALUE + 1; after 2^32 requests the counter wraps around.
     */
    private AtomicInteger requestCounter = new AtomicInteger(Integer.MIN_VALUE);
    MediaInfo media;
    String tailUrl;

    ImageDrawable mainImage;
    ImageDrawable animationImage;
    String url;
    String guid;
    String rootId;
    /**
     * Pixel sizes used for the initial layout params; load replaces them.
     */
    private int width = 240;
    private int height = 240;
    boolean loopPlayback = false;

    Drawable placeholder;
    Drawable errorDrawable;
    boolean showPlaceholder = false;

    public DTImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        primaryView = new ImageSlot(context);
        primaryView.setId(imageId);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(width, height);
        primaryView.setLayoutParams(viewParams);
        this.addView(primaryView);

        // Both overlay slots are aligned on all four edges to the primary slot, so they cover it
        // exactly; being added later, they draw above it.
        secondaryView = new ImageSlot(context);
        viewParams = new RelativeLayout.LayoutParams(width, height);
        viewParams.addRule(RelativeLayout.ALIGN_LEFT, imageId);
        viewParams.addRule(RelativeLayout.ALIGN_TOP, imageId);
        viewParams.addRule(RelativeLayout.ALIGN_RIGHT, imageId);
        viewParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageId);
        secondaryView.setLayoutParams(viewParams);
        addView(secondaryView);

        tertiaryView = new ImageSlot(context);
        viewParams = new RelativeLayout.LayoutParams(width, height);
        viewParams.addRule(RelativeLayout.ALIGN_LEFT, imageId);
        viewParams.addRule(RelativeLayout.ALIGN_TOP, imageId);
        viewParams.addRule(RelativeLayout.ALIGN_RIGHT, imageId);
        viewParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageId);
        tertiaryView.setLayoutParams(viewParams);
        addView(tertiaryView);

        // A 25 dp square pinned to the primary slot's top-right corner.
        indicatorView = new View(context);
        indicatorView.setId(overlayId);
        int indicatorSize = DisplayUtil.dpToPx(context, 25);
        viewParams = new RelativeLayout.LayoutParams(indicatorSize, indicatorSize);
        viewParams.addRule(RelativeLayout.ALIGN_RIGHT, imageId);
        viewParams.addRule(RelativeLayout.ALIGN_TOP, imageId);
        indicatorView.setLayoutParams(viewParams);
        addView(indicatorView);

        // The container spans the image width at its bottom, 4 dp up, and centres the label
        // horizontally within it.
        FrameLayout labelContainer = new FrameLayout(context);
        viewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        viewParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageId);
        viewParams.addRule(RelativeLayout.ALIGN_LEFT, imageId);
        viewParams.addRule(RelativeLayout.ALIGN_RIGHT, imageId);
        int paddingMargin = DisplayUtil.dpToPx(context, 4);
        viewParams.bottomMargin = paddingMargin;
        labelContainer.setLayoutParams(viewParams);

        labelView = new TextView(context);
        FrameLayout.LayoutParams labelViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        labelViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        labelView.setLayoutParams(labelViewParams);
        labelView.setPadding(paddingMargin, paddingMargin, paddingMargin, paddingMargin);
        labelView.setGravity(Gravity.CENTER);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        labelContainer.addView(labelView);

        addView(labelContainer);

        // The caption sits 6 dp below the image and stays invisible until applyMedia finds text
        // for it.
        captionView = new TextSlot(context);
        captionView.setId(badgeId);
        viewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        viewParams.addRule(RelativeLayout.BELOW, imageId);
        viewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        viewParams.topMargin = DisplayUtil.dpToPx(context, 6);
        captionView.setLayoutParams(viewParams);
        captionView.setVisibility(INVISIBLE);
        addView(captionView);

        captionView.setConfig(defaultConfig);

        setClickable(true);
        setOnClickListener(new ImageClickListener(this, context));
    }

    public DTImageView(Context context) {
        this(context, null);
    }

    public static void setConfig(ImageConfig config) {
        DTImageView.defaultConfig = config;
    }

    @Override
    public int newRequestId() {
        // Old overlays are cleared before the new id is issued, so they don't show while the new
        // data loads.
        applyMedia((MediaInfo)null);
        return requestCounter.incrementAndGet();
    }

    @Override
    public void onDataReady(int reqId, MediaInfo media) {
        // For example, if two requests returned MIN_VALUE + 1 and then MIN_VALUE + 2, data
        // arriving for MIN_VALUE + 1 is ignored.
        if (requestCounter.get() == reqId) {
            applyMedia(media);
        }
    }

    private void applyMedia(MediaInfo media) {
        // The previous indicator animation is switched off before it may be replaced.
        if (animationImage != null) {
            animationImage.setActive(false);
        }

        this.media = media;

        if (media != null) {
            // Only type 1 with extra data drives the overlays; type 3 only sets tailUrl, and other
            // types leave the overlays as the last call left them, which after newRequestId means
            // hidden.
            if (media.type == 1 && media.extra != null) {
                if (media.extra.source != null) {
                    animationImage = new ImageDrawable(media.extra.source, null, getResources(), false, null);
                    ImageBinder.bind(indicatorView, animationImage);
                } else {
                    ImageBinder.bind(indicatorView, null);
                }

                // texts and textColors must each hold at least two entries.
                String text0 = media.extra.texts[0];
                String text1 = media.extra.texts[1];

                // INVISIBLE rather than GONE, so the caption keeps its space when both lines are
                // empty.
                captionView.setVisibility((TextUtils.isEmpty(text0) && TextUtils.isEmpty(text1)) ? INVISIBLE : VISIBLE);
                captionView.setTopText(text0, media.extra.textColors[0]);
                captionView.setBottomText(text1, media.extra.textColors[1]);

                if (media.extra.badge != null) {
                    MediaExtra badge = media.extra.badge;

                    // The label shows if it has text or a background colour; text is set only when
                    // non-null, so otherwise the previous text stays.
                    if (badge.label != null || badge.backgroundColor != null) {
                        labelView.setVisibility(VISIBLE);
                        if (badge.label != null) {
                            labelView.setText(badge.label);
                        }
                        if (badge.backgroundColor != null) {
                            labelView.setBackgroundColor(badge.backgroundColor);
                        } else {
                            ImageBinder.bind(labelView, null);
                        }
                        if (badge.source != null) {
                            labelView.setTextColor(badge.source);
                        }
                    } else {
                        labelView.setVisibility(GONE);
                    }

                    // The first icon goes to the secondary slot and the second to the tertiary
                    // slot, each hidden when absent.
                    if (badge.icons[0] != null) {
                        secondaryView.setVisibility(VISIBLE);
                        ImageBinder.bind(secondaryView, new ImageDrawable(badge.icons[0], null, getResources(), false, null));
                    } else {
                        secondaryView.setVisibility(GONE);
                    }

                    if (badge.icons[1] != null) {
                        tertiaryView.setVisibility(VISIBLE);
                        ImageBinder.bind(tertiaryView, new ImageDrawable(badge.icons[1], null, getResources(), false, null));
                    } else {
                        tertiaryView.setVisibility(GONE);
                    }
                } else {
                    labelView.setVisibility(GONE);
                    secondaryView.setVisibility(GONE);
                    tertiaryView.setVisibility(GONE);
                }

                // tailUrl is assigned only here and in the type 3 branch.
                if (media.extra.linkInfo != null) {
                    tailUrl = CommonUtil.buildUrl(media.extra.linkInfo, "imagetail_1", null, null);
                }
            } else if (media.type == 3 && media.guid != null) {
                tailUrl = CommonUtil.buildUrl(media.guid, "imagetail_3", null, null);
            }
        } else {
            // Null media, as sent by newRequestId, hides every overlay.
            captionView.setVisibility(INVISIBLE);
            ImageBinder.bind(indicatorView, null);
            labelView.setVisibility(GONE);
            secondaryView.setVisibility(GONE);
            tertiaryView.setVisibility(GONE);
        }
    }

    public void load(String guid, String url, String rootId, int width, int height, DTOutcomeListener listener) {
        // guid is updated on every call, while url, rootId and size change only when a reload
        // happens.
        this.guid = guid;

        // TextUtils.equals handles nulls. A repeat call with the same url reports success at once
        // when the image is ready or still loading; a failed image is loaded again.
        if (!TextUtils.equals(url, this.url) || getLoadState() == LoadState.FAILED) {
            // The old drawable is switched off before it is replaced.
            if (mainImage != null) {
                mainImage.setActive(false);
            }

            this.url = url;
            this.rootId = rootId;

            this.width = width;
            this.height = height;

            // loopPlayback, placeholder, showPlaceholder and errorDrawable are read here, so they
            // must be set before load to take effect.
            this.mainImage = ImageDrawable.create(url, getResources(), loopPlayback, placeholder, showPlaceholder, errorDrawable, listener);
            primaryView.setBackgroundDrawable(mainImage);
            // The size is in pixels and goes straight into the primary slot's layout params, which
            // the overlay slots follow through their alignment rules.
            primaryView.getLayoutParams().width = width;
            primaryView.getLayoutParams().height = height;
            primaryView.requestLayout();

            invalidate();
        } else {
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Pairs with onDetachedFromWindow, so drawables run only while the view is attached.
        if (mainImage != null) {
            mainImage.setActive(true);
        }

        if (animationImage != null) {
            animationImage.setActive(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mainImage != null) {
            mainImage.setActive(false);
        }
        if (animationImage != null) {
            animationImage.setActive(false);
        }
    }

    @Override
    public LoadState getLoadState() {
        // Failure is checked before readiness; before any load, mainImage is null and the state is
        // LOADING.
        if (mainImage != null) {
            if (mainImage.isFailed()) {
                return LoadState.FAILED;
            } else if (mainImage.isReady()) {
                return LoadState.READY;
            }
        }

        return LoadState.LOADING;
    }
}

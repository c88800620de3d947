/*
 * A RelativeLayout row that shows a followed user's avatar, name and status for one trend item. It
 * tints the status badge from the item's color, and a tap runs the item's parsed Action and sends
 * an analytics event. `setItem` is the entry point: it parses the action JSON, stores the item,
 * then calls `bindUser` and `updateStyle` in that order, since both read the stored item. Exposure
 * events are sent through the IExploreItem callbacks only while an action exists and the view
 * passes a visibility check.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.cobubs.IExploreItem;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.core.model.trend.TrendItem;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.Locale;

import org.json.JSONException;

@NBSInstrumented
public class TrendFollowTopItem extends RelativeLayout implements View.OnClickListener, IExploreItem {

    /**
     * Both defaults hold the same value, so when the item gives no usable color the badge gradient
     * and the border share one color.
     */
    @ColorInt
    private static final int DEFAULT_BORDER_COLOR = Color.parseColor("#00c3ff");
    @ColorInt
    private static final int DEFAULT_BG_COLOR = Color.parseColor("#00c3ff");

    @BindView(R.id.trend_follow_top_avatar_container)
    GradientBorderLayout mBorderLayout;
    @BindView(R.id.trend_follow_top_avatar)
    ImageView mAvatarImageView;
    @BindView(R.id.trend_follow_top_status)
    TextView mStatusTextView;
    @BindView(R.id.trend_follow_top_name)
    TextView mNameTextView;
    /**
     * `position` is stored only so it can be included in the click and exposure analytics
     * payloads.
     */
    private int position;
    private TrendItem item;
    private Action action;

    public TrendFollowTopItem(Context context) {
        this(context, null);
    }

    public TrendFollowTopItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendFollowTopItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }


    /**
     * `ButterKnife.bind` must come after `inflate`, because the bound child views do not exist
     * until the layout is added to this view. The whole row is the click target.
     */
    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.item_trend_follow_top, this);
        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    public void bindUser(int position, String avatar, String status, String name){
        this.position = position;

        ImageLoaderOptions options = new ImageLoaderOptions.Builder().centerCrop()
                .setPlaceholderRes(R.drawable.default_user_cover).build();

        LZImageLoader.getInstance().displayImage(avatar, mAvatarImageView, options);

        mStatusTextView.setText(status);
        mNameTextView.setText(name);

        // The status icon uses the item from the latest `setItem` call. It is loaded
        // asynchronously as an 11dp bitmap, made circular, and placed left of the status text. A
        // failed load is ignored.
        if (item != null && !StringUtils.isNullOrEmpty(item.iconUrl)) {
            final int size = DensityUtils.dpToPx(11.0f);
            ImageLoaderOptions optionsIcon = new ImageLoaderOptions.Builder().asBitmap().dontAnimate()
                    .centerCrop().build();
            LZImageLoader.getInstance().loadImage(item.iconUrl, new ImageLoaderOptions.ImageSize(size, size), optionsIcon, new ImageLoadingListener() {
                @Override
                public void onResourceReady(String uri, View view, Bitmap loadedImage) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), loadedImage);
                    drawable.setCircular(true);
                    mStatusTextView.setCompoundDrawablePadding(DensityUtils.dpToPx(2.0f));
                    mStatusTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }

                @Override
                public void onException(String uri, View view, Exception e) {

                }
            });
        } else {
            // The icon and padding are cleared so that a reused view does not show the icon from
            // an earlier item.
            mStatusTextView.setCompoundDrawablePadding(0);
            mStatusTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public void setItem(int position, TrendItem trendItem){
        this.position = position;

        // The action is null when there is no item, when the JSON is empty, or when parsing
        // throws. A null action disables both the click handling and the exposure reporting.
        if (trendItem == null || TextUtils.isEmpty(trendItem.actionJson)) {
            action = null;
        } else {
            try {
                action = Action.parseJson(NBSJSONObjectInstrumentation.init(trendItem.actionJson), null);
                // `liveUserId` falls back to 0 when the item has no user.
                action.liveUserId = trendItem.user != null ? trendItem.user.userId : 0;
            } catch (JSONException e) {
                e.printStackTrace();
                action = null;
            }
        }

        // For a null item only `position` and `action` change, and the views keep showing the
        // previous item.
        if (trendItem != null) {
            item = trendItem;
            // The avatar URL is null unless the whole chain `user.portrait.original` exists. A
            // missing user shows an empty name.
            bindUser(position,
                    trendItem.user != null && trendItem.user.portrait != null && trendItem.user.portrait.original != null ? trendItem.user.portrait.original.file : null,
                    trendItem.status,
                    trendItem.user != null ? trendItem.user.name : "");

            updateStyle();
        }
    }


    private void updateStyle() {
        int bgColor = DEFAULT_BG_COLOR;
        int borderColor = DEFAULT_BORDER_COLOR;

        // The item's color is stored as hex digits without the leading '#'.
        if (item.color >= 0) {
            try {
                // Digits are zero-padded to at least six and prefixed with '#', e.g. 0x0000ff
                // becomes "#0000ff". parseColor accepts only 6 or 8 digits; if parsing throws,
                // the defaults stay.
                bgColor = Color.parseColor(String.format(Locale.US, "#%06x", item.color));
                // The border is a darker version of the item color. If parsing threw on the line
                // above, this line is skipped and both colors keep their defaults.
                borderColor = darkenColor(bgColor);
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        mBorderLayout.setGradientColors(bgColor, borderColor);

        // The gradient runs left to right through bg, bg, border, so roughly the left two-thirds
        // are flat and the right end darkens. A 1.2dp white stroke and 4dp corners are added.
        GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{bgColor, bgColor, borderColor});
        bgDrawable.setStroke(DensityUtils.dpToPx(1.2f),
                getResources().getColor(R.color.white));
        bgDrawable.setCornerRadius(DensityUtils.dpToPx(4.f));

        // `setBackground` exists from API 16 onward. Older devices use `setBackgroundDrawable`
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mStatusTextView.setBackground(bgDrawable);
        } else {
            mStatusTextView.setBackgroundDrawable(bgDrawable);
        }
    }

    @ColorInt
    private int darkenColor(@ColorInt int color){
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        hsv[2] *= 0.8f;
        hsv[1] *= 0.8f;

        int newColor = Color.HSVToColor(hsv);

        return newColor;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Without an action a tap does nothing. With one, the event payload is JSON text with `id`
        // quoted and `position` as a bare number.
        if (action != null) {
            UmsAgent.onEvent(getContext(), "EVENT_SUB_LIVE_CLICK",
                    String.format(Locale.CHINA, "{\"id\":\"%s\", \"position\": %d}", action.id, position));

            ActionEngine.getInstance().action(action, getContext(), null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public Action getAction() {
        return action;
    }

    @Override
    public void onExplore(ViewGroup view, int type) {
        // Every call that passes these checks sends a new exposure event. Nothing here records
        // earlier reports.
        if (this.isShown() && this.action != null && DensityUtils.isViewVisible(this) && DensityUtils.isViewVisible(this)) {
            reportExposure();
        }
    }

    @Override
    public void onExploreForSwitcher(ViewGroup view, int type) {
        // The switcher variant requires at least 80% of both the height and the width to be
        // visible.
        if (action != null && DensityUtils.getVisibleHeightRatio(this) >= 0.8f && DensityUtils.getVisibleWidthRatio(this) >= 0.8f) {
            reportExposure();
        }
    }

    private void reportExposure() {
        // Here `position` is written as a quoted string, unlike in the click event, where it is a
        // number.
        UmsAgent.onEvent(getContext(), "EVENT_SUB_LIVE_EXPOSURE",
                String.format(Locale.CHINA, "{\"id\":\"%s\", \"position\":\"%d\"}", action.id, position));
    }
}

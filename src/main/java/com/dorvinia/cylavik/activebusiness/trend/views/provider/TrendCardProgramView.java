/*
 * Renders one trend card that shows a program: the content text above an info block with the
 * program name, duration, host name and cover. A caller binds the card through one of the setData
 * forms. These store the position, the item and a content style, resolve the innermost origin
 * trend into rootItem when there is one, and then call renderView. renderView draws from rootItem
 * if it is set and from item otherwise, choosing the content text by style and falling back to
 * default text by trend type. A click on the content goes to the item listener and a long press
 * copies the text. A click on the info or cover block either runs the trend's action (style 6) or
 * opens the program.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.format.TrendTextFormatter;
import com.dorvinia.cylavik.activebusiness.trend.views.adapters.TrendImageAdapter;
import com.dorvinia.cylavik.activebusiness.trend.views.items.BaseTrendCardItem;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ChatNavigator;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.base.utils.TextCopyUtils;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.glide.transformation.RoundedCornersTransformation;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class TrendCardProgramView extends RelativeLayout {

    @BindView(R.id.trend_card_program_content)
    EmojiTextView mContent;

    @BindView(R.id.trend_card_program_cover)
    ImageView mProgramCover;

    @BindView(R.id.trend_card_program_info_layout)
    ConstraintLayout mProgramInfoLayout;

    @BindView(R.id.trend_card_program_name)
    EmojiTextView mProgramName;

    @BindView(R.id.trend_card_program_time_and_duration)
    TextView mProgramTime;

    @BindView(R.id.trend_card_program_radio_name)
    EmojiTextView mRadioName;

    /**
     * Adapter position, passed back together with item on content clicks.
     */
    private int position;
    private TrendCacheItem item;
    private BaseTrendCardItem.TrendCardItemListener itemListener;
    /**
     * cobubTab is passed to the program click report and to buildClickableContent.
     */
    private int cobubTab;
    /**
     * Set by setData. Values 4 to 7 choose the content branch in renderView, and 6 also turns the
     * info-block click into handleAction.
     */
    private int contentStyle;
    /**
     * Innermost origin trend. When it is set, it replaces item for rendering and for clicks. Only
     * the three-argument setData assigns an origin to it, and each setData clears it first.
     */
    private TrendCacheItem rootItem;

    /**
     * The listener may stay null, and content clicks then do nothing.
     */
    public void setTrendCardItemListener(BaseTrendCardItem.TrendCardItemListener listener) {
        itemListener = listener;
    }

    public TrendCardProgramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before ButterKnife.bind, which needs the children in place and
        // throws if a required id is missing.
        inflate(getContext(), R.layout.view_trend_card_program, this);
        ButterKnife.bind(this);
    }

    /**
     * Uses the same drawable for placeholder and error, crops to the center and rounds only the
     * left corners by 4 dp.
     */
    ImageLoaderOptions coverOptions = new ImageLoaderOptions.ImageLoaderOptionsBuilder()
            .placeholder(R.drawable.ic_default_radio_cover)
            .error(R.drawable.ic_default_radio_cover)
            .centerCrop().roundCorner(RoundedCornersTransformation.CornerType.LEFT, DensityUtils.dpToPx(4.0F)).build();

    @OnLongClick(R.id.trend_card_program_content)
    boolean onLongClick(EmojiTextView view) {
        Logger.debug("onLongClick");
        // Copies the bound item's content, even when rootItem supplied the text on screen.
        if (item != null) {
            TextCopyUtils.copyToClipboard(getContext(), item.content);
        }
        // Returns true to consume the long press, so no click follows it.
        return true;
    }

    @OnClick(R.id.trend_card_program_content)
    void onClick(EmojiTextView view) {
        Logger.debug("onClick");
        if (itemListener != null) {
            // Passes item, not rootItem, so the listener gets the trend the card was bound to.
            itemListener.onItemClicked(position, item);
        }
    }

    @OnClick({
            R.id.trend_card_program_info_layout,
            R.id.trend_card_program_cover_layout})
    public void onClick() {
        // Style 6 runs the trend's action instead of opening a program, even if the trend has one.
        if (contentStyle == 6) {
            handleAction();
            return;
        }
        TrendCacheItem click = this.rootItem != null ? this.rootItem : item;
        // A missing program or an id of zero or less makes the click do nothing: no report and no
        // navigation.
        if (click != null && click.program != null && click.program.id > 0) {
            EventReporter.reportEvent(getContext(), "EVENT_MOMENT_PROGRAM_CLICK", click.trendId, click.program.id, cobubTab);
            ChatNavigator.ProgramLauncher.startProgram(getContext(), 0, click.program.id, click.program.jockeyId, false, 9, null);
        }
    }


    public void setData(int position, TrendCacheItem item) {
        this.position = position;
        this.item = item;
        // This form always uses plain style 4 and clears rootItem.
        contentStyle = 4;
        rootItem = null;
        renderView();
    }

    public void setData(int position, TrendCacheItem item, int contentStyle) {
        this.position = position;
        this.item = item;
        this.contentStyle = contentStyle;
        rootItem = null;
        // item must be non-null here, because its originTrend is read directly.
        if (item.originTrend != null) {
            // For a chain item → A → B, rootItem becomes B.
            rootItem = findRootItem(this.item);
        }
        renderView();
    }

    public void setContent(CharSequence text) {
        if (mContent != null) {
            mContent.setText(text);
        }
    }

    public void setCobubTab(int cobubTab) {
        this.cobubTab = cobubTab;
    }

    private void renderView() {
        // rootItem takes priority when it is set. item is still used for style 4 text, for the
        // trend id of clickable content and for the type 5 check.
        TrendCacheItem data = this.rootItem != null ? this.rootItem : item;
        if (data != null) {
            // Made visible on every render because the type 5 fallback below can hide it, and a
            // later setData must show it again.
            mContent.setVisibility(VISIBLE);
            // Style 4 shows the bound item's raw content, not rootItem's.
            if (contentStyle == 4) {
                mContent.setText(item.content);
            } else if (contentStyle == 5) {
                // Styles 5 and 7 render the same way: formatted content plus a white info
                // background with 4 dp corners.
                mContent.setText(TrendTextFormatter.buildContent(data, mContent));
                GradientDrawable backGroundColor = new GradientDrawable();
                backGroundColor.setCornerRadius(DensityUtils.dpToPx(4.0F));
                backGroundColor.setColor(getResources().getColor(R.color.color_ffffff));
                mProgramInfoLayout.setBackgroundDrawable(backGroundColor);
            } else if (contentStyle == 7) {
                mContent.setText(TrendTextFormatter.buildContent(data, mContent));
                GradientDrawable backGroundColor = new GradientDrawable();
                backGroundColor.setCornerRadius(DensityUtils.dpToPx(4.0F));
                backGroundColor.setColor(getResources().getColor(R.color.color_ffffff));
                mProgramInfoLayout.setBackgroundDrawable(backGroundColor);
            } else if (contentStyle == 6) {
                // With an origin trend the text becomes clickable and is tagged with the outer
                // item's trendId, and any extraText follows on a new line.
                if (data == this.rootItem) {
                    SpannableStringBuilder span = new SpannableStringBuilder();
                    span.append(TrendTextFormatter.buildClickableContent(data, mContent, item.trendId, cobubTab)).append(StringUtils.isEmpty(data.extraText) ? "" : "\n" + data.extraText);
                    mContent.setText(span);
                } else {
                    // Without an origin, empty content shows extraText alone.
                    if (StringUtils.isEmpty(data.content)) {
                        mContent.setText(data.extraText);
                    } else {
                        mContent.setText(data.content + (StringUtils.isEmpty(data.extraText) ? "" : "\n" + data.extraText));
                    }

                }
            }

            // Fall back to a default text when nothing was set above
            if (StringUtils.isEmpty(mContent.getText().toString().trim())) {
                // Only types 1, 2 and 5 have a fallback. For other types the empty text stays.
                if (data.type == 1) {
                    mContent.setText(getResources().getString(R.string.trend_program_default_content));
                } else if (data.type == 2) {
                    mContent.setText(getResources().getString(R.string.trend_program_default_like_content));
                } else if (data.type == 5 && data == item) {
                    mContent.setVisibility(GONE);
                } else if (data.type == 5 && data == this.rootItem) {
                    mContent.setText(TrendTextFormatter.buildContent(data, mContent));
                    GradientDrawable backGroundColor = new GradientDrawable();
                    backGroundColor.setCornerRadius(DensityUtils.dpToPx(4.0F));
                    backGroundColor.setColor(getResources().getColor(R.color.color_ffffff));
                    mProgramInfoLayout.setBackgroundDrawable(backGroundColor);
                }
            }


            // The info block is filled only when the trend carries a program.
            if (data.program != null) {
                mProgramName.setText(data.program.name);
                if (data.program.duration != 0) {
                    // Splits duration into minutes and seconds, two digits each: 125 gives 02:05
                    // and 3600 gives 60:00. A duration of zero clears the field instead.
                    mProgramTime.setText(String.format(Locale.CHINA,"%02d:%02d", data.program.duration / 60, data.program.duration % 60));
                } else {
                    mProgramTime.setText("");
                }
                mRadioName.setText(data.program.jockeyName);

                ImageView imgView = new WeakReference<>(mProgramCover).get();
                if (imgView != null) {
                    String imageUrl = data.program.cover;
                    // Loads the cover with coverOptions, so a missing or failed image shows the
                    // default radio cover.
                    TrendImageAdapter.ImageLoaderHolder.getInstance().loadImage(imageUrl, imgView, coverOptions);
                }
            }
        }
    }

    // Follows the origin chain down to its last item
    private TrendCacheItem findRootItem(TrendCacheItem cacheItem) {
        // Requires cacheItem.originTrend to be non-null, because the loop reads root.originTrend
        // at once; the only caller checks this first.
        TrendCacheItem root;
        if (cacheItem == null) {
            root = null;
        } else {
            // The loop does all its work in its header, stepping until it reaches an item with no
            // originTrend.
            for (root = cacheItem.originTrend; root.originTrend != null; root = root.originTrend) {
            }
        }
        return root;
    }

    private void handleAction() {
        TrendCacheItem click = this.rootItem != null ? this.rootItem : item;
        // An empty actionJson makes the click do nothing.
        if (!StringUtils.isEmpty(click.actionJson)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(click.actionJson);
                if (jsonObject != null) {
                    Action action = Action.parseJson(jsonObject, null);
                    if (action != null) {
                        ActionEngine.getInstance().action(action, getContext(), "");
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is printed and swallowed, and the click then has no effect.
                e.printStackTrace();
            }
        }
    }

}

/*
 * Card body for a forwarded trend: the forwarding trend's own text, and below it the root trend at
 * the end of the forward chain. setData walks the origin links to that root. refreshView then
 * shows either a deleted notice or, for image-text roots, a lazily inflated
 * SocialTrendCardImageAndTextView. That child is given the forwarding trend with type 2, so it
 * finds the same root on its own. A card tap reports the forwarding trend; a tap on the origin
 * area or on the image-text child reports the root, and the child tap also opens the root's detail
 * page.
 */
package com.dorvinia.cylavik.socialbusiness.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.zentezo.zalnera.socialbusiness.kotlin.trends.models.beans.Trend;
import com.zentezo.zalnera.socialbusiness.kotlin.trends.views.TrendInfoActivity;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.trends.utils.TrendContentUtils;

public class SocialTrendCardForwardView extends RelativeLayout {
    View originLayout;
    EmojiTextView contentText;
    EmojiTextView deletedText;
    ViewStub imageTextStub;
    /**
     * Null until the first image-text root inflates the stub, then reused, so the ViewStub is
     * inflated only once.
     */
    private SocialTrendCardImageAndTextView imageTextView;
    private Trend data;
    private Trend originData;
    /**
     * Passed to content formatting during refresh only, so it must be set before setData to reach
     * the text.
     */
    private int cobubTab;

    public void setTrendCardForwardViewListener(TrendCardForwardViewListener listener) {
        this.listener = listener;
    }

    public TrendCardForwardViewListener listener;

    /**
     * Field initializers run after the super constructor and before initViews, so getContext() is
     * valid here. The width is fixed when the view is built.
     */
    int screenWidth = DensityUtils.getScreenWidth(getContext());

    /**
     * Called by the origin area's click listener. It reports the root trend, not the forwarding
     * one.
     */
    public void notifyOriginClick() {
        if (listener != null) {
            listener.onOriginClick(originData);
        }
    }

    public SocialTrendCardForwardView(Context context) {
        this(context, null);
    }

    public SocialTrendCardForwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * A trend without an origin is ignored, and the content shown before stays on screen.
     */
    public void setData(Trend trend) {
        if (trend != null && trend.getOriginTrend() != null) {
            this.data = trend;
            originData = findRootTrend(trend);
            refreshView();
        }
    }

    public void setCobubTab(int cobubTab) {
        this.cobubTab = cobubTab;
    }

    private void initViews() {
        inflateLayout();

        contentText = findViewById(R.id.trend_card_forward_content);
        deletedText = findViewById(R.id.tint_trend_origin_was_deleted);
        imageTextStub = findViewById(R.id.trend_card_item_origin_image_text);
        originLayout = findViewById(R.id.trend_card_item_forward_origin_layout);

        originLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyOriginClick();
            }
        });

        // cardClickListener is a field initializer, so it is already set when the constructor
        // reaches initViews.
        setOnClickListener(cardClickListener);
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.social_view_trend_card_forward, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Follows getOriginTrend links until one has no origin of its own. Example: A forwards B,
     * which forwards C; starting from A, B still has origin C, and C has none, so C is returned.
     */
    private Trend findRootTrend(Trend origin) {
        if (origin == null) {
            return null;
        }

        for (Trend t = origin.getOriginTrend(); ; t = t.getOriginTrend()) {
            if (t.getOriginTrend() == null) {
                return t;
            }
        }
    }

    private void refreshView() {
        if (data == null){
            return;
        }
        if (originData == null) {
            return;
        }
        // The text comes from the forwarding trend and is formatted with its id and cobubTab. It
        // is set before the deleted check, so it shows in both cases.
        contentText.setText(TrendContentUtils.formatContent(data.getContent(), data.getContentExtra(), contentText, data.getTrendId().longValue(), cobubTab));
        // 如果源动态已经被删除，显示样式
        if (originData.getStatus() == 3 || originData.getStatus() == 4) {
            deletedText.setVisibility(VISIBLE);
            imageTextStub.setVisibility(GONE);
            return;
        }

        // Both are reset before branching, so a reused card does not keep the last trend's state;
        // only an image-text root shows the stub again.
        deletedText.setVisibility(GONE);
        imageTextStub.setVisibility(GONE);
        // 如果源动态是图文动态
        if (originData.getType() == 1) {
            if (imageTextView == null) {
                imageTextStub.inflate();
                imageTextView = findViewById(R.id.view_stub_trend_card_image_text);
                // 设置适应容器的宽度，如果有边界条件，一定要算上，保证一致
                int columnImageWidth = (screenWidth - DensityUtils.dpToPx(getContext(), (48 + 18))) / 3;
                imageTextView.setSpacingWidth(DensityUtils.dpToPx(6));
                imageTextView.setColumnImageWidth(columnImageWidth);
                //设置左右margin
                imageTextView.setDefalutMargin(DensityUtils.dpToPx(11));
                // The child applies widths, spacing and margin only in its one-time grid setup. So
                // these setters come first, and the flag stays false until that setup runs inside
                // setDataWithType.
                imageTextView.setInit(false);
                Logz.d(" mTrendCardImageAndTextView.setInit(false)...............");
            }
            imageTextStub.setVisibility(VISIBLE);
            // Type 2 makes the child resolve the root itself and show the root's formatted text
            // and images.
            imageTextView.setDataWithType(data, 2);
            imageTextView.setOnClickListener(originClickListener);
            // This item listener does nothing, but the child still opens the image preview after
            // calling it.
            imageTextView.setOnImageItemClickListener(imageItemClickListener);
            Logger.debug("view stub inflate image text");
        } else {
            Logger.debug("view stub inflate default");
        }
    }

    private View.OnClickListener blankClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // do nothing
        }
    };

    private View.OnClickListener originClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onOriginClick(originData);
            }
            if (null == originData){
                return;
            }
            TrendInfoActivity.start(getContext(), originData.getTrendId(), 0L, false);
        }
    };

    /**
     * Reports the forwarding trend; the origin listeners report the root instead.
     */
    private View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClicked(data);
            }
        }
    };

    private AdapterView.OnItemClickListener imageItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // do nothing
        }
    };

    public interface TrendCardForwardViewListener {
        void onItemClicked(Trend trend);

        void onOriginClick(Trend originTrend);
    }
}

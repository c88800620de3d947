/*
 * Displays one child item of a live set, as an IBaseItemView whose host passes the total count,
 * position, data and extra to setData. setData casts the data and delegates to bindData. bindData
 * stores the child as the tag and records the position, then fills the name, cover, listener count
 * and optional tag label. Finally it sets the horizontal margins from the item's place in the
 * list, so the first and last items get wider outer edges.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.models.ModelConstants;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.FixedRatioSquarenessImageView;
import com.dorvinia.cylavik.common.base.views.widget.SpectrumAnimView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultForceLive;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.base.IBaseItemView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

/**
 * 电台集子项自定义view
 */
public class SearchResultForceLiveSetChild extends RelativeLayout implements IBaseItemView {

    /**
     * These fields are filled by ButterKnife.bind in the constructor.
     */
    @BindView(R.id.liveset_media_card_cover)
    FixedRatioSquarenessImageView livesetMediaCardCover;
    @BindView(R.id.search_hit_result_user_liveset_playing_tag)
    SpectrumAnimView searchHitResultUserLivesetPlayingTag;
    @BindView(R.id.search_hit_result_user_liveset_playing_tv)
    TextView searchHitResultUserLivesetPlayingTv;
    @BindView(R.id.search_hit_result_user_liveset_livestate)
    RelativeLayout searchHitResultUserLivesetLivestate;
    @BindView(R.id.liveset_media_card_name)
    EmojiTextView livesetMediaCardName;
    @BindView(R.id.search_force_Live_child_wrap)
    RelativeLayout searchForceLiveChildWrap;
    @BindView(R.id.liveset_online_count)
    EmojiTextView livesetOnlineCount;
    @BindView(R.id.liveset_item_tags)
    TextView livesetItemTags;
    /**
     * The position is recorded by bindData and returned by getPosition.
     */
    private int position;

    @Override
    public void setData(int total, int position, Object data, Object extra) {
        // data must be a SearchResultForceLiveChild, because the cast throws ClassCastException
        // for any other type. bindData reads its fields directly, so the data must also be
        // non-null.
        bindData(total, position, (SearchResultForceLive.SearchResultForceLiveChild) data, extra);
    }

    public int getPosition() {
        return position;
    }

    public SearchResultForceLiveSetChild(Context context) {
        this(context, null);
    }

    public SearchResultForceLiveSetChild(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultForceLiveSetChild(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout has to be inflated into this view before ButterKnife.bind can find the child
        // ids.
        inflate(context, R.layout.view_multiple_search_force_live_set_item_child, this);
        ButterKnife.bind(this);
    }


    /**
     * 组装视图
     *
     * @param forceLiveSetChild 电台对象
     */
    public void bindData(int total, int position, SearchResultForceLive.SearchResultForceLiveChild forceLiveSetChild, Object extra) {
        // The tag carries the bound child so that code holding only the view can recover its data.
        setTag(forceLiveSetChild);
        this.position = position;
        livesetMediaCardName.setText(forceLiveSetChild.text);
        LZImageLoader.getInstance().displayImage(forceLiveSetChild.coverUrl, livesetMediaCardCover, ModelConstants.ImageOptions.coverOptions);
        // The listener count is shown as its plain decimal value, so 1234 appears as 1234.
        livesetOnlineCount.setText(String.valueOf(forceLiveSetChild.listeners));
        // A null or empty tag hides the label, and a non-empty tag sets its text and shows it.
        // Visibility is set on every bind.
        if (!StringUtils.isNullOrEmpty(forceLiveSetChild.tag)) {
            livesetItemTags.setText(forceLiveSetChild.tag);
            livesetItemTags.setVisibility(VISIBLE);
        } else {
            livesetItemTags.setVisibility(GONE);
        }
        updateMargins(total, position);
    }

    /**
     * 更新子控件item的边距
     */
    private void updateMargins(int total, int position) {
        // For example, with total 3, position 0 gets 16dp left and 15dp right, position 1 gets 0
        // and 15dp, and position 2 gets 0 and 16dp. With total 1 the first branch wins, so the
        // only item gets 16dp and 15dp.
        int marginLeft = 0;
        int marginRight = 0;
        // The cast requires the wrap's layout params to be RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchForceLiveChildWrap.getLayoutParams();
        if (position == 0) {
            marginLeft = DensityUtils.dpToPx(16f);
            marginRight = DensityUtils.dpToPx(15f);
        } else if (position == total - 1) {
            marginLeft = 0;
            marginRight = DensityUtils.dpToPx(16f);
        } else {
            marginLeft = 0;
            marginRight = DensityUtils.dpToPx(15f);
        }
        // Top and bottom margins are forced to 0, which replaces any vertical margins from the
        // layout.
        layoutParams.setMargins(marginLeft, 0, marginRight, 0);
        // Setting the params back is what applies the new margins to the wrap.
        searchForceLiveChildWrap.setLayoutParams(layoutParams);
    }

}

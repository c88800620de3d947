/*
 * Shows one live-room search hit as a full-width card and reports taps on it. The constructor
 * inflates the layout, binds the child views through ButterKnife and sizes the wrapper. bindLive
 * then stores the item, its adapter position and the listener, and fills the cover, name,
 * waveband, anchor, listener count and optional custom text. onClick hands those stored values to
 * the listener, so it only reports something once bindLive has run with a non-null item.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.models.ModelConstants;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;
import com.dorvinia.cylavik.common.base.views.widget.SpectrumAnimView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.MultipleSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchHitResultLive;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

@NBSInstrumented
public class SearchHitResultLiveItemView extends FrameLayout implements View.OnClickListener {

    /**
     * Item, position and listener from the last non-null bindLive; they stay null and 0 until
     * then.
     */
    SearchHitResultLive live;
    int position;
    MultipleSearchAdapter.OnSearchItemClickListener clickListener;


    @BindView(R.id.search_hit_result_live_cover)
    RoundedImageView searchHitResultLiveCover;
    @BindView(R.id.search_hit_live_item_text_name_ing)
    EmojiTextView searchHitLiveItemTextNameIng;
    @BindView(R.id.search_hit_live_item_text_wave_ing)
    TextView searchHitLiveItemTextWaveIng;
    @BindView(R.id.search_hit_live_item_anchor_name)
    EmojiTextView searchHitLiveItemAnchorName;
    @BindView(R.id.search_hit_result_live_live_playing_tag_ing)
    SpectrumAnimView searchHitResultLiveLivePlayingTagIng;
    @BindView(R.id.search_hit_result_live_live_livestate_ing)
    TextView searchHitResultLiveLiveLivestateIng;
    @BindView(R.id.search_hit_result_live_live_livestate_rl_ing)
    RelativeLayout searchHitResultLiveLiveLivestateRlIng;
    @BindView(R.id.search_hit_result_live_live_live_online_number_ing)
    TextView searchHitResultLiveLiveLiveOnlineNumberIng;
    @BindView(R.style.Widget_AppCompat_ActionButton_CloseMode)
    View hitLine;
    @BindView(R.id.search_result_hit_live_jockey_playlist)
    TextView searchResultHitLiveJockeyPlaylist;
    @BindView(R.id.search_hit_live_item)
    ConstraintLayout searchHitLiveItem;
    @BindView(R.style.Widget_AppCompat_ActionButton_Overflow)
    ShadowLayout hitLiveWrap;

    /**
     * Delegates with null attributes so both construction paths share inflation, binding and
     * sizing.
     */
    public SearchHitResultLiveItemView(@NonNull Context context) {
        this(context, null);
    }

    public SearchHitResultLiveItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before ButterKnife.bind, which searches this frame for the child
        // views; setupLayout then needs hitLiveWrap and searchHitLiveItem already bound.
        inflate(context, R.layout.view_multiple_search_hit_result_live_item, this);
        ButterKnife.bind(this);
        setupLayout();
    }

    private void setupLayout() {
        // Two 8dp margins: if dpToPx(8.0f) gives 24, padding is 48 and a 1080-pixel screen yields
        // a 1032-pixel card width.
        int padding = DensityUtils.dpToPx(8.0f) * 2;
        int width = DensityUtils.getScreenWidth(getContext()) - padding;

        ViewGroup.LayoutParams params = hitLiveWrap.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = width;
        hitLiveWrap.setLayoutParams(params);

        // Taps land on the inner card, not on this frame, so onClick receives searchHitLiveItem as
        // its view.
        searchHitLiveItem.setClickable(true);
        searchHitLiveItem.setOnClickListener(this);

        Drawable opti_for_card_view_item = getResources().getDrawable(R.drawable.lizhi_list_item_selector_opti_for_card_view_item);
        searchHitLiveItem.setBackground(opti_for_card_view_item);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // No listener exists before bindLive, so earlier taps only produce the instrumentation
        // calls.
        if (clickListener != null) {
            clickListener.onItemClick(live, position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    public SearchHitResultLive getLive() {
        return live;
    }


    public int getPosition() {
        return position;
    }

    public MultipleSearchAdapter.OnSearchItemClickListener getmOnSearchItemClickListener() {
        return clickListener;
    }

    /**
     * A null item returns without touching any state, so the view keeps showing and reporting the
     * previous item. The fields are stored before the try block, so a click reports the new item
     * even if filling the views fails partway.
     */
    public void bindLive(SearchHitResultLive video, int position, MultipleSearchAdapter.OnSearchItemClickListener listener) {
        if (video != null) {
            this.live = video;
            this.position = position;
            this.clickListener = listener;
            try {
                // Any exception here, such as a null simpleLiveCard, skips the remaining view
                // updates in this block and goes to the catch.
                LZImageLoader.getInstance().displayImage(StringUtils.getImageUrl(video.simpleLiveCard.image), searchHitResultLiveCover, ModelConstants.ImageOptions.DEFAULT_COVER);
                searchHitLiveItemTextNameIng.setText(video.simpleLiveCard.name);
                // With an empty waveband the text is cleared, so a recycled view does not keep
                // the previous item's waveband.
                if (!TextUtils.isEmpty(video.waveband)) {
                    searchHitLiveItemTextWaveIng.setText(getContext().getString(R.string.waveband, video.waveband));
                } else {
                    searchHitLiveItemTextWaveIng.setText("");
                }
                searchHitLiveItemAnchorName.setText(video.simpleLiveCard.jockeyName);
                searchHitResultLiveLiveLiveOnlineNumberIng.setText(getResources().getString(R.string.live_people_online_count, StringUtils.formatCount(video.simpleLiveCard.totalListeners)));
                // 如果有搜索展示的内容，那么就展示对应的内容
                if (!StringUtils.isEmpty(video.customText)) {
                    // hitLine only turns INVISIBLE and keeps its space in the layout, while the
                    // text view goes GONE and takes none.
                    hitLine.setVisibility(View.VISIBLE);
                    searchResultHitLiveJockeyPlaylist.setVisibility(View.VISIBLE);
                    searchResultHitLiveJockeyPlaylist.setText(video.customText);
                } else {
                    hitLine.setVisibility(View.INVISIBLE);
                    searchResultHitLiveJockeyPlaylist.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // The error is logged rather than thrown, so a bad item leaves a partly filled
                // card instead of failing the list.
                Logger.error(e);
            }
        }
    }

}

/*
 * Renders one live-room search result as a full-width card with a cover image, room name, host
 * line, an optional extra tag, and a status area driven by the card's state. Callers bind either a
 * bare LiveCard through bindLiveCard or a SearchResultLive wrapper through bindSearchResultLive.
 * Both paths end in bindCard, which stores the card, position and listener, fills the texts, and
 * then updates the state views and margins. The whole card is its own click listener and reports
 * the view tag and position to the search listener.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import android.content.Context;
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
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.TimerUtil;
import com.dorvinia.cylavik.common.base.views.widget.SpectrumAnimView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.MultipleSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultLive;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

@NBSInstrumented
public class SearchResultLiveItemView extends FrameLayout implements View.OnClickListener {

    @BindView(com.dorvinia.cylavik.commonbusiness.R.id.result_live_wrap)
    ConstraintLayout resultLiveWrap;
    @BindView(com.dorvinia.cylavik.commonbusiness.R.id.subs_result_live_img_cover)
    RoundedImageView subsResultLiveImgCover;
    @BindView(com.dorvinia.cylavik.commonbusiness.R.id.subs_result_live_user_title)
    EmojiTextView subsResultLiveUserTitle;
    @BindView(com.dorvinia.cylavik.commonbusiness.R.id.subs_result_live_listeners_num)
    TextView subsResultLiveListenersNum;
    @BindView(com.dorvinia.cylavik.commonbusiness.R.id.subs_result_live_user_name)
    EmojiTextView subsResultLiveUserName;
    @BindView(com.dorvinia.cylavik.commonbusiness.R.id.subs_result_live_state_tv)
    TextView subsResultLiveStateTv;
    @BindView(com.dorvinia.cylavik.commonbusiness.R.id.subs_result_live_playing_tv)
    TextView subsResultLivePlayingTv;
    @BindView(com.dorvinia.cylavik.commonbusiness.R.id.subs_result_live_preview_tv)
    TextView subsResultLivePreviewTv;
    @BindView(com.dorvinia.cylavik.commonbusiness.R.id.result_live_media_card_playing_tag)
    SpectrumAnimView resultLiveMediaCardPlayingTag;
    @BindView(com.dorvinia.cylavik.commonbusiness.R.id.txv_other_tag)
    TextView txvOtherTag;
    @BindView(com.dorvinia.cylavik.commonbusiness.R.id.rl_result_livestate)
    RelativeLayout rlResultLivestate;

    private MultipleSearchAdapter.OnSearchItemClickListener itemClickListener;
    private LiveCard liveCard;
    /**
     * Index of this card in the result list, set on each bind and passed to the listener on click.
     */
    private int position;
    public int getPosition() {
        return position;
    }

    public SearchResultLiveItemView(Context context) {
        this(context, null);
    }

    public SearchResultLiveItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultLiveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_m_search_result_live_item, this);
        ButterKnife.bind(this);
        // Runs after binding, since setupLayout resizes the bound resultLiveWrap.
        setupLayout();
        setClickable(true);
        setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler and must stay paired around it.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (itemClickListener != null) {
            // Sends the current tag, which bindSearchResultLive sets to the wrapper. bindLiveCard
            // sets no tag, so in that case the tag is whatever was set before.
            itemClickListener.onItemClick(getTag(), position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void setupLayout() {
        // The card width is the screen width minus 16dp on each side; for example, a 1080px screen
        // at density 3 gives 1080 - 96 = 984px. Height -2 means wrap content.
        int padding = DensityUtils.dpToPx(16) * 2;
        int width = DensityUtils.getScreenWidth(getContext()) - padding;
        ViewGroup.LayoutParams layoutParams = resultLiveWrap.getLayoutParams();
        layoutParams.height = -2;
        layoutParams.width = width;
        resultLiveWrap.setLayoutParams(layoutParams);
        setBackground(getResources().getDrawable(R.drawable.lizhi_list_item_selector_opti));

    }

    public LiveCard getLiveCard() {
        return liveCard;
    }

    public void bindLiveCard(LiveCard card, int position, MultipleSearchAdapter.OnSearchItemClickListener listener) {
        if (card != null) {
            // An empty tag hides the extra tag label and uses the 16dp start margin.
            bindCard(card, position, "",listener);
        }
    }

    public void bindSearchResultLive(SearchResultLive liveWrap, int position, MultipleSearchAdapter.OnSearchItemClickListener listener) {
        // A null wrapper, or a wrapper without a live card, leaves the view unchanged.
        if (liveWrap != null && liveWrap.live != null) {
            LiveCard card = liveWrap.live;
            setTag(liveWrap);
            bindCard(card, position, liveWrap.tag, listener);
        }
    }

    private void bindCard(LiveCard card, int position, String tag, MultipleSearchAdapter.OnSearchItemClickListener listener) {

        // Stored before the try block, so clicks and state updates still use this card even if
        // filling the texts throws.
        liveCard = card;
        this.position = position;
        this.itemClickListener = listener;

        try {
            String url = "";
            // card.image is preferred; jockeyCover is used only when image is null or empty.
            if (StringUtils.isNullOrEmpty(card.image)) {
                url = card.jockeyCover;
            } else {
                url = card.image;
            }
            LZImageLoader.getInstance().displayImage(com.dorvinia.cylavik.common.base.utils.TextUtils.emptyIfNull(url), subsResultLiveImgCover, ModelConstants.ImageOptions.coverImageOptions);
            subsResultLiveUserTitle.setText(card.name);
            // The animation view is tagged with this view's toString only on the first bind and
            // keeps that tag afterwards.
            if (resultLiveMediaCardPlayingTag.getTag() == null) {
                resultLiveMediaCardPlayingTag.setTag(toString());
            }
            StringBuilder builder = new StringBuilder();
            // The host line is the formatted waveband plus a space, then the jockey name; with no
            // waveband it is the jockey name alone.
            if (!StringUtils.isNullOrEmpty(card.waveband)) {
                builder.append(getContext().getString(R.string.waveband,card.waveband)).append(" ");
            }
            builder.append(card.jockey);
            subsResultLiveUserName.setText(builder.toString());
        } catch (Exception e) {
            // Any failure while filling the image and texts is logged, and the state and margins
            // below are still applied.
            Logger.error(e);
        }

        updateLiveState(card);
        int startPadding;
        // With a tag shown, the status row and preview text get an 8dp start margin; without one
        // they get 16dp.
        if (!TextUtils.isEmpty(tag)) {
            txvOtherTag.setText(tag);
            txvOtherTag.setVisibility(View.VISIBLE);
            startPadding = DensityUtils.dpToPx(8);
        } else {
            txvOtherTag.setVisibility(View.GONE);
            startPadding = DensityUtils.dpToPx(16);
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)rlResultLivestate.getLayoutParams();
        // Only the left margin changes; the other three are copied from the current params.
        params.setMargins(startPadding,params.topMargin,params.rightMargin,params.bottomMargin);
        rlResultLivestate.setLayoutParams(params);
        ConstraintLayout.LayoutParams previewParams = (ConstraintLayout.LayoutParams)subsResultLivePreviewTv.getLayoutParams();
        previewParams.setMargins(startPadding,previewParams.topMargin,previewParams.rightMargin,previewParams.bottomMargin);
        subsResultLivePreviewTv.setLayoutParams(previewParams);

    }

    private void updateLiveState(final LiveCard card) {
        // States -1 and -2 show the end text. State 1 shows the playing text with the spectrum
        // animation and listener count. State 0 shows the preview label with the time range from
        // startTime and endTime. Any other state leaves the views as the previous bind set them.
        switch (card.state) {
            case -2:
            case -1:
                subsResultLiveStateTv.setVisibility(GONE);
                subsResultLivePreviewTv.setVisibility(GONE);
                subsResultLivePlayingTv.setVisibility(VISIBLE);
                subsResultLivePlayingTv.setText(R.string.live_status_end);
                subsResultLiveListenersNum.setVisibility(GONE);
                setViewVisibility(rlResultLivestate, VISIBLE);
                hidePlayingTag();
                break;
            case 1:
                subsResultLiveStateTv.setVisibility(GONE);
                subsResultLivePreviewTv.setVisibility(GONE);
                setViewVisibility(resultLiveMediaCardPlayingTag, VISIBLE);
                setViewVisibility(rlResultLivestate, VISIBLE);

                // Started only when idle, so rebinding a playing card does not restart the
                // animation.
                if (!resultLiveMediaCardPlayingTag.isRunning()) {
                    resultLiveMediaCardPlayingTag.start();
                }

                subsResultLivePlayingTv.setVisibility(VISIBLE);
                subsResultLivePlayingTv.setText(R.string.live_is_playing);
                subsResultLiveListenersNum.setVisibility(VISIBLE);
                subsResultLiveListenersNum.setText(getResources().
                        getString(R.string.live_people_online_count, StringUtils.formatCount(card.totalPersonListeners)));
                break;
            case 0:
                subsResultLiveStateTv.setVisibility(VISIBLE);
                subsResultLivePreviewTv.setVisibility(VISIBLE);
                subsResultLivePlayingTv.setVisibility(View.GONE);
                hidePlayingTag();
                // In state 0 the whole status row is hidden, so only the preview label and time
                // text remain.
                setViewVisibility(rlResultLivestate, GONE);
                String dateText = TimerUtil.formatLiveTime(card.startTime, card.endTime);
                subsResultLivePreviewTv.setText(getResources().getString(R.string.live_status_pre));
                subsResultLiveStateTv.setText(dateText);
                subsResultLiveListenersNum.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    private void hidePlayingTag() {
        // The animation is stopped before it is hidden, so it does not keep running while
        // invisible.
        if (resultLiveMediaCardPlayingTag != null) {
            if (resultLiveMediaCardPlayingTag.isRunning()) {
                resultLiveMediaCardPlayingTag.stop();
            }
            resultLiveMediaCardPlayingTag.setVisibility(GONE);
        }
    }

    public void setViewVisibility(View view, int visibility) {
        // A null view is ignored, and setVisibility is skipped when the value already matches.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}

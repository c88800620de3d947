/*
 * Renders one live-room suggestion row in search and reports taps on the whole row to a
 * caller-supplied listener. The constructors inflate the layout, set a screen-wide size and bind
 * the child views. bind() then stores the model as the view tag and the listener in a field, and
 * fills the texts, cover image and play-state indicator. onClick() reads the tag back, so bind()
 * must run before a tap can reach the listener.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.think;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.models.bean.live.SimpleLiveCard;
import com.dorvinia.cylavik.common.base.models.ModelConstants.ImageOptions;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.SpectrumAnimView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.think.SearchThinkLive;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

public class SearchThinkLiveItemView extends ConstraintLayout implements View.OnClickListener {

    public SearchThinkLiveItemView(Context context) {
        this(context, null);
    }

    public SearchThinkLiveItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchThinkLiveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up the child views that
     * the inflated layout has just added to this view.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_search_thinking_live_item, this);
        // Gives the row the full screen width and a content-driven height; a parent that later
        // assigns its own layout params replaces these.
        setLayoutParams(new ConstraintLayout.LayoutParams(DensityUtils.getScreenWidth(context), ConstraintLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        // The whole row is the click target, so a tap anywhere on it goes through onClick below.
        setOnClickListener(this);

    }

    public interface OnLiveItemClickListener {
        void onLiveItemClick(SearchThinkLive info);
    }

    /**
     * Set by each bind() call, so a recycled row always reports to the listener from its latest
     * bind.
     */
    private OnLiveItemClickListener clickListener;

    @BindView(R.id.search_thinking_live_user_hot_cover)
    RoundImageView searchThinkingLiveUserHotCover;

    @BindView(R.id.search_thinking_live_user_identity)
    ImageView searchThinkingLiveUserIdentity;

    @BindView(R.id.search_thinking_live_playing_tag)
    SpectrumAnimView searchThinkingLivePlayingTag;

    @BindView(R.id.search_thinking_live_playing_tv)
    TextView searchThinkingLivePlayingTv;

    @BindView(R.id.search_thinking_live_livestate)
    RelativeLayout searchThinkingLiveLivestate;

    @BindView(R.id.search_thinking_live_user_online_number)
    TextView searchThinkingLiveUserOnlineNumber;

    @BindView(R.id.search_thinking_live_radio_name)
    EmojiTextView searchThinkingLiveRadioName;

    @BindView(R.id.search_thinking_live_jockey_name)
    TextView searchThinkingLiveJockeyName;

    /**
     * Uses the tag rather than a field, so the model reported is whichever one bind() stored last;
     * before any bind, or with a null listener, the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        SearchThinkLive model = (SearchThinkLive) getTag();
        if (model != null && clickListener != null) {
            clickListener.onLiveItemClick(model);
        }
    }

    /**
     * The listener and tag are stored before any view is filled, so a tap that happens during or
     * after binding sees the new model.
     */
    public void bind(SearchThinkLive model, OnLiveItemClickListener listener) {
        clickListener = listener;
        setTag(model);

        SimpleLiveCard simpleLiveCard = model.simpleLiveCard;

        // With waveband "88" and jockey "Ann" this builds the R.string.waveband text filled with
        // "88", a space, then "Ann"; an empty waveband gives just "Ann", and a null jockey name
        // adds nothing.
        StringBuilder jockeyName = new StringBuilder();
        if (!StringUtils.isEmpty(model.waveband)) {
            jockeyName.append(getContext().getString(R.string.waveband, model.waveband))
                    .append(" ");
        }
        jockeyName.append(com.dorvinia.cylavik.common.base.utils.TextUtils.emptyIfNull(simpleLiveCard.jockeyName));

        searchThinkingLiveJockeyName.setText(jockeyName.toString());
        searchThinkingLiveRadioName.setText(simpleLiveCard.name);
        searchThinkingLiveUserOnlineNumber.setText(getResources().getString(R.string.think_live_online_number, StringUtils.formatCount(simpleLiveCard.totalListeners)));
        // The live-state badge and listener count show only for a positive liveId; zero or a
        // negative id hides both.
        if (simpleLiveCard.liveId > 0) {
            searchThinkingLiveLivestate.setVisibility(View.VISIBLE);
            searchThinkingLiveUserOnlineNumber.setVisibility(View.VISIBLE);
        } else {
            searchThinkingLiveLivestate.setVisibility(View.GONE);
            searchThinkingLiveUserOnlineNumber.setVisibility(View.GONE);
        }
        // The identity icon is always hidden for live rows, which clears any icon left on a
        // recycled row.
        hideIdentity();
        LZImageLoader.getInstance().displayImage(
                com.dorvinia.cylavik.common.base.utils.TextUtils.emptyIfNull(simpleLiveCard.image),
                searchThinkingLiveUserHotCover,
                ImageOptions.coverOptions);
        // 设置节目播放的状态
        if (simpleLiveCard.state == -2
                || simpleLiveCard.state == -1) {
            // States -2 and -1 both count as ended and stop the animation. State 1 starts it and 0
            // stops it; any other value changes neither the text nor the animation, so a recycled
            // row keeps what it showed before.
            stopPlayingAnim();
            searchThinkingLivePlayingTv.setText(getResources().getString(R.string.live_status_end));
        } else if (simpleLiveCard.state == 1) {
            // The check stops a row that is bound again while already playing from restarting the
            // animation.
            if (!searchThinkingLivePlayingTag.isRunning()) {
                searchThinkingLivePlayingTag.start();
            }
            searchThinkingLivePlayingTv.setText(getResources().getString(R.string.live_is_playing));
        } else if (simpleLiveCard.state == 0) {
            stopPlayingAnim();
            searchThinkingLivePlayingTv.setText(getResources().getString(R.string.live_status_pre));
        }

    }

    /**
     * Stops the spectrum animation only when it is running, so calling this on a stopped row does
     * nothing.
     */
    private void stopPlayingAnim() {
        if (searchThinkingLivePlayingTag.isRunning()) {
            searchThinkingLivePlayingTag.stop();
        }
    }

    private void hideIdentity() {
        searchThinkingLiveUserIdentity.setVisibility(View.GONE);
    }
}

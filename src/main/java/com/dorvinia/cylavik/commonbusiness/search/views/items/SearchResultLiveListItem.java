/*
 * Renders one live-broadcast search result row. The constructors inflate the layout and set its
 * size, background and padding, and initViews caches the child views and installs one click
 * handler. bind fills the row from a LiveCard and then calls updateState to switch the status
 * widgets. Because the row is meant to be rebound, bind replaces the card, position and listener
 * each time, and the click handler reads whichever were stored last. updateState and stopSpectrum
 * share the spectrum animation: one starts it, the other stops and hides it.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.TimerUtil;
import com.dorvinia.cylavik.common.base.views.widget.SpectrumAnimView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

public class SearchResultLiveListItem extends ConstraintLayout {

    private ImageView coverImg;
    private TextView titleText;
    private TextView jockeyText;
    private TextView stateText;
    private SpectrumAnimView spectrumView;
    private TextView playingText;
    private TextView previewText;
    private TextView listenersText;
    private TextView priceText;
    private View liveStateLayout;

    /**
     * Card from the latest bind; the click handler reads its ids, so it must be set before clicks
     * reach a listener.
     */
    private LiveCard liveCard;

    private int position;

    /**
     * Assigned only in bind, so a click before any bind finds it null and does nothing, which also
     * keeps the handler from reading liveCard while it is still null.
     */
    private OnLiveClickListener clickListener;

    public SearchResultLiveListItem(Context context) {
        this(context, null);
    }

    public SearchResultLiveListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The row takes the full width and wraps its height, with
     * 16 dp of padding below, side padding from the general margin dimens and no top padding.
     */
    public SearchResultLiveListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_search_result_live_list, this);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.lizhi_list_item_selector_opti);
        int paddingBottom = DensityUtils.dpToPx(16.0f);
        setPadding(getResources().getDimensionPixelSize(R.dimen.general_margin_left), 0,
                getResources().getDimensionPixelSize(R.dimen.general_margin_right), paddingBottom);
        initViews();
    }

    private void initViews() {
        coverImg = (ImageView) findViewById(R.id.subs_live_img_cover);
        titleText = findViewById(R.id.subs_live_user_title);
        jockeyText = findViewById(R.id.subs_live_user_name);
        stateText = findViewById(R.id.subs_live_state_tv);
        spectrumView = findViewById(R.id.live_media_card_playing_tag);
        playingText = findViewById(R.id.subs_live_playing_tv);
        previewText = findViewById(R.id.subs_live_preview_tv);
        listenersText = findViewById(R.id.subs_live_listeners_num);
        priceText = findViewById(R.id.subs_live_price_tv);
        liveStateLayout = findViewById(R.id.rl_livestate);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (clickListener != null) {
                    // Reports the ids of the card bound most recently, with its list position, so
                    // a recycled row reports its current item.
                    clickListener.onClickListener(liveCard.id, liveCard.radioId, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public int getPosition() {
        return position;
    }

    public void bind(LiveCard card, int position, OnLiveClickListener listener) {
        this.liveCard = card;
        this.position = position;
        this.clickListener = listener;
        // The cover falls back to the host's cover when the card's own image is null or empty.
        // emptyIfNull then turns a still-null value into an empty string before loading, and the
        // placeholder drawable is shown while loading and on error.
        String cover = liveCard.image;
        if (StringUtils.isNullOrEmpty(liveCard.image)) {
            cover = liveCard.jockeyCover;
        }
       ImageLoaderOptions options = new ImageLoaderOptions.Builder().centerCrop().placeholder(R.drawable.ic_default_radio_cover_shape).error(R.drawable.ic_default_radio_cover_shape).build();
        LZImageLoader.getInstance().displayImage(com.dorvinia.cylavik.common.base.utils.TextUtils.emptyIfNull(cover), coverImg,options);
        jockeyText.setText(liveCard.jockey);
        titleText.setText(liveCard.name);
        priceText.setText(liveCard.priceText);
        // The price view is hidden rather than left blank when there is no price text.
        priceText.setVisibility(StringUtils.isNullOrEmpty(liveCard.priceText) ? GONE : VISIBLE);
        // The tag is written only on the first bind, so it keeps this row's toString() value
        // across later rebinds.
        if (spectrumView.getTag() == null) {
            spectrumView.setTag(toString());
        }
        updateState();
    }

    public LiveCard getLiveCard() {
        return liveCard;
    }

    /**
     * Chooses the status widgets from liveCard.state. -2 and -1 show the ended label; 1 shows the
     * playing label, the running spectrum and the listener count; 0 shows the preview label with
     * the start and end time. Any other value changes nothing, so a recycled row keeps the status
     * of its previous card.
     */
    private void updateState() {
        switch (liveCard.state) {
            case -2:
            case -1:// 已结束
                stateText.setVisibility(GONE);
                previewText.setVisibility(GONE);
                playingText.setVisibility(VISIBLE);
                playingText.setText(R.string.live_status_end);
                listenersText.setVisibility(GONE);
                setViewVisibility(liveStateLayout, VISIBLE);
                stopSpectrum();
                break;
            case 1: // 直播中
                stateText.setVisibility(GONE);
                previewText.setVisibility(GONE);
                setViewVisibility(spectrumView, VISIBLE);
                setViewVisibility(liveStateLayout, VISIBLE);
                // Checked first so that rebinding a live card keeps an already running animation
                // instead of restarting it.
                if (!spectrumView.isRunning()) {
                    spectrumView.start();
                }
                playingText.setVisibility(VISIBLE);
                playingText.setText(R.string.live_is_playing);
                listenersText.setVisibility(VISIBLE);
                // The listener total is formatted by formatPersonCount and inserted into the
                // live_people_count string.
                listenersText.setText(getResources().getString(R.string.live_people_count, StringUtils.formatPersonCount(liveCard.totalPersonListeners)));
                break;
            case 0: // 预告
                stateText.setVisibility(VISIBLE);
                previewText.setVisibility(VISIBLE);
                playingText.setVisibility(GONE);
                stopSpectrum();
                setViewVisibility(liveStateLayout, GONE);
                String dateString = TimerUtil.formatLiveTime(liveCard.startTime, liveCard.endTime);
                previewText.setText(getResources().getString(R.string.live_status_pre));
                stateText.setText(dateString);
                listenersText.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Stops the animation only if it is running, then hides the view in either case, so the ended
     * and preview states never leave a spectrum visible.
     */
    private void stopSpectrum() {
        if (spectrumView != null) {
            if (spectrumView.isRunning()) {
                spectrumView.stop();
            }
            spectrumView.setVisibility(View.GONE);
        }
    }

    public interface OnLiveClickListener {
        void onClickListener(long liveId, long radioId, int position);
    }

    /**
     * Skips the call when the view is null or already has the requested visibility.
     */
    public void setViewVisibility(View view, int visible) {
        if (null != view && view.getVisibility() != visible) {
            view.setVisibility(visible);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}

/*
 * Shows one nearby live card in the LbsContainerView grid, adapting an LbsLiveCard into the
 * LiveMediaCard its superclass renders and labelling it with the card's location. The container
 * calls setData with the index and item, then setCobubInfo. Those values, together with the live
 * id, travel with the click and exposure events. Clicks come back through the LiveCardItemListener
 * callback, because the item registers itself as the listener. reportData and renderSyncView are
 * called from the container's visibility check.
 */
package com.dorvinia.cylavik.views.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.zentezo.zalnera.live.component.roomInfo.bean.LiveCardItem;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.zentezo.zalnera.live.component.roomInfo.bean.LiveMediaCardItem;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.model.LbsLiveCard;

public class LbsLiveListItem extends LiveMediaCardItem implements LiveCardItem.LiveCardItemListener, LbsContainerView.ILbsContainerItemView {
    @BindView(R.id.live_media_card_cover)
    ImageView mCoverImage;
    @BindView(R.id.live_media_card_ad_tag)
    TextView mTagTv;

    private int cardWidth;
    private String cobubTitle;
    private String cobubPageName;
    private int position;
    private long liveId;
    private LbsLiveCard liveCard;
    private LiveMediaCard mediaCard;

    /**
     * The cast means any item that is not an LbsLiveCard throws a ClassCastException.
     */
    @Override
    public void setData(int index, Object item) {
        this.setCardData(index, (LbsLiveCard) item);
    }

    public LbsLiveListItem(Context context) {
        this(context, null);
    }

    public LbsLiveListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this);
    }

    /**
     * Layout params must already be set on this view, because they are changed in place.
     */
    public void setWidth(int width) {
        cardWidth = width;
        getLayoutParams().width = width;
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setCardData(int position, LbsLiveCard liveCard) {
        // A null card or a card without a live object leaves the earlier data and position
        // unchanged.
        if (liveCard == null || liveCard.live == null) {
            return;
        }
        this.position = position;
        liveId = liveCard.live.id;
        this.liveCard = liveCard;
        // Calls the superclass overload with this as listener, so clicks reach onItemClicked.
        this.setData(convertToMediaCard(this.liveCard), this);
        mTagTv.setVisibility(VISIBLE);
        mTagTv.setMaxEms(4);
        mTagTv.setMaxLines(1);
        mTagTv.setBackgroundColor(getResources().getColor(R.color.color_10bfaf));
        // The tag shows the location text in one line of at most 4 ems.
        mTagTv.setText(liveCard.location);
    }

    @Override
    public void renderSyncView() {
        super.renderSyncView();
    }

    /**
     * A single LiveMediaCard is reused across calls, and each call overwrites its fields.
     */
    private LiveMediaCard convertToMediaCard(LbsLiveCard liveCard) {
        if (this.mediaCard == null) {
            mediaCard = new LiveMediaCard();
        }
        mediaCard.badgeText = liveCard.badgeText;
        mediaCard.live = liveCard.live;
        mediaCard.reportData = liveCard.reportData;
        mediaCard.type = liveCard.type;
        mediaCard.liveId = liveCard.live.id;
        return mediaCard;
    }

    @Override
    protected boolean isUseSyncCache(LiveCard liveCard) {
        return false;
    }

    @Override
    public void setCobubInfo(String title, String pageName) {
        cobubTitle = title;
        cobubPageName = pageName;
    }

    @Override
    public void onItemClicked(int eventType, LiveMediaCard liveMediaCard) {
        EventReporter.postItemEvent(getContext(), "EVENT_LBS_MODULE_CLICK", position, cobubTitle, cobubPageName, liveId);
    }

    /**
     * Returns true only when the exposure event was posted, so the container asks again later when
     * the item was not visible.
     */
    @Override
    public boolean reportData() {
        boolean result = false;
        if (DensityUtils.isViewVisible(this)) {
            result = true;
            EventReporter.postItemExposure(getContext(), "EVENT_LBS_MODULE_EXPOSURE", position, cobubTitle, cobubPageName, liveId);
        }
        return result;
    }

    @Override
    public long getDataId() {
        return liveId;
    }
}

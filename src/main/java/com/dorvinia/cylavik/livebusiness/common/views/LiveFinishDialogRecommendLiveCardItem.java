/*
 * Recommendation card for a finish dialog, built on LiveMediaCardItem. bindCard converts a
 * LiveSimilarLiveCard into a LiveMediaCard, hands it to setData with this item as the listener,
 * shows or hides a badge label and forces the cover to a 140 dp square. unbindCard removes the
 * observer for the last bound card. Clicks are not handled here; they are posted on EventBus as a
 * LiveFinishDialogClickRecommendItemEvent.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomInfo.bean.LiveCardItem;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.zentezo.zalnera.live.component.roomInfo.bean.LiveMediaCardItem;
import com.dorvinia.cylavik.common.base.models.bean.ProgramTag;
import com.dorvinia.cylavik.common.base.models.bean.ad.MediaAd;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.common.event.LiveFinishDialogClickRecommendItemEvent;
import com.zentezo.zalnera.live.service.common.bean.LiveSimilarLiveCard;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveFinishDialogRecommendLiveCardItem extends LiveMediaCardItem implements LiveCardItem.LiveCardItemListener {

    /**
     * Looked up in initView and null until then; bindCard writes to it.
     */
    TextView badgeTextView;


    /**
     * Last bound card, kept so that unbindCard can remove its observer.
     */
    private LiveMediaCard mediaCard;

    public LiveFinishDialogRecommendLiveCardItem(Context context) {
        this(context, null);
    }

    public LiveFinishDialogRecommendLiveCardItem(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Copies the badge text, the live card and its id. When the first tag exists, its name becomes
     * the badge of a new MediaAd; tags like [null, x] give no ad, because only index 0 is checked.
     * It needs s.liveCard to be non-null, which bindCard checks.
     */
    private LiveMediaCard toMediaCard(LiveSimilarLiveCard s) {
        MethodTracer.i(112360);
        LiveCard c = s.liveCard;
        LiveMediaCard mediaCard = new LiveMediaCard();
        mediaCard.badgeText = s.badgeText;
        mediaCard.live = c;
        mediaCard.liveId = c.id;
        List<ProgramTag> tags = c.tags;
        if (tags != null && !tags.isEmpty() && tags.get(0) != null) {
            MediaAd ad = new MediaAd();
            ad.badgeText = s.liveCard.tags.get(0).name;
            mediaCard.ad = ad;
        }
        MethodTracer.o(112360);
        return mediaCard;
    }

    public void unbindCard() {
        MethodTracer.i(112358);
        if (mediaCard != null) {
            removeObserver(mediaCard);
        }
        MethodTracer.o(112358);
    }

    public void bindCard(int position, LiveSimilarLiveCard liveCard) {
        MethodTracer.i(112359);
        // A null input, or a card without its live card, leaves the item unchanged.
        if (liveCard != null && liveCard.liveCard != null) {
            mediaCard = toMediaCard(liveCard);
            setData(mediaCard, this);
            // Null or empty badge text hides the label instead of leaving earlier text showing.
            if (!TextUtils.isEmpty(liveCard.badgeText)) {
                badgeTextView.setText(liveCard.badgeText);
                badgeTextView.setVisibility(View.VISIBLE);
            } else {
                badgeTextView.setVisibility(View.GONE);
            }
            // Cover 固定为 140*140 的正方形
            int item_publish_cover_width = ViewUtils.dpToPx(140.0F);
            ViewGroup.LayoutParams coverLayoutParams = mCoverView.getLayoutParams();
            // Creates params only if the cover has none; otherwise it resizes the existing ones in
            // place.
            if (coverLayoutParams == null) {
                coverLayoutParams = new ViewGroup.LayoutParams(item_publish_cover_width, item_publish_cover_width);
            } else {
                coverLayoutParams.width = item_publish_cover_width;
                coverLayoutParams.height = item_publish_cover_width;
            }
            mCoverView.setLayoutParams(coverLayoutParams);
        }
        MethodTracer.o(112359);
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        MethodTracer.i(112357);
        super.initView();
        badgeTextView = (TextView) findViewById(R.id.live_media_card_badge_text);
        MethodTracer.o(112357);
    }

    @Override
    public void onItemClicked(int pos, LiveMediaCard liveCard) {
        MethodTracer.i(112361);
        // Posts the clicked card for a subscriber to handle; the position is not sent.
        EventBus.getDefault().post(new LiveFinishDialogClickRecommendItemEvent(liveCard));
        MethodTracer.o(112361);
    }
}

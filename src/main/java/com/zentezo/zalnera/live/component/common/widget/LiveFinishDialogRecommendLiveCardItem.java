/*
 * Reuses the media card item to show a recommended live room in the end-of-live dialog.
 * bindSimilarCard converts the similar-live card into a local LiveMediaCard and binds it with this
 * view as the item listener. It then shows or hides the badge text and forces the cover to a 140
 * dp square. Clicks are posted on EventBus as a recommend-item event, and removeCardObserver
 * passes the last bound card to removeObserver.
 */
package com.zentezo.zalnera.live.component.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomInfo.bean.LiveCardItem;
import com.zentezo.zalnera.live.component.roomInfo.bean.LiveMediaCardItem;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.zentezo.zalnera.live.service.common.bean.LiveSimilarLiveCard;
import com.zentezo.zalnera.live.service.common.event.LiveFinishDialogClickRecommendItemEvent;
import com.dorvinia.cylavik.common.base.models.bean.ProgramTag;
import com.dorvinia.cylavik.common.base.models.bean.ad.MediaAd;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.livebusiness.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播结束弹窗内的推荐直播item
 */
public class LiveFinishDialogRecommendLiveCardItem extends LiveMediaCardItem implements LiveCardItem.LiveCardItemListener {

    /**
     * Looked up in initView; bindSimilarCard dereferences it, so binding requires initView to have
     * run.
     */
    TextView badgeTextView;

    public LiveFinishDialogRecommendLiveCardItem(Context context) {
        this(context, null);
    }

    public LiveFinishDialogRecommendLiveCardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Card from the latest bind that had a live card; null until then.
     */
    private LiveMediaCard currentCard;

    /**
     * Does nothing before the first bind that had a live card.
     */
    public void removeCardObserver() {
        MethodTracer.i(17614);
        if (currentCard != null) {
            removeObserver(currentCard);
        }
        MethodTracer.o(17614);
    }


    /**
     * Cards that are null or have no live card are ignored and leave the previous binding in
     * place; position is not used.
     */
    public void bindSimilarCard(int position, LiveSimilarLiveCard card) {
        MethodTracer.i(17615);
        if (card != null && card.liveCard != null) {
            currentCard = convertToMediaCard(card);
            setData(currentCard, this);

           if (!TextUtils.isEmpty(card.badgeText)) {
               badgeTextView.setText(card.badgeText);
               badgeTextView.setVisibility(VISIBLE);
           } else {
               badgeTextView.setVisibility(GONE);
           }
            int forceSize = ViewUtils.dpToPx(140);
            ViewGroup.LayoutParams layoutParams = mCoverView.getLayoutParams();
            // A new params object is created if the cover has none.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(forceSize, forceSize);
            } else {
                layoutParams.width = forceSize;
                layoutParams.height = forceSize;
            }
            mCoverView.setLayoutParams(layoutParams);
        }
        MethodTracer.o(17615);
    }

    /**
     * 构建{@link  LiveMediaCard}本地对象, 这样可以重用{@link LiveMediaCardItem }的构建视图的逻辑
     */
    private LiveMediaCard convertToMediaCard(LiveSimilarLiveCard liveSimilarLiveCard) {
        MethodTracer.i(17616);
        LiveCard liveCard = liveSimilarLiveCard.liveCard;
        LiveMediaCard liveMediaCard = new LiveMediaCard();
        liveMediaCard.badgeText = liveSimilarLiveCard.badgeText;
        liveMediaCard.live = liveCard;
        liveMediaCard.liveId = liveCard.id;
        List<ProgramTag> tags = liveCard.tags;
        // Only the first tag is used, and its name becomes the ad badge text. A null list, an
        // empty list or a null first tag leaves ad unset; for example, tags [null, x] produce no
        // ad.
        if (tags != null && !tags.isEmpty() && tags.get(0) != null) {
            liveMediaCard.ad = new MediaAd();
            liveMediaCard.ad.badgeText = liveSimilarLiveCard.liveCard.tags.get(0).name;
        }
        MethodTracer.o(17616);
        return liveMediaCard;
    }

    @Override
    protected void initView() {
        MethodTracer.i(17613);
        super.initView();
        badgeTextView = findViewById(R.id.live_media_card_badge_text);
        MethodTracer.o(17613);
    }

    /**
     * Posts the clicked card on the default EventBus; the position is not included.
     */
    @Override
    public void onItemClicked(int position, LiveMediaCard liveMediaCard) {
        MethodTracer.i(17617);
        EventBus.getDefault().post(new LiveFinishDialogClickRecommendItemEvent(liveMediaCard));
        MethodTracer.o(17617);
    }
}

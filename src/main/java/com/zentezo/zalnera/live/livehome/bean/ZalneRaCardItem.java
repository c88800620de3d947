/*
 * Renders one live-room card from a LiveMediaCard and routes taps on it either into a live room or
 * through a third-party ad action. setData stores the card and listener, moves the
 * NotificationCenter subscription to the new card's live id, and draws the badge and room details.
 * onNotify redraws those same parts when a notification arrives for the current card's key. The
 * click listener reads the stored card, the listener and position, so setData and setPosition must
 * run before taps mean anything. Every exit from the click handler reports the elapsed handling
 * time through CobraClickReport.
 */
package com.zentezo.zalnera.live.livehome.bean;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdCache;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCardItem;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.common.netwoker.scenes.ThirdAdReportScene;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.transformation.RoundedCornersTransformation;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.model.ThirdAd;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.network.LZNetCore;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card view that also observes live-card notifications, so it is subscribed to at most one card
 * key at a time through registerObserver.
 */
public class ZalneRaCardItem extends FrameLayout implements NotificationObserver {

    private LiveMediaCard mLiveMediaCard; // 卡片数据
    private ImageLoaderOptions mImageLoaderOptions;
    private ImageLoaderOptions mRadioDisplayImageOptions;
    private LiveCardItem.LiveCardItemListener mLiveCardItemListener;// 回调
    /**
     * Index passed back to the listener on click, kept only as set by setPosition.
     */
    private int position;
    /**
     * Holds the three link avatar views in display order so showlinkUserAvatar can address them by
     * index.
     */
    private CircleImageView[] linkUserAvatar;

    private TextView liveRoomBadge;
    private TextView liveRoomName;
    public ImageView liveRoomBg;
    private CircleImageView liveRoomPic;
    private View liveCardShadow;
    private CircleImageView linkUserAvatar1;
    private CircleImageView linkUserAvatar2;
    private CircleImageView linkUserAvatar3;
    private TextView linkUserNumber;
    private TextView liveRoomTotalUsers;

    public ZalneRaCardItem(Context context) {
        this(context, null);
    }

    public ZalneRaCardItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The layout is inflated into this FrameLayout before registerView, because registerView looks
     * up child ids that only exist after inflation.
     */
    public ZalneRaCardItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_pp_live_card_item, this);
        registerView();
    }

    private void registerView() {
        liveCardShadow = this.findViewById(R.id.iv_live_room_shadow_bg);
        liveRoomBg = this.findViewById(R.id.iv_live_room_pic_bg);
        liveRoomBadge = (TextView) findViewById(R.id.tv_live_room_badge);
        liveRoomPic = this.findViewById(R.id.iv_live_room_pic);
        linkUserAvatar1 = this.findViewById(R.id.iv_user_link_avatar_1);
        linkUserAvatar2 = this.findViewById(R.id.iv_user_link_avatar_2);
        linkUserAvatar3 = this.findViewById(R.id.iv_user_link_avatar_3);
        liveRoomName = this.findViewById(R.id.tv_live_room_name);
        liveRoomTotalUsers = this.findViewById(R.id.tv_live_hot);
        linkUserNumber = this.findViewById(R.id.tv_live_listenter_num);

        // Built after the three lookups so the array holds the found views rather than nulls.
        linkUserAvatar = new CircleImageView[]{linkUserAvatar1,linkUserAvatar2,linkUserAvatar3};

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start time for the handling-duration report sent on each return path below.
                long viewClickTime = SystemClock.elapsedRealtime();
                // Taps on an empty card or a hold-position placeholder do nothing except report
                // the click time.
                if (null == mLiveMediaCard || mLiveMediaCard.isHoldPosition) {
                    CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - viewClickTime, 0);
                    return;
                }
                if (null != mLiveCardItemListener) {
                    // The listener hears about every tap on a real card, live room or ad, before
                    // the type-specific handling.
                    mLiveCardItemListener.onItemClicked(position, mLiveMediaCard);
                }
                // 类型 0、7 为直播间，3、5 为广告
                if (mLiveMediaCard.type == 0 || mLiveMediaCard.type == 7) {
                    // A type 0 or 7 card without live data or context cannot open a room, so it
                    // reports and returns.
                    if (null == mLiveMediaCard.live || null == getContext()){
                        CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - viewClickTime, 0);
                        return;
                    }
                    // 点击跳转直播间
                    ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(getContext(), mLiveMediaCard.liveId, 0, 0, "", "", "");
                } else if (mLiveMediaCard.type == 5
                        || mLiveMediaCard.type == 3) {
                    // 点击广告
                    reportClick();
                }

                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - viewClickTime, 0);
            }
        });


    }

    /**
     * Built once on first use and reused; center-cropped with the default cover as placeholder and
     * error image.
     */
    private ImageLoaderOptions getImageLoaderOptions() {
        if (mImageLoaderOptions == null) {
            mImageLoaderOptions = new ImageLoaderOptions.Builder()
                    .centerCrop()
                    .setPlaceholderRes(R.drawable.default_user_cover)
                    .setErrorRes(R.drawable.default_user_cover)
                    .build();
        }
        return mImageLoaderOptions;
    }

    /**
     * 获取电台封面显示参数
     */
    private ImageLoaderOptions getRadioDisplayImageOptions() {
        // Built once and reused; decodes in RGB_565 and rounds only the top corners by 8dp.
        if (mRadioDisplayImageOptions == null) {
            mRadioDisplayImageOptions = new ImageLoaderOptions.Builder().
                    setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                    .setCornerRadius(RoundedCornersTransformation.CornerType.TOP, DensityUtils.dpToPx(8f))
                    .build();
        }
        return mRadioDisplayImageOptions;
    }

    public void setData(LiveMediaCard liveCard, LiveCardItem.LiveCardItemListener liveCardItemListener) {
        // A null card or one without live data is ignored, so the previous card, listener and
        // subscription stay in place.
        if (liveCard == null || liveCard.live == null) {
            return;
        }
        // Runs before mLiveMediaCard is replaced because registerObserver unsubscribes the key of
        // the card still stored there.
        registerObserver(liveCard);
        this.mLiveMediaCard = liveCard;
        this.mLiveCardItemListener = liveCardItemListener;

        renderBadge();
        renderLiveRoomInfo();
    }

    private void renderBadge() {
        if (null != mLiveMediaCard && null != mLiveMediaCard.live) {
            // An empty badge hides the view with INVISIBLE, so it keeps its layout space.
            if (!TextUtils.isEmpty(mLiveMediaCard.badgeText)) {
                this.liveRoomBadge.setVisibility(VISIBLE);
                this.liveRoomBadge.setText(mLiveMediaCard.badgeText);
            }else {
                this.liveRoomBadge.setVisibility(INVISIBLE);
            }
        }
    }

    private void renderLiveRoomInfo() {
        if (null == mLiveMediaCard || null == mLiveMediaCard.live)
            return;
        // Any failure while drawing is logged and swallowed, leaving the views partly updated
        // rather than failing setData or onNotify.
        try {
            // 显示封面
            ImageLoaderOptions options = getRadioDisplayImageOptions();
            // The same live image feeds both the rounded background and the circular picture, each
            // with its own options.
            LZImageLoader.getInstance().displayImage(mLiveMediaCard.live.image, liveRoomBg, options);

            ImageLoaderOptions options2 = getImageLoaderOptions();
            LZImageLoader.getInstance().displayImage(mLiveMediaCard.live.image, liveRoomPic, options2);


            if (mLiveMediaCard.live.seatNum > 0){
                linkUserNumber.setVisibility(VISIBLE);
                // A seat count of 2 shows as "2" followed by the link tip string; zero or less
                // hides the label.
                linkUserNumber.setText(mLiveMediaCard.live.seatNum
                        + getResources().getString(R.string.home_live_card_link_tip));
            }else {
                linkUserNumber.setVisibility(INVISIBLE);
            }

            liveRoomName.setText(mLiveMediaCard.live.name == null ? "" :mLiveMediaCard.live.name);
            // Concatenating with an empty string turns the listener count into text, so 1200
            // displays as "1200".
            liveRoomTotalUsers.setText(""+mLiveMediaCard.live.totalListeners);
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    private void showlinkUserAvatar(List<String> portraits) {
        int length = portraits.size();
        if (length > 0){
            // Shows at most three portraits: five URLs fill all three slots, two URLs fill the
            // first two and leave the third slot's visibility unchanged.
            int users = length>3 ? 3:length;
            for (int i = 0 ;i<users;i++ ){
                linkUserAvatar[i].setVisibility(VISIBLE);
                // Builds fresh rounded options for each avatar instead of caching them like the
                // cover options.
                ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder()
                        .setRounded()
                        .setPlaceholderRes(R.drawable.default_user_cover)
                        .build();
                LZImageLoader.getInstance().displayImage(portraits.get(i), linkUserAvatar[i], imageLoaderOptions);
            }
        }
    }

    /**
     * 第三方广告点击
     */
    private void reportClick() {
        if (null == mLiveMediaCard || null == mLiveMediaCard.ad)
            return;
        // Stays null when the ad has no action string or its JSON fails to parse, and then the
        // click does nothing further.
        Action action = null;
        try {
            if (!StringUtils.isNullOrEmpty(mLiveMediaCard.ad.action)) {
                action = Action.parseJson(new JSONObject(mLiveMediaCard.ad.action), null);
            }
        } catch (JSONException e) {
            Logz.e(e);
        }
        // 第三方广告需要对点击进行上报
        if (null != action && null != getContext()) {
            ThirdAd thirdAdCache = ThirdAdCache.getInstance().getThirdAd(mLiveMediaCard.ad.id);
            boolean isTimeOut = false;
            if (thirdAdCache != null) {
                // Timeout is read before the refresh time is cleared, so the branch below uses the
                // state at the moment of the click.
                isTimeOut = thirdAdCache.isTimeout();
                thirdAdCache.clearRefreshTime();
            }
            PPLogUtil.logFormatted(" reportClick isTimeout=%s,thirdAd=%s", isTimeOut, thirdAdCache);
            // The third-ad action runs only with a cached ad that has Android URLs and has not
            // timed out; anything else falls back to the generic action.
            if (null != thirdAdCache && null != thirdAdCache.androidUrls && !isTimeOut) {
                ModuleServiceUtil.HostService.actionService.thirdAdAction(action, getContext(), "", thirdAdCache);
            } else {
                ModuleServiceUtil.HostService.actionService.action(action, getContext(), "");
            }
            sendReportThirdAdDataScene(4);//上报点击位置
        }
    }

    /**
     * 上报第三方广告数据，仅对类型 5 的广告卡片生效
     *
     * @param playScene 上报场景，4：点击
     */
    private void sendReportThirdAdDataScene(int playScene) {
        // Only type 5 cards send a report, so type 3 ad clicks run their action without one.
        if (null == mLiveMediaCard || null == mLiveMediaCard.ad || mLiveMediaCard.type != 5) {
            return;
        }

        // Sends the ad id, the scene, a fixed 1 and the ad's request data as one request on the
        // shared network queue.
        ThirdAdReportScene request = new ThirdAdReportScene(mLiveMediaCard.ad.id
                , playScene, 1, mLiveMediaCard.ad.requestData);
        LZNetCore.getQueue().send(request);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public Context getObserverContext() {
        return getContext();
    }

    @Override
    public void onNotify(String key, Object value) {
        PPLogUtil.logFormatted( "onNotify key=%s,obj=%s", key, value);
        // Notifications for any key other than the current card's live id are ignored, including
        // those that arrive before a card is set.
        if (null == mLiveMediaCard || !key.equals(LiveCard.notificationKey(mLiveMediaCard.liveId))) return;
        if (null == mLiveMediaCard.live) {
            return;
        }


        // Redraws from the stored card object; the card data itself is not replaced here.
        renderBadge();
        renderLiveRoomInfo();
    }


    /**
     * 注册观察者
     */
    private void registerObserver(LiveMediaCard item) {
        // Removing first keeps this view from staying registered under the previous card's key
        // when it is reused for another card.
        removeObserver(mLiveMediaCard);
        addObserver(item);
    }

    /**
     * 注册观察者
     */
    private void addObserver(LiveMediaCard item) {
        NotificationCenter.getInstance().addObserver(LiveCard.notificationKey(item.liveId), this);
    }

    /**
     * 移除观察者
     */
    public void removeObserver(LiveMediaCard item) {
        // Null is ignored, which covers the first setData when no card is stored yet.
        if (item == null) return;
        NotificationCenter.getInstance().removeObserver(LiveCard.notificationKey(item.liveId), this);
    }

    public void setLiveCardItemListener(LiveCardItem.LiveCardItemListener listener){
        // A null listener is ignored, so this cannot clear a listener set earlier.
        if(listener==null) return;
        mLiveCardItemListener = listener;
    }

}

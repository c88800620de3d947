/*
 * Renders one LiveMediaCard as a card view: a live entry for types 0 and 7, an ad entry for types
 * 3 and 5, or a grey placeholder when the card holds a position. setData picks one of three paths:
 * the placeholder, an immediate render for cards flagged isNeedSync, or a background cache lookup
 * and observer registration alongside an immediate render. Later, NotificationCenter calls into
 * onNotify and redraws the status, the name or the ad fields when the keyed live or ad changes.
 * Text, name, cover and jockey updates compare against values kept in view tags, so unchanged data
 * is not applied again. Clicks either open the live studio or run the ad action and send a report.
 */
package com.dorvinia.cylavik.common.base.models.bean.live;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.events.RecyclerScrollEvent;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.models.db.MediaAdStorage;
import com.dorvinia.cylavik.common.base.models.bean.ProgramTag;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.ad.MediaAd;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdCache;
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.TimerUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.widget.SpectrumAnimView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.netwoker.scenes.ThirdAdReportScene;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.model.ThirdAd;
import com.dorvinia.cylavik.network.LZNetCore;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveCardItem extends RelativeLayout implements NotificationObserver {
    /**
     * Static, so every card instance shares one value; it is written only by
     * onRecyclerScrollChanged, which runs on the main thread.
     */
    private static boolean isScroll = false;
    /**
     * The card currently bound. It is null until setData receives a non-null card, and every
     * render and click path returns early while it is null.
     */
    protected LiveMediaCard liveMediaCard;
    public ImageView mCoverView;
    private TextView mNameText;
    private TextView mJockeyNameText;
    private TextView mStatusText;
    private TextView mAdTagText;
    private SpectrumAnimView mPlayingImageView;
    private AnimatedVectorDrawableCompat drawableCompat;

    /**
     * Field initializers run after the super constructor and before initView, so getContext is
     * already usable here. The live and preview strings are format patterns: renderLiveStatus
     * fills them with the formatted listener count and the formatted start time.
     */
    private final String live = getContext().getResources().getString(R.string.live);
    private final String liveMediaStatusPreview = getContext().getResources().getString(R.string.live_media_status_preview);
    private final String liveStatusEnd = getContext().getResources().getString(R.string.live_status_end);
    /**
     * Holds the status text and the playing animation; it is hidden for placeholders and shown
     * again by every setData call that gets a non-null card.
     */
    public RelativeLayout state_wrapper;
    private LiveCardItemListener mLiveCardItemListener;
    /**
     * Index handed back to onItemClicked; it stays 0 until setPosition is called.
     */
    private int position;

    public LiveCardItem(Context context) {
        this(context, null);
    }

    public LiveCardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Protected so a subclass can inflate another layout, but that layout needs the same view ids,
     * because later code uses the looked-up views without null checks (for example,
     * mPlayingImageView.getTag in setData).
     */
    protected void addLayout() {
        MethodTracer.i(99882);
        inflate(getContext(), R.layout.view_live_card_item, this);
        MethodTracer.o(99882);
    }

    /**
     * Runs from the constructor, before any data is bound, so the click listener reads
     * liveMediaCard at click time rather than capturing it here.
     */
    protected void initView() {
        MethodTracer.i(99883);
        addLayout();
        setBackgroundDrawable(null);
        state_wrapper = findViewById(R.id.state_wrapper);
        mCoverView = (ImageView) findViewById(R.id.live_media_card_cover);
        mStatusText = (TextView) findViewById(R.id.live_media_card_status);
        mPlayingImageView = (SpectrumAnimView) findViewById(R.id.live_media_card_playing_tag);
        mNameText = (TextView) findViewById(R.id.live_media_card_name);
        mJockeyNameText = (TextView) findViewById(R.id.live_media_card_jockey_name);
        mAdTagText = (TextView) findViewById(R.id.live_media_card_ad_tag);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(90526);
                // The elapsed time since this point goes to CobraClickReport, and each exit path
                // of the handler sends exactly one such report.
                long startTimeMillis = SystemClock.elapsedRealtime();
                // Unbound cards and placeholder cards ignore the click, but the click is still
                // reported.
                if (null == liveMediaCard || liveMediaCard.isHoldPosition) {
                    CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startTimeMillis, 0);
                    MethodTracer.o(90526);
                    return;
                }
                // The listener is notified before the type dispatch, so it fires even when a type
                // 0 or 7 card has no live data and no studio is opened.
                if (mLiveCardItemListener != null) {
                    mLiveCardItemListener.onItemClicked(position, liveMediaCard);
                }
                // Types 0 and 7 open the live studio for the card's liveId; types 3 and 5 run the
                // ad action; any other type only notifies the listener and reports.
                switch (liveMediaCard.type) {
                    case 0:
                    case 7: {
                        // This early return sends its own report and closes the trace instead of
                        // falling through to the shared report at the end, so the click is not
                        // reported twice.
                        if (liveMediaCard.live != null && getContext() != null) {
                            ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(getContext(), liveMediaCard.liveId, 0, 0, "", "", "");
                            break;
                        } else {
                            CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startTimeMillis, 0);
                            MethodTracer.o(90526);
                            return;
                        }
                    }
                    case 5:
                    case 3: {
                        reportClick();
                        break;
                    }
                }
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startTimeMillis, 0);
                MethodTracer.o(90526);
            }
        });
        MethodTracer.o(99883);
    }

    /**
     * 点击上报
     */
    private void reportClick() {
        MethodTracer.i(99898);
        // Only cards with a bound ad can run an action; others return without a report.
        if (liveMediaCard == null || liveMediaCard.ad == null) {
            MethodTracer.o(99898);
            return;
        }
        Action action = null;
        // The ad action is stored as a JSON string. A parse failure is logged and leaves action
        // null, and the check below then ends the method without running an action or sending a
        // report.
        try {
            if (!TextUtils.isEmptyOrNull(liveMediaCard.ad.action)) {
                action = Action.parseJson(new JSONObject(liveMediaCard.ad.action), null);
            }
        } catch (JSONException e) {
            Logz.e(e);
        }
        if (action == null || getContext() == null) {
            MethodTracer.o(99898);
            return;
        }
        // The cached third-party ad decides which action call runs. Its timeout state is read
        // first and its refresh time is cleared afterwards, so the clear does not affect this
        // click's choice.
        ThirdAd thirdAd = ThirdAdCache.getInstance().getThirdAd(liveMediaCard.ad.id);
        boolean isTimeout = false;
        if (thirdAd != null) {
            isTimeout = thirdAd.isTimeout();
            thirdAd.clearRefreshTime();
        }
        PPLogUtil.logFormatted(" reportClick isTimeout=%s,thirdAd=%s", isTimeout, thirdAd);
        // The third-party path needs a cached ad with androidUrls that has not timed out. For
        // example, a cached ad with urls that has timed out falls back to the plain action call.
        if (thirdAd != null && thirdAd.androidUrls != null && !isTimeout) {
            ModuleServiceUtil.HostService.actionService.thirdAdAction(action, getContext(), "", thirdAd);
        } else {
            ModuleServiceUtil.HostService.actionService.action(action, getContext(), "");
        }
        // Action code 4 follows every click that reached an action. sendReportThirdAdDataScene
        // sends only for type 5, so type 3 clicks run the action without a network report.
        sendReportThirdAdDataScene(4);
        MethodTracer.o(99898);
    }

    /**
     * Queues a ThirdAdReportScene for the bound ad's id and requestData. It is called with 4 after
     * a click and with 1 once the ad image is ready. Cards with no ad, or of any type other than
     * 5, send nothing.
     */
    private void sendReportThirdAdDataScene(int action) {
        MethodTracer.i(99899);
        if (liveMediaCard == null || liveMediaCard.ad == null || liveMediaCard.type != 5) {
            MethodTracer.o(99899);
            return;
        }
        ThirdAdReportScene rr = new ThirdAdReportScene(liveMediaCard.ad.id, action, 1, liveMediaCard.ad.requestData);
        LZNetCore.getQueue().send(rr);
        MethodTracer.o(99899);

    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(99891);
        super.onAttachedToWindow();
        // Registration follows window attachment and is removed on detach, so scroll events reach
        // a card only while it is attached.
        EventBus.getDefault().register(this);
        MethodTracer.o(99891);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(99892);
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        MethodTracer.o(99892);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecyclerScrollChanged(RecyclerScrollEvent event) {
        // Because the field is static, the latest event received by any attached card sets the
        // value for all cards; a stopped event makes it false.
        isScroll = !event.stopped;
    }

    /**
     * Drops the subscriptions held for the card in the field, then subscribes for the given card.
     * removeObserver tolerates a null field, but addObserver needs a non-null argument, which
     * setData guarantees.
     */
    private void registerObserver(LiveMediaCard liveCard) {
        MethodTracer.i(99900);
        removeObserver(liveMediaCard);
        addObserver(liveCard);
        MethodTracer.o(99900);
    }

    /**
     * Subscribes to the live key for liveId and, when an ad is present, to the ad key built with
     * 5. onNotify rebuilds the same keys to tell the two apart.
     */
    private void addObserver(LiveMediaCard liveCard) {
        MethodTracer.i(99901);
        NotificationCenter.getInstance().addObserver(LiveCard.notificationKey(liveCard.liveId), this);
        if (liveCard.ad != null) {
            NotificationCenter.getInstance().addObserver(ThirdAd.notificationKey(liveCard.ad.id, 5), this);
        }
        MethodTracer.o(99901);
    }

    /**
     * A null card is ignored; otherwise it removes the same keys that addObserver added for that
     * card.
     */
    public void removeObserver(LiveMediaCard liveCard) {
        MethodTracer.i(99902);
        if (liveCard == null) {
            MethodTracer.o(99902);
            return;
        }
        NotificationCenter.getInstance().removeObserver(LiveCard.notificationKey(liveCard.liveId), this);
        if (liveCard.ad != null) {
            NotificationCenter.getInstance().removeObserver(ThirdAd.notificationKey(liveCard.ad.id, 5), this);
        }
        MethodTracer.o(99902);
    }

    @Override
    public Context getObserverContext() {
        MethodTracer.i(99893);
        Context context = getContext();
        MethodTracer.o(99893);
        return context;
    }

    @Override
    public void onNotify(String key, Object obj) {
        MethodTracer.i(99894);
        PPLogUtil.logFormatted("onNotify key=%s,obj=%s", key, obj);
        // Both keys are rebuilt from the card bound now. A notification for a key left over from a
        // card bound earlier matches neither branch and changes nothing.
        if (liveMediaCard != null && key.equals(LiveCard.notificationKey(liveMediaCard.liveId))) {
            // A live-key notification redraws only the status and the name; the cover, jockey and
            // tag are left as they are, because renderView is not called here.
            if (liveMediaCard.live == null) {
                MethodTracer.o(99894);
                return;
            }
            renderLiveStatus();
            renderLiveName();
        } else if (liveMediaCard != null && liveMediaCard.ad != null && key.equals(ThirdAd.notificationKey(liveMediaCard.ad.id, 5))) {
            // The ad is reloaded from MediaAdStorage by id. If it is found, it replaces the card's
            // ad and renderSyncView redraws the ad fields; if not, the view stays unchanged.
            MediaAd mediaAd = MediaAdStorage.getInstance().getAd(liveMediaCard.ad.id);
            if (mediaAd == null) {
                MethodTracer.o(99894);
                return;
            }
            liveMediaCard.ad = mediaAd;
            renderSyncView();
        }
        MethodTracer.o(99894);
    }

    private void renderHoldPosition() {
        MethodTracer.i(99895);
        // The weak reference is read back at once while mCoverView still holds the view, and
        // mCoverView is used whenever get returns null.
        WeakReference<ImageView> coverViewWeakReference = new WeakReference<ImageView>(mCoverView);
        ImageView imageView = coverViewWeakReference.get();
        if (imageView == null) {
            imageView = mCoverView;
        }
        // Only the cover is loaded here; setData has already hidden the status area, emptied both
        // texts and greyed their backgrounds.
        LZImageLoader.getInstance().displayImage(
                "",
                imageView,
                ImageOptionsModel.coverImageOptions);
        MethodTracer.o(99895);
    }

    /**
     * A null card is ignored and leaves the previous binding in place. The listener is stored on
     * the placeholder and default paths only; the isNeedSync path keeps whatever listener was set
     * before.
     */
    public void setData(LiveMediaCard liveMediaCard, LiveCardItemListener liveCardItemListener) {
        MethodTracer.i(99896);
        if (liveMediaCard == null) {
            MethodTracer.o(99896);
            return;
        }
        // The spectrum view is tagged with this view's toString only once; later binds leave that
        // tag alone.
        if (mPlayingImageView.getTag() == null) {
            mPlayingImageView.setTag(this.toString());
        }
        // Undoes the placeholder look before every bind, so a reused view does not keep the hidden
        // status area or the grey text backgrounds.
        state_wrapper.setVisibility(View.VISIBLE);//重置
        mNameText.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        mJockeyNameText.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        // A placeholder still stores the card and listener, so a click sees isHoldPosition and
        // returns.
        if (liveMediaCard.isHoldPosition) {
            this.liveMediaCard = liveMediaCard;
            this.mLiveCardItemListener = liveCardItemListener;
            state_wrapper.setVisibility(View.GONE);
            mNameText.setText("");
            mJockeyNameText.setText("");
            mNameText.setBackgroundDrawable(getResources().getDrawable(R.color.color_f5f5f5_50));
            mJockeyNameText.setBackgroundDrawable(getResources().getDrawable(R.color.color_f5f5f5_50));
            renderHoldPosition();
        } else if (liveMediaCard.isNeedSync) {
            setSyncData(liveMediaCard);
        } else {//异步读取缓存数据
            // The cache read and observer registration run on the task executor. The render below
            // runs at once with whatever live data the card already has. Cached data loaded later
            // appears only after a notification causes a re-render.
            MyTaskExecutor.INSTANCE.execute(() -> {
                MethodTracer.i(88958);
                registerObserver(liveMediaCard);
                setLiveCard(liveMediaCard);
                MethodTracer.o(88958);
            });
            // These assignments and the render run on the calling thread right after the task is
            // queued. setLiveCard may later replace liveMediaCard.live on the executor thread, and
            // that change shows only after a later render.
            this.liveMediaCard = liveMediaCard;
            this.mLiveCardItemListener = liveCardItemListener;
            renderView();
        }
        MethodTracer.o(99896);
    }

    /**
     * Replaces live with the cached LiveCard only when liveId is positive and isUseSyncCache
     * accepts it. For example, liveId 0 skips the lookup and keeps the existing live data.
     */
    private void setLiveCard(LiveMediaCard liveMediaCard) {
        MethodTracer.i(99903);
        if (liveMediaCard.liveId > 0) {
            LiveCard liveCard = ModuleServiceUtil.HostService.hostModuleService.getLiveCardByCache(liveMediaCard.liveId);
            if (isUseSyncCache(liveCard)) {
                liveMediaCard.live = liveCard;
            }
        }
        MethodTracer.o(99903);
    }

    /**
     * Clears isNeedSync on the card before rendering, so binding the same card object again takes
     * the asynchronous path in setData. The listener and the observers are not changed here.
     */
    public void setSyncData(LiveMediaCard liveMediaCard) {
        MethodTracer.i(99897);
        liveMediaCard.isNeedSync = false;
        this.liveMediaCard = liveMediaCard;
        renderSyncView();
        MethodTracer.o(99897);
    }

    /**
     * Draws the fields taken straight from the card: status and name for types 0 and 7; cover,
     * title, info and badge visibility for types 3 and 5. An ad card with no ad returns without
     * changing the view.
     */
    protected void renderSyncView() {
        MethodTracer.i(99887);
        if (liveMediaCard == null) {
            MethodTracer.o(99887);
            return;
        }
        switch (liveMediaCard.type) {
            case 0:
            case 7: {
                renderLiveStatus();
                renderLiveName();
                break;
            }
            case 5:
            case 3: {
                if (liveMediaCard.ad == null) {
                    MethodTracer.o(99887);
                    return;
                }
                if (!TextUtils.isEmptyOrNull(liveMediaCard.ad.image)) {
                    PPLogUtil.logFormatted("renderView ad image=%s", liveMediaCard.ad.image);
                    WeakReference<ImageView> coverViewWeakReference = new WeakReference<ImageView>(mCoverView);
                    ImageView imageView = coverViewWeakReference.get();
                    if (imageView == null) {
                        imageView = mCoverView;
                    }
                    // Type 5 loads with a listener, so a report with action 1 is sent only after
                    // the image is ready; failed loads send nothing. Type 3 loads without any
                    // report.
                    if (liveMediaCard.type == 5) {//请求ad成功上报
                        LZImageLoader.getInstance().displayImage(liveMediaCard.ad.image, imageView,
                                ImageOptionsModel.coverImageOptions, new ImageLoadingListener() {
                                    @Override
                                    public void onResourceReady(String imageUri, View view, Bitmap loadedImage) {
                                        MethodTracer.i(97472);
                                        sendReportThirdAdDataScene(1);
                                        MethodTracer.o(97472);
                                    }

                                    @Override
                                    public void onException(String imageUri, View view, Exception exception) {

                                    }
                                });

                    } else {
                        LZImageLoader.getInstance().displayImage(liveMediaCard.ad.image, imageView,
                                ImageOptionsModel.coverImageOptions);
                    }
                } else {
                    // With no image URL, the default cover drawable is set directly and no report
                    // is sent.
                    PPLogUtil.logFormatted("renderView ad default_live_s_icon title=%s", liveMediaCard.ad.title);
                    mCoverView.setImageResource(R.drawable.ic_default_radio_corner_cover_shape);
                }
                setText(mNameText, liveMediaCard.ad.title);

                // Empty info clears the second line, so a reused view does not keep the previous
                // card's text.
                if (!TextUtils.isEmptyOrNull(liveMediaCard.ad.info)) {
                    setText(mJockeyNameText, liveMediaCard.ad.info);
                } else {
                    setText(mJockeyNameText, "");
                }

                // Ad cards never show the playing animation or the status text.
                hidePlayingImageView();
                mStatusText.setVisibility(View.GONE);
                PPLogUtil.logFormatted("liveMediaCard.ad.badgeText=%s", liveMediaCard.ad.badgeText);
                // Empty badge text hides mAdTagText. With badge text present, this method neither
                // shows nor fills that view.
                if (TextUtils.isEmptyOrNull(liveMediaCard.ad.badgeText)) {
                    mAdTagText.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                break;
            }
        }
        MethodTracer.o(99887);
    }

    /**
     * Only types 0 and 7 are handled; for other types the status is left as it is.
     */
    private void renderLiveStatus() {
        MethodTracer.i(99885);
        if (liveMediaCard == null || getContext() == null) {
            MethodTracer.o(99885);
            return;
        }
        switch (liveMediaCard.type) {
            case 0:
            case 7: {
                // Without live data, the status and the animation are hidden and nothing else
                // changes.
                if (liveMediaCard.live == null) {
                    mStatusText.setVisibility(View.GONE);
                    hidePlayingImageView();
                    MethodTracer.o(99885);
                    return;
                }
                setVisibility(mStatusText, View.VISIBLE);
                // States -2 and -1 show the end text, 0 shows the formatted start time, and 1
                // shows the listener count. Any other state keeps the status text from the
                // previous render.
                switch (liveMediaCard.live.state) {
                    case -2:
                    case -1: {
                        PPLogUtil.logFormatted("renderLiveStatus set end live");
                        setText(mStatusText, liveStatusEnd);
                        hidePlayingImageView();
                        break;
                    }
                    case 0: {// preview
                        String startTime = TimerUtil.formatTime(liveMediaCard.live.startTime);
                        setText(mStatusText, String.format(liveMediaStatusPreview, startTime));
                        PPLogUtil.logFormatted("renderLiveStatus set preview");
                        hidePlayingImageView();
                        break;
                    }
                    case 1: {// live
                        // The last listener count shown is kept as an int in the status view's
                        // tag. The text is rewritten when that value is absent, is 0 or differs.
                        // For example, tag 1200 and totalListeners 1200 skip the update, while a
                        // count of 0 is rewritten every time, because 0 is treated as unset.
                        Object object = mStatusText.getTag();
                        int oldLiveListeners = 0;
                        if (object != null) {
                            oldLiveListeners = (int) mStatusText.getTag();
                        }
                        if (oldLiveListeners == 0 || oldLiveListeners != liveMediaCard.live.totalListeners) {
                            PPLogUtil.logFormatted("renderLiveStatus set listeners =%s", liveMediaCard.live.totalListeners);
                            setText(mStatusText, String.format(live, TextUtils.formatWanCountAlt(liveMediaCard.live.totalListeners)));
                            mStatusText.setTag(liveMediaCard.live.totalListeners);
                        }
                        break;
                    }
                }
                break;
            }
        }
        MethodTracer.o(99885);
    }

    /**
     * The last name shown is kept in the name view's tag. Pay lives allow two lines and others
     * allow one.
     */
    private void renderLiveName() {
        MethodTracer.i(99884);
        if (liveMediaCard == null) {
            MethodTracer.o(99884);
            return;
        }
        // Without live data, the text and the cached tag are both cleared, so the next real name
        // is always written.
        if (liveMediaCard.live == null) {
            mNameText.setText("");
            mNameText.setTag(null);
            // getMaxLines exists only from JELLY_BEAN onward, so older versions call setMaxLines
            // every time, while newer ones skip it when the value already matches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (mNameText.getMaxLines() != 1) {
                    mNameText.setMaxLines(1);
                }
            } else {
                mNameText.setMaxLines(1);
            }
            MethodTracer.o(99884);
            return;
        }
        if (liveMediaCard.isPayLive) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (mNameText.getMaxLines() != 2) {
                    mNameText.setMaxLines(2);
                }
            } else {
                mNameText.setMaxLines(2);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (mNameText.getMaxLines() != 1) {
                    mNameText.setMaxLines(1);
                }
            } else {
                mNameText.setMaxLines(1);
            }
        }
        String oldName = null;
        Object object = mNameText.getTag();
        if (object != null) {
            oldName = (String) mNameText.getTag();
        }
        String newName = liveMediaCard.live.name;
        // Rewrites when no name is cached or the cached one differs. For example, tag "A" with new
        // name "B" rewrites, and "A" with "A" skips.
        if (TextUtils.isEmptyOrNull(oldName) || (!TextUtils.isEmptyOrNull(oldName) && !oldName.equals(newName))) {
            mNameText.setText(newName);
            mNameText.setTag(liveMediaCard.live.name);
            PPLogUtil.logFormatted("renderLiveName");
        }
        MethodTracer.o(99884);
    }

    /**
     * Hook for subclasses; by default any non-null cached card is accepted.
     */
    protected boolean isUseSyncCache(LiveCard liveCard) {
        return liveCard != null;
    }

    /**
     * Calls renderSyncView first, then fills the cover, jockey and first tag from live data for
     * types 0 and 7. Types 3 and 5 need nothing beyond renderSyncView.
     */
    protected void renderView() {
        MethodTracer.i(99889);
        renderSyncView();
        if (liveMediaCard == null) {
            MethodTracer.o(99889);
            return;
        }
        switch (liveMediaCard.type) {
            case 0:
            case 7: {//直播岛
                LiveCard liveCard = liveMediaCard.live;
                // Without live data, the view shows the default cover, clears the cached cover
                // URL, empties the jockey text and hides the tag.
                if (liveCard == null) {
                    mCoverView.setImageResource(R.drawable.ic_default_radio_corner_cover_shape);
                    mCoverView.setTag(R.id.live_media_card_cover, null);
                    mJockeyNameText.setText("");
                    mAdTagText.setVisibility(View.GONE);
                    MethodTracer.o(99889);
                    return;
                }
                String oldImage = null;
                // The cover URL is cached under the keyed tag R.id.live_media_card_cover, which is
                // separate from the view's plain tag.
                if (TextUtils.isEmptyOrNull(liveCard.image)) {
                    PPLogUtil.logFormatted("renderView live ic_default_radio_cover_shape，title=%s", liveMediaCard.live.name);
                    mCoverView.setImageResource(R.drawable.ic_default_radio_corner_cover_shape);
                    mCoverView.setTag(R.id.live_media_card_cover, null);
                } else {
                    Object object = mCoverView.getTag(R.id.live_media_card_cover);
                    if (object != null) {
                        oldImage = (String) object;
                    }
                    // Loads when no URL is cached or the cached URL differs. For example, cached
                    // "x.jpg" with new "y.jpg" loads, while the same URL skips the loader. The
                    // cached URL is set right after the load request is made.
                    if (oldImage == null || (!TextUtils.isEmptyOrNull(oldImage) && !oldImage.equals(liveMediaCard.live.image))) {
                        PPLogUtil.logFormatted("renderView image=%s", liveMediaCard.live.image);
                        WeakReference<ImageView> coverViewWeakReference = new WeakReference<ImageView>(mCoverView);
                        ImageView imageView = coverViewWeakReference.get();
                        if (imageView == null) {
                            imageView = mCoverView;
                        }
                        LZImageLoader.getInstance().displayImage(liveMediaCard.live.image, imageView,
                                ImageOptionsModel.coverImageOptions);
                        imageView.setTag(R.id.live_media_card_cover, liveMediaCard.live.image);
                    }
                }
                // oldImage is reused here to hold the jockey name, which is cached in the jockey
                // view's plain tag.
                oldImage = null;
                Object object = mJockeyNameText.getTag();
                if (object != null) {
                    oldImage = (String) object;
                }
                if (oldImage == null || (!TextUtils.isEmptyOrNull(oldImage) && !oldImage.equals(liveMediaCard.live.jockey))) {
                    setText(mJockeyNameText, liveMediaCard.live.jockey);
                    mJockeyNameText.setTag(liveMediaCard.live.jockey);
                    PPLogUtil.logFormatted("liveMediaCard.live.jockey=%s", liveMediaCard.live.jockey);

                }
                // Only the first tag is used. The tag view is hidden when the list is empty or the
                // first entry is null or has no name; otherwise it gets the tag background and the
                // name.
                List<ProgramTag> liveTags = liveMediaCard.live.tags;
                if (liveTags == null || liveTags.size() <= 0) {
                    setVisibility(mAdTagText, View.GONE);
                } else {
                    ProgramTag tag = liveMediaCard.live.tags.get(0);
                    if (tag == null || TextUtils.isEmptyOrNull(tag.name)) {
                        setVisibility(mAdTagText, View.GONE);
                    } else {
                        setVisibility(mAdTagText, View.VISIBLE);
                        mAdTagText.setBackgroundResource(R.drawable.btn_home_live_tag_shape);
                        setText(mAdTagText, tag.name);
                    }
                }
                break;
            }
            case 3: {
                break;
            }
            case 5:
            default: {
                break;
            }
        }
        MethodTracer.o(99889);
    }

    /**
     * Overload that takes the view to change. It calls setVisibility only when the value differs,
     * which avoids redundant calls when views are rebound.
     */
    public void setVisibility(View view, int visibility) {
        MethodTracer.i(99888);
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
        MethodTracer.o(99888);
    }

    /**
     * Stops a running spectrum animation before hiding the view.
     */
    private void hidePlayingImageView() {
        MethodTracer.i(99890);
        if (mPlayingImageView.isRunning()) {
            mPlayingImageView.stop();
        }
        mPlayingImageView.setVisibility(View.GONE);
        MethodTracer.o(99890);
    }

    /**
     * Skips setText when the shown text already equals the new text.
     */
    private void setText(TextView textView, String text) {
        MethodTracer.i(99886);
        if (textView.getText() == null || (!textView.getText().equals(text))) {
            textView.setText(text);
        }
        MethodTracer.o(99886);
    }

    /**
     * Sets the listener apart from setData. The isNeedSync path of setData relies on a listener
     * set here or on an earlier bind.
     */
    public void setLiveCardItemListener(LiveCardItemListener liveCardItemListener) {
        this.mLiveCardItemListener = liveCardItemListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Called for clicks on bound, non-placeholder cards, before the type-specific action runs.
     */
    public interface LiveCardItemListener {
        void onItemClicked(int position, LiveMediaCard liveMediaCard);
    }
}

/*
 * Renders a clickable card for either a live room or an ad from a LiveMediaCard, and keeps it
 * current through NotificationCenter. setData takes one of three paths: a placeholder for
 * hold-position cards, a direct renderSyncView for cards flagged isNeedSync, or an immediate
 * renderView plus a background task that re-subscribes observers and swaps in a cached LiveCard.
 * renderView runs renderSyncView first, then adds the cover, anchor name and tag for live cards.
 * onNotify re-runs the status and name rendering, or reloads the stored ad. Several views keep
 * their last shown value in a view tag, so repeated renders skip unchanged work.
 */
package com.zentezo.zalnera.live.component.roomInfo.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.network.common.viewmodel.ReportThirdAdDataViewModel;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.models.bean.ProgramTag;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.ad.MediaAd;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdCache;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.common.base.models.db.MediaAdStorage;
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.TimerUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.model.ThirdAd;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveCardItem extends RelativeLayout implements NotificationObserver {
    /**
     * The card being shown, set by setData or setSyncData. Every render method, the click handler,
     * onNotify and the ad reporting return early or do nothing while it is null.
     */
    protected LiveMediaCard liveMediaCard;
    public ImageView mCoverView;
    public RelativeLayout state_wrapper;

    private TextView mStatusText;
    private TextView mNameText;
    private TextView mJockeyNameText;
    private TextView mAdTagText;

    /**
     * Format strings resolved once per instance. live takes the formatted listener count, and the
     * preview string takes the formatted start time. Field initializers run after super() has set
     * the context, so getContext() is usable here.
     */
    private final String live = getContext().getResources().getString(R.string.live);
    private final String liveMediaStatusPreview = getContext().getResources().getString(R.string.live_media_status_preview);
    private final String liveStatusEnd = getContext().getResources().getString(R.string.live_status_end);

    /**
     * Created lazily on the first ad report and reused for every later report from this view.
     */
    private ReportThirdAdDataViewModel reportThirdAdDataViewModel;
    private LiveCardItemListener mLiveCardItemListener;
    /**
     * Index handed back through onItemClicked; it is only updated through setPosition.
     */
    private int position;

    public LiveCardItem(Context context) {
        this(context, null);
    }

    public LiveCardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView is overridable and runs inside this constructor, so a subclass override
        // executes before the subclass's own field initializers.
        initView();
    }

    /**
     * Inflates through addLayout, so subclasses can swap the layout while keeping these ids. It
     * then binds the child views and installs the click handler.
     */
    protected void initView() {
        MethodTracer.i(18284);
        addLayout();
        setBackgroundDrawable(null);
        state_wrapper = findViewById(R.id.state_wrapper);
        mCoverView = findViewById(R.id.live_media_card_cover);
        mStatusText = findViewById(R.id.live_media_card_status);
        mNameText = findViewById(R.id.live_media_card_name);
        mJockeyNameText = findViewById(R.id.live_media_card_jockey_name);
        mAdTagText = findViewById(R.id.live_media_card_ad_tag);

        // Clicks do nothing for hold-position placeholders or before any card is set. Otherwise
        // the listener is told first, then live cards open the studio by liveId and ad cards run
        // their action.
        setOnClickListener(v -> {
            MethodTracer.i(18281);
            CobraClickReport.startTrace(v);
            if (liveMediaCard != null && !liveMediaCard.isHoldPosition) {
                if (mLiveCardItemListener != null) {
                    mLiveCardItemListener.onItemClicked(position, liveMediaCard);
                }
                // 类型 0、7 为直播卡片，3、5 为广告卡片
                switch (liveMediaCard.type) {
                    case 0:
                    case 7:
                        // A live card with no LiveCard loaded is not opened, even though the
                        // listener was already notified.
                        if (liveMediaCard.live == null || getContext() == null) {
                            CobraClickReport.reportSafely(0);
                            MethodTracer.o(18281);
                            return;
                        }
                        ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(getContext(),
                                liveMediaCard.liveId, 0, 0, "", "", "");
                        break;
                    case 5:
                    case 3:
                        reportClick();
                        break;
                    default:
                        break;
                }
            }
            CobraClickReport.reportSafely(0);
            MethodTracer.o(18281);
        });
        MethodTracer.o(18284);
    }

    /**
     * Hook for subclasses to inflate a different layout; that layout must contain every id looked
     * up in initView.
     */
    protected void addLayout() {
        MethodTracer.i(18283);
        inflate(getContext(), R.layout.view_live_card_item, this);
        MethodTracer.o(18283);
    }

    /**
     * Decides in setLiveCard whether a cached LiveCard replaces the card's live data. Here any
     * non-null cache hit is accepted.
     */
    protected boolean isUseSyncCache(LiveCard liveCard) {
        return liveCard != null;
    }

    /**
     * Drops the subscriptions for whatever card the field holds at that moment before subscribing
     * for the new one, so the view stops reacting to a card it no longer shows.
     */
    private void registerObserver(LiveMediaCard liveMediaCard) {
        MethodTracer.i(18298);
        removeObserver(this.liveMediaCard);
        addObserver(liveMediaCard);
        MethodTracer.o(18298);
    }

    /**
     * Renders what the card alone supplies: status and name for live cards, and cover, title, info
     * line and tag visibility for ad cards. It is the whole render for sync cards and the first
     * step of renderView.
     */
    protected void renderSyncView() {
        MethodTracer.i(18288);
        if (liveMediaCard == null) {
            MethodTracer.o(18288);
            return;
        }
        switch (liveMediaCard.type) {
            case 0:
            case 7:
                renderLiveStatus();
                renderLiveName();
                break;
            case 5:
            case 3:
                if (liveMediaCard.ad == null) {
                    MethodTracer.o(18288);
                    return;
                }
                if (!TextUtils.isEmptyOrNull(liveMediaCard.ad.image)) {
                    PPLogUtil.logFormatted("renderView ad image=%s", liveMediaCard.ad.image);
                    WeakReference<ImageView> weakReference = new WeakReference<>(mCoverView);
                    ImageView imageView = weakReference.get();
                    if (imageView == null) {
                        imageView = mCoverView;
                    }
                    // Only type 5 ads report scene 1 once the cover image is ready; type 3 ads
                    // load the image without a listener.
                    if (liveMediaCard.type == 5) {
                        LZImageLoader.getInstance().displayImage(
                                liveMediaCard.ad.image, imageView,
                                ImageOptionsModel.coverImageOptions,
                                new ImageLoadingListener() {
                                    @Override
                                    public void onResourceReady(String uri, View view, Bitmap bitmap) {
                                        MethodTracer.i(18282);
                                        sendReportThirdAdDataScene(1);
                                        MethodTracer.o(18282);
                                    }

                                    @Override
                                    public void onException(String uri, View view, Exception e) {
                                    }
                                });
                    } else {
                        LZImageLoader.getInstance().displayImage(
                                liveMediaCard.ad.image, imageView,
                                ImageOptionsModel.coverImageOptions);
                    }
                } else {
                    PPLogUtil.logFormatted("renderView ad default_live_s_icon title=%s", liveMediaCard.ad.title);
                    // Without an ad image, the cover falls back to the default drawable.
                    mCoverView.setImageResource(R.drawable.ic_default_radio_corner_cover_shape);
                }

                setText(mNameText, liveMediaCard.ad.title);

                if (!TextUtils.isEmptyOrNull(liveMediaCard.ad.info)) {
                    setText(mJockeyNameText, liveMediaCard.ad.info);
                } else {
                    // Cleared explicitly because the view may still show text from an earlier
                    // card.
                    setText(mJockeyNameText, "");
                }
                mStatusText.setVisibility(GONE);

                PPLogUtil.logFormatted("liveMediaCard.ad.badgeText=%s", liveMediaCard.ad.badgeText);
                // The tag view is only hidden here. A non-empty badge text leaves its current
                // visibility and text unchanged.
                if (TextUtils.isEmptyOrNull(liveMediaCard.ad.badgeText)) {
                    mAdTagText.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
        MethodTracer.o(18288);
    }

    /**
     * Full render. Ad cards get nothing beyond renderSyncView, while live cards also get cover,
     * anchor name and the first program tag.
     */
    protected void renderView() {
        MethodTracer.i(18290);
        renderSyncView();
        if (liveMediaCard == null) {
            MethodTracer.o(18290);
            return;
        }
        switch (liveMediaCard.type) {
            case 0:
            case 7:
                // A live card without LiveCard data is reset to placeholders. The cover tag is
                // cleared so the next real image is loaded.
                if (liveMediaCard.live == null) {
                    mCoverView.setImageResource(R.drawable.ic_default_radio_corner_cover_shape);
                    mCoverView.setTag(R.id.live_media_card_cover, null);
                    mJockeyNameText.setText("");
                    mAdTagText.setVisibility(GONE);
                    MethodTracer.o(18290);
                    return;
                }
                if (!TextUtils.isEmptyOrNull(liveMediaCard.live.image)) {
                    // The cover tag holds the URL last requested. Example: a null tag loads; a tag
                    // of a.jpg with new image b.jpg loads; a tag equal to the new URL skips the
                    // reload.
                    String mediaIcon = (String) mCoverView.getTag(R.id.live_media_card_cover);
                    if (mediaIcon == null || (!TextUtils.isEmptyOrNull(mediaIcon) && !mediaIcon.equals(liveMediaCard.live.image))) {
                        PPLogUtil.logFormatted("renderView image=%s", liveMediaCard.live.image);
                        WeakReference<ImageView> weakReference = new WeakReference<>(mCoverView);
                        ImageView imageView = weakReference.get();
                        if (imageView == null) {
                            imageView = mCoverView;
                        }
                        LZImageLoader.getInstance().displayImage(
                                liveMediaCard.live.image, imageView,
                                ImageOptionsModel.coverImageOptions);
                        // Records the URL so later renders of the same card skip the reload.
                        imageView.setTag(R.id.live_media_card_cover, liveMediaCard.live.image);
                    }
                } else {
                    PPLogUtil.logFormatted("renderView live ic_default_radio_cover_shape，title=%s", liveMediaCard.live.name);
                    mCoverView.setImageResource(R.drawable.ic_default_radio_corner_cover_shape);
                    mCoverView.setTag(R.id.live_media_card_cover, null);
                }

                // Same tag scheme for the anchor name. A null jockey stores a null tag, so the
                // next render writes again.
                String jockey = (String) mJockeyNameText.getTag();
                if (jockey == null || (!TextUtils.isEmptyOrNull(jockey) && !jockey.equals(liveMediaCard.live.jockey))) {
                    setText(mJockeyNameText, liveMediaCard.live.jockey);
                    mJockeyNameText.setTag(liveMediaCard.live.jockey);
                    PPLogUtil.logFormatted("liveMediaCard.live.jockey=%s", liveMediaCard.live.jockey);
                }

                // Only the first program tag is shown, and only when it has a name; every other
                // case hides the tag view.
                List<ProgramTag> tags = liveMediaCard.live.tags;
                if (tags != null && tags.size() > 0) {
                    ProgramTag tag = liveMediaCard.live.tags.get(0);
                    if (tag != null && !TextUtils.isEmptyOrNull(tag.name)) {
                        setVisibility(mAdTagText, VISIBLE);
                        mAdTagText.setBackgroundResource(R.drawable.btn_home_live_tag_shape);
                        setText(mAdTagText, tag.name);
                    } else {
                        setVisibility(mAdTagText, GONE);
                    }
                } else {
                    setVisibility(mAdTagText, GONE);
                }
                break;
            default:
                break;
        }
        MethodTracer.o(18290);
    }

    /**
     * Writes only when the current text is null or not equal to the new value, so repeated renders
     * of an unchanged card leave the view alone.
     */
    private void setText(TextView view, String text) {
        MethodTracer.i(18287);
        if (view.getText() == null || !view.getText().equals(text)) {
            view.setText(text);
        }
        MethodTracer.o(18287);
    }

    /**
     * Sets the live title, allowing two lines for pay live cards and one otherwise. The name tag
     * is used to skip rewriting an unchanged title.
     */
    private void renderLiveName() {
        MethodTracer.i(18285);
        if (liveMediaCard == null) {
            MethodTracer.o(18285);
            return;
        }

        // With no LiveCard, the title and its tag are cleared and the view drops back to one line,
        // so a reused view shows no stale name.
        if (liveMediaCard.live == null) {
            mNameText.setText("");
            mNameText.setTag(null);
            if (mNameText.getMaxLines() != 1) {
                mNameText.setMaxLines(1);
            }
            MethodTracer.o(18285);
            return;
        }

        if (liveMediaCard.isPayLive) {
            if (mNameText.getMaxLines() != 2) {
                mNameText.setMaxLines(2);
            }
        } else {
            if (mNameText.getMaxLines() != 1) {
                mNameText.setMaxLines(1);
            }
        }

        String liveName = (String) mNameText.getTag();
        String liveNameNew = liveMediaCard.live.name;
        // Rewrites when no name is cached or the cached name differs. An empty cached name always
        // triggers a rewrite.
        if (TextUtils.isEmptyOrNull(liveName) || (!TextUtils.isEmptyOrNull(liveName) && !liveName.equals(liveNameNew))) {
            mNameText.setText(liveNameNew);
            mNameText.setTag(liveMediaCard.live.name);
            PPLogUtil.logFormatted("renderLiveName");
        }
        MethodTracer.o(18285);
    }

    /**
     * Shows the state line for live cards: end text for states -2 and -1, listener count for 1,
     * and a preview with the formatted start time for 0. Any other state leaves the previous text
     * in place.
     */
    private void renderLiveStatus() {
        MethodTracer.i(18286);
        if (liveMediaCard == null || getContext() == null) {
            MethodTracer.o(18286);
            return;
        }
        switch (liveMediaCard.type) {
            case 0:
            case 7:
                if (liveMediaCard.live == null) {
                    mStatusText.setVisibility(GONE);
                    MethodTracer.o(18286);
                    return;
                }
                setVisibility(mStatusText, VISIBLE);
                LiveCard liveCard = liveMediaCard.live;
                switch (liveCard.state) {
                    case -2:
                    case -1:
                        PPLogUtil.logFormatted("renderLiveStatus set end live");
                        setText(mStatusText, liveStatusEnd);
                        break;
                    case 1:
                        Integer listeners = (Integer) mStatusText.getTag();
                        // The tag caches the count last shown, and a missing or zero cache forces
                        // a rewrite. Example: cached 1200 with a new totalListeners of 1500
                        // rewrites the line.
                        if (listeners == null || listeners == 0 || listeners != liveMediaCard.live.totalListeners) {
                            PPLogUtil.logFormatted("renderLiveStatus set listeners =%s", liveMediaCard.live.totalListeners);
                            // The count goes through formatWanCountAlt and is inserted into the
                            // live format string.
                            setText(mStatusText, String.format(live, TextUtils.formatWanCountAlt(liveMediaCard.live.totalListeners)));
                            mStatusText.setTag(liveMediaCard.live.totalListeners);
                        }
                        break;
                    case 0:
                        String prepareTime = TimerUtil.formatTime(liveCard.startTime);
                        setText(mStatusText, String.format(liveMediaStatusPreview, prepareTime));
                        PPLogUtil.logFormatted("renderLiveStatus set preview");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        MethodTracer.o(18286);
    }

    /**
     * Changes visibility only when it differs, and ignores a null view.
     */
    public void setVisibility(View view, int visibility) {
        MethodTracer.i(18289);
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
        MethodTracer.o(18289);
    }

    /**
     * Live notifications for this card's liveId re-render only status and name. Ad notifications
     * use the same key built from the ad id and 5 as addObserver. Keys for other cards fall
     * through untouched.
     */
    @Override
    public void onNotify(String key, Object obj) {
        MethodTracer.i(18292);
        PPLogUtil.logFormatted("onNotify key=%s,obj=%s", key, obj);
        if (liveMediaCard != null && key.equals(LiveCard.notificationKey(liveMediaCard.liveId))) {
            if (liveMediaCard.live == null) {
                MethodTracer.o(18292);
                return;
            }
            renderLiveStatus();
            renderLiveName();
        } else if (liveMediaCard != null && liveMediaCard.ad != null
                && key.equals(ThirdAd.notificationKey(liveMediaCard.ad.id, 5))) {
            MediaAd ad = MediaAdStorage.getInstance().getAd(liveMediaCard.ad.id);
            if (ad == null) {
                MethodTracer.o(18292);
                return;
            }
            // The stored ad replaces the ad on the shared LiveMediaCard object itself, not just in
            // this view.
            liveMediaCard.ad = ad;
            renderSyncView();
        }
        MethodTracer.o(18292);
    }

    /**
     * Expects a non-null card. It subscribes under the liveId key always, and under the ad key
     * only when the card carries an ad; removeObserver releases the same pair.
     */
    private void addObserver(LiveMediaCard liveMediaCard) {
        MethodTracer.i(18299);
        NotificationCenter.getInstance().addObserver(LiveCard.notificationKey(liveMediaCard.liveId), this);
        if (liveMediaCard.ad != null) {
            NotificationCenter.getInstance().addObserver(ThirdAd.notificationKey(liveMediaCard.ad.id, 5), this);
        }
        MethodTracer.o(18299);
    }

    /**
     * A null card is ignored.
     */
    public void removeObserver(LiveMediaCard liveMediaCard) {
        MethodTracer.i(18300);
        if (liveMediaCard == null) {
            MethodTracer.o(18300);
            return;
        }
        NotificationCenter.getInstance().removeObserver(LiveCard.notificationKey(liveMediaCard.liveId), this);
        if (liveMediaCard.ad != null) {
            NotificationCenter.getInstance().removeObserver(ThirdAd.notificationKey(liveMediaCard.ad.id, 5), this);
        }
        MethodTracer.o(18300);
    }

    /**
     * The view's own context is what NotificationCenter receives for this observer.
     */
    @Override
    public Context getObserverContext() {
        MethodTracer.i(18291);
        Context context = getContext();
        MethodTracer.o(18291);
        return context;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Parses the ad's action JSON; an empty or malformed action, or a missing context, ends the
     * click without running anything. Otherwise it reads the ad's timeout from ThirdAdCache,
     * resets its refresh time, runs the action through the host action service and reports scene
     * 4.
     */
    private void reportClick() {
        MethodTracer.i(18296);
        if (liveMediaCard != null && liveMediaCard.ad != null) {
            Action action = null;
            try {
                if (!TextUtils.isEmptyOrNull(liveMediaCard.ad.action)) {
                    JSONObject object = new JSONObject(liveMediaCard.ad.action);
                    action = Action.parseJson(object, null);
                }
            } catch (JSONException e) {
                // JSON errors are logged and leave action null, which the next check turns into an
                // early return.
                Logz.e(e);
            }
            if (action == null || getContext() == null) {
                MethodTracer.o(18296);
                return;
            }
            boolean isTimeout = false;
            ThirdAd thirdAd = ThirdAdCache.getInstance().getThirdAd(liveMediaCard.ad.id);
            if (thirdAd != null) {
                isTimeout = thirdAd.isTimeout();
                thirdAd.clearRefreshTime();
            }
            PPLogUtil.logFormatted(" reportClick isTimeout=%s,thirdAd=%s", isTimeout, thirdAd);
            ModuleServiceUtil.HostService.actionService.action(action, getContext(), "");
            sendReportThirdAdDataScene(4);
        }
        MethodTracer.o(18296);
    }

    public void setLiveCardItemListener(LiveCardItemListener liveCardItemListener) {
        this.mLiveCardItemListener = liveCardItemListener;
    }

    /**
     * Binds a card to the view. A null card is ignored and leaves the previous card, listener and
     * rendering in place.
     */
    public void setData(LiveMediaCard liveMediaCard, LiveCardItemListener liveCardItemListener) {
        MethodTracer.i(18294);

        if (liveMediaCard == null) {
            MethodTracer.o(18294);
            return;
        }

        // State area and text backgrounds are reset first, because the hold-position branch
        // changes them and the view may be reused.
        state_wrapper.setVisibility(VISIBLE);
        mNameText.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        mJockeyNameText.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));

        // Placeholder branch: hides the state area and blanks both texts with a filled background.
        // No observers are registered.
        if (liveMediaCard.isHoldPosition) {
            this.liveMediaCard = liveMediaCard;
            this.mLiveCardItemListener = liveCardItemListener;
            state_wrapper.setVisibility(GONE);
            mNameText.setText("");
            mJockeyNameText.setText("");
            mNameText.setBackgroundDrawable(getResources().getDrawable(R.color.color_f5f5f5_50));
            mJockeyNameText.setBackgroundDrawable(getResources().getDrawable(R.color.color_f5f5f5_50));
            renderHoldPosition();
        } else if (liveMediaCard.isNeedSync) {
            // Sync branch: the listener argument is not stored, so whichever listener was set
            // earlier stays in effect.
            setSyncData(liveMediaCard);
        } else {
            // Async branch: observer registration and the cached LiveCard lookup run on
            // MyTaskExecutor, while renderView runs at once with the card's current live data.
            MyTaskExecutor.INSTANCE.execute(() -> {
                registerObserver(liveMediaCard);
                setLiveCard(liveMediaCard);
            });
            this.liveMediaCard = liveMediaCard;
            this.mLiveCardItemListener = liveCardItemListener;
            renderView();
        }
        MethodTracer.o(18294);
    }

    /**
     * Clears isNeedSync, so a later setData with the same card object takes the async branch.
     * Observers are left as they are.
     */
    public void setSyncData(LiveMediaCard liveMediaCard) {
        MethodTracer.i(18295);
        liveMediaCard.isNeedSync = false;
        this.liveMediaCard = liveMediaCard;
        renderSyncView();
        MethodTracer.o(18295);
    }

    /**
     * Placeholder cards reset the cover through the image loader with the cover options.
     */
    private void renderHoldPosition() {
        MethodTracer.i(18293);
        WeakReference<ImageView> weakReference = new WeakReference<>(mCoverView);
        ImageView imageView = weakReference.get();
        if (imageView == null) {
            imageView = mCoverView;
        }
        LZImageLoader.getInstance().displayImage("", imageView,
                ImageOptionsModel.coverImageOptions);
        MethodTracer.o(18293);
    }

    /**
     * Reports only for type 5 cards that carry an ad, attaching the ad's requestData. Scene 1 is
     * sent after the cover loads, and scene 4 after a click.
     */
    private void sendReportThirdAdDataScene(int scene) {
        MethodTracer.i(18297);
        if (liveMediaCard != null
                && liveMediaCard.ad != null
                && liveMediaCard.type == 5) {
            if (reportThirdAdDataViewModel == null) {
                reportThirdAdDataViewModel = new ReportThirdAdDataViewModel();
            }
            reportThirdAdDataViewModel.reportAdData(liveMediaCard.ad.id, scene, 1, liveMediaCard.ad.requestData);
            MethodTracer.o(18297);
            return;
        }
        MethodTracer.o(18297);
    }

    /**
     * Runs on the executor thread and mutates the shared card object when isUseSyncCache accepts
     * the cache hit. Cards with liveId 0 or below keep their existing live data.
     */
    private void setLiveCard(LiveMediaCard liveMediaCard) {
        MethodTracer.i(18301);
        // 有直播间 id 时，从缓存获取直播卡片数据
        if (liveMediaCard.liveId > 0) {
            LiveCard liveCard = ModuleServiceUtil.HostService.hostModuleService.getLiveCardByCache(liveMediaCard.liveId);
            if (isUseSyncCache(liveCard)) {
                liveMediaCard.live = liveCard;
            }
        }
        MethodTracer.o(18301);
    }

    /**
     * Fired on each click of a non-placeholder card, before the type-specific action runs.
     */
    public interface LiveCardItemListener {
        void onItemClicked(int position, LiveMediaCard liveMediaCard);
    }
}

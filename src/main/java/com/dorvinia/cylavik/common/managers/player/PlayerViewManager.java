/*
 * Keeps one floating player overlay on top of whichever BaseActivity is current, moving a single
 * inflated container, with a circle voice view and a live view inside it, from one activity's root
 * view to the next. attachActivity moves the lifecycle callbacks to the new activity and checks
 * its root for the player. It then adds, inflates or schedules a delayed inflation of the
 * container, picks a player helper for the current mini state and refreshes visibility. The helper
 * reports idle changes through helperListener, which toggles the child views, and a click on the
 * live view routes to the user's own studio or to a live room. All state lives in singleton fields
 * shared by these paths and by the lifecycle callbacks.
 */
package com.dorvinia.cylavik.common.managers.player;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.zalnera.base.utils.ZalneRaStateUtils;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.nav.NavActivityUtils;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceMatchModuleService;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.widget.player.CirclePlayerView;
import com.dorvinia.cylavik.common.base.views.widget.player.ILivePlayerHelper;
import com.dorvinia.cylavik.common.base.views.widget.player.LivePlayHelperListener;
import com.dorvinia.cylavik.common.base.views.widget.player.LivePlayerHelper;
import com.dorvinia.cylavik.common.base.views.widget.player.LivePlayerView;
import com.dorvinia.cylavik.common.base.views.widget.player.MyLivePlayerHelper;
import com.dorvinia.cylavik.common.base.views.widget.player.VoiceCallPlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

/**
 * 全屏播放器容器控件，实现一个Activity保持一个控件，切换Activity，控件也切换
 */
public class PlayerViewManager implements BaseActivity.ActivityLifecycleCallbacks {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object;
     * release sets it back to null so the next getInstance builds a fresh manager.
     */
    private static volatile PlayerViewManager instance;
    /**
     * These view fields are filled by bindViews from the inflated container and are null before
     * the first inflation and after release.
     */
    private View slPlayerView;
    private View playerViewContainer;
    private CirclePlayerView voicePlayerView;
    private LivePlayerView livePlayerView;
    /**
     * Chosen by updatePlayerHelper to match the mini state; inflatePlayerView unbinds it and sets
     * it to null because it is bound to the previous live view.
     */
    private ILivePlayerHelper playerHelper;
    /**
     * Makes showPlayerView register voiceCallListener once and removePlayerView unregister it only
     * if it was registered.
     */
    private boolean voiceListenerAdded = false;
    /**
     * True from scheduling a delayed inflation until its runnable runs, so an attachPlayerView in
     * that window does not schedule a second inflation.
     */
    private boolean inflateScheduled;

    /**
     * Rebuilt on every inflation; pauses the live when a voice call channel is joined and restores
     * it when the channel is left.
     */
    private IVoiceMatchModuleService.IVoiceCallListener voiceCallListener;
    private LivePlayHelperListener helperListener = new LivePlayHelperListener() {
        @Override
        public void LivePlayerIDLE(boolean isIDLE) {
            onLivePlayerStateChanged(isIDLE);
        }
    };
    /**
     * The activity hosting the container and receiving this manager's lifecycle callbacks; null
     * after it is destroyed or after release.
     */
    private BaseActivity activity;

    /**
     * 初始化
     */
    private PlayerViewManager() {

    }

    private View.OnClickListener voicePlayerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    private View.OnClickListener livePlayerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (playerHelper != null) {
                playerHelper.removeListener();
            }
            // A minimized voice call blocks any navigation and only shows a toast; otherwise
            // jockey mini state opens the user's own studio, and any other state enters the
            // playing live only when its id is positive.
            if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCallMin(false, "")) {
                String tips = PPResUtil.getString4(R.string.base_voice_call_not_enter_room_tips);
                ShowUtils.showToast(ApplicationContext.getAppContext(), tips);
            } else {
                if (ZalneRaStateUtils.Companion.isJockeyMiniState()) {
                    startMyLiveStudio();
                } else {
                    long longExtra = ModuleServiceUtil.LiveService.livePlayerService.getLiveId();
                    if (longExtra > 0) {
                        enterLive(longExtra);
                    }
                }

            }
        }
    };

    /**
     * A jockey live id of 0 means there is no live to return to, so the live view is hidden
     * instead; mini polling is stopped before the studio activity starts.
     */
    private void startMyLiveStudio() {
        ILiveCommonModuleService iLiveCommonModuleService = ModuleServiceUtil.LiveService.liveCommonModuleService;
        if (iLiveCommonModuleService == null) return;
        long longExtra = iLiveCommonModuleService.getJockeyLiveId(); // live.id
        if (longExtra != 0) {
            Logz.d("starMytLivePlayerClick live.id = %s", longExtra);
            iLiveCommonModuleService.liveDataManagerStopLiveDataMiniPolling();
            Intent intent = iLiveCommonModuleService.getMyLiveStudioActivityIntent(activity, longExtra);
            activity.startActivity(intent);
        } else {
            livePlayerView.setVisibility(View.GONE);
        }
    }

    private void enterLive(long liveId) {
        // Only a live found in the cache can be entered; on a cache miss the live view is swapped
        // for the voice view.
        Live live = ModuleServiceUtil.LiveService.liveCommonModuleService.liveCacheGetLive(liveId);
        if (live != null) {
            Logz.d("mStartLivePlayerListener live.id = %s", live.id);
            //came from voice-call live, we should not let go back to another live
            if (ModuleServiceUtil.LiveService.liveModuleService.isPauseLeavingByVoice()) {
                ShowUtils.showToast(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.limit_join_live));
                return;
            }
            NavActivityUtils.startLiveStudio(activity, live.id, 0L, 0L);
        } else {
            livePlayerView.setVisibility(View.GONE);
            voicePlayerView.setVisibility(View.VISIBLE);
        }
    }

    public static PlayerViewManager getInstance() {
        if (null == instance) {
            synchronized (PlayerViewManager.class) {
                if (null == instance) {
                    instance = new PlayerViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * removePlayerView first detaches the container from its old parent, since a View with a
     * parent makes addView throw IllegalStateException; it also unregisters the voice call
     * listener.
     */
    private void addPlayerView(BaseActivity activity, View view) {
        if (view != null) {
            //一个activity只存在一个playView
            removePlayerView();
            PPLogUtil.logFormatted("addView " + activity.getClass().getSimpleName());
            this.activity.getRootView().addView(view);
        }
    }

    /**
     * Root already holds the player: nothing to do. Not found but a container exists or an
     * inflation is pending: reuse it; with a pending inflation and a null container, addPlayerView
     * does nothing and the runnable attaches it later. Otherwise delay 0 inflates and attaches
     * now, and a positive delay schedules it.
     */
    private void attachPlayerView(BaseActivity activity, int delay, View view) {
        // 没有全屏view返回到上级页面加上
        if (view == null && (playerViewContainer != null || inflateScheduled)) {
            addPlayerView(activity, playerViewContainer);
        } else {
            if (view == null) {
                if (delay == 0) {
                    inflatePlayerView();
                    addPlayerView(activity, playerViewContainer);
                } else {
                    inflateScheduled = true;
                    inflateDelayed(delay);
                }
            }
        }
    }

    /**
     * Callbacks are moved only when the activity changes, so attaching the same activity twice
     * does not register it twice.
     */
    private void registerActivity(BaseActivity activity) {
        PPLogUtil.logFormatted("add " + activity.getClass().getSimpleName());
        if (activity != this.activity) {
            if (this.activity != null) {
                PPLogUtil.logFormatted("unregister " + this.activity.getClass().getSimpleName());
                this.activity.unregisterActivityLifecycleCallbacks(this);
            }
            PPLogUtil.logFormatted("register " + activity.getClass().getSimpleName());
            activity.registerActivityLifecycleCallbacks(this);
        }
        this.activity = activity;
    }

    public void attachActivity(BaseActivity activity) {
        attachActivity(activity, 0);
    }

    /**
     * Order matters: registering first sets this.activity, which findPlayerView and inflation
     * read; the helper is updated after attaching so it binds the current live view; visibility is
     * refreshed last.
     */
    public void attachActivity(BaseActivity activity, int delay) {
        if (activity == null) {
            return;
        }
        registerActivity(activity);
        View view = findPlayerView();
        attachPlayerView(activity, delay, view);
        updatePlayerHelper();
        refreshPlayerView();
    }

    /**
     * Runs the resume logic even when the activity is not resumed, so the new host gets correct
     * visibility and resumed helpers at once.
     */
    private void refreshPlayerView() {
        onActivityResumed();
        if (activity != null && activity.isShowPlayerView) {
            showPlayerView();
        }
    }

    /**
     * A minimized voice call wins over jockey mini state, which wins over plain playback. A helper
     * of another type is unbound before replacement and one of the right type is kept; for
     * example, entering jockey mini state with a LivePlayerHelper unbinds it and creates a
     * MyLivePlayerHelper.
     */
    private void updatePlayerHelper() {
        if (ZalneRaStateUtils.Companion.isVoiceCallMiniState()) {
            if (playerHelper != null && !(playerHelper instanceof VoiceCallPlayerHelper)) {
                playerHelper.unBindAutoPlayerView();
            }
            if (playerHelper == null || !(playerHelper instanceof VoiceCallPlayerHelper)) {
                playerHelper = new VoiceCallPlayerHelper(livePlayerView, helperListener);
            }
        } else if (ZalneRaStateUtils.Companion.isJockeyMiniState()) { // 当前是否开播
            if (playerHelper != null && !(playerHelper instanceof MyLivePlayerHelper)) {
                playerHelper.unBindAutoPlayerView();
            }
            if (playerHelper == null || !(playerHelper instanceof MyLivePlayerHelper)) {
                playerHelper = new MyLivePlayerHelper(livePlayerView, helperListener);
            }
        } else {
            if (playerHelper != null && !(playerHelper instanceof LivePlayerHelper)) {
                playerHelper.unBindAutoPlayerView();
            }
            if (playerHelper == null || !(playerHelper instanceof LivePlayerHelper)) {
                playerHelper = new LivePlayerHelper(livePlayerView, helperListener);
            }
        }
    }

    /**
     * 延迟加载播放器
     *
     * @param delay
     */
    private void inflateDelayed(int delay) {
        // The runnable reads this.activity when it runs, which may be a later activity than when
        // it was scheduled; if that is null, inflatePlayerView returns and nothing is inflated.
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inflateScheduled = false;
                inflatePlayerView();
                updatePlayerHelper();
                addPlayerView(activity, playerViewContainer);
                refreshPlayerView();
            }
        }, delay);
    }

    private void bindViews() {
        if (playerViewContainer != null) {
            slPlayerView = playerViewContainer.findViewById(R.id.sl_player_view);
            voicePlayerView = (CirclePlayerView) playerViewContainer.findViewById(R.id.voice_player_view);
            voicePlayerView.setOnClickListener(voicePlayerClickListener);
            livePlayerView = (LivePlayerView) playerViewContainer.findViewById(R.id.live_player_view);
            livePlayerView.setOnClickListener(livePlayerClickListener);
        }
    }
    /**
     * 加载播放器
     */
    private void inflatePlayerView() {
        if (activity == null) {
            return;
        }

        PPLogUtil.logFormatted("mPlayerView  inflate");
        // Passing the root with attachToRoot false gives the layout the root's layout params while
        // leaving the actual attach to addPlayerView.
        playerViewContainer = LayoutInflater.from(ApplicationContext.getAppContext())
                .inflate(R.layout.view_circle_player, activity.getRootView(), false);
        bindViews();

        PPLogUtil.logFormatted("mPlayerView  inflate");
        playerViewContainer = LayoutInflater.from(ApplicationContext.getAppContext())
                .inflate(R.layout.view_circle_player, activity.getRootView(), false);
        bindViews();
        // The helper was bound to the previous live view, so it is dropped; the next
        // updatePlayerHelper builds one around the fresh views.
        if (playerHelper != null) {
            playerHelper.unBindAutoPlayerView();
            playerHelper = null;
        }


        voiceCallListener = new IVoiceMatchModuleService.IVoiceCallListener() {
            @Override
            public void onJoinChannel() {
                ModuleServiceUtil.LiveService.liveModuleService.startLeaveLivePause();
            }

            @Override
            public void onCreateChannelFailed(int reason) {

            }

            @Override
            public void onLeaveChannel(int reason) {
                ModuleServiceUtil.LiveService.liveModuleService.restoreLivePause();
            }
        };
    }

    /**
     * Idle hides both child views; active shows only the live view. The null check covers
     * callbacks arriving before inflation or after release.
     */
    private void onLivePlayerStateChanged(boolean isIDLE) {
        PPLogUtil.logFormatted("onLivePlayerStateChanged  isIdle=%s", isIDLE);
        if (livePlayerView == null || voicePlayerView == null) {
            return;
        }
        try {
            if (isIDLE) {
                livePlayerView.setVisibility(View.GONE);
                voicePlayerView.setVisibility(View.GONE);
            } else {
                livePlayerView.setVisibility(View.VISIBLE);
                voicePlayerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    private void removePlayerView() {
        if (playerViewContainer != null) {
            ViewParent viewParent = playerViewContainer.getParent();
            if (viewParent != null) {
                ((ViewGroup)viewParent).removeView(playerViewContainer);
            }
        }
        // Unregisters the voice call listener together with detaching the view, so an overlay not
        // on screen does not pause or restore the live.
        if (voiceListenerAdded && voiceCallListener != null) {
            voiceListenerAdded = false;
            ModuleServiceUtil.VoiceCallService.voiceMatchModuleService.removeOnVoiceCallListener(voiceCallListener);
        }
    }

    /**
     * The listener is registered even when the container stays hidden; the container becomes
     * visible only if the host activity allows the player.
     */
    public void showPlayerView() {
        if (!voiceListenerAdded && voiceCallListener != null) {
            voiceListenerAdded = true;
            ModuleServiceUtil.VoiceCallService.voiceMatchModuleService.addOnVoiceCallListener(voiceCallListener);
        }
        if (playerViewContainer != null
                && activity != null && activity.isShowPlayerView) {
            playerViewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the container's layout space.
     */
    public void hidePlayerView() {
        PPLogUtil.logFormatted("hidePlayerView");
        if (playerViewContainer != null) {
            playerViewContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only runs while the live view is visible; each call animates from 0 to the target, so a
     * target of 0 snaps back in 1 ms, otherwise over 200 ms.
     */
    public void translatePlayerView(int translationY) {
        if (playerViewContainer != null && livePlayerView.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(playerViewContainer, "translationY", 0f, translationY);
            // 位移为0时1毫秒，否则200毫秒
            long costTime = translationY == 0 ? 1 : 200;
            animator.setDuration(costTime);
            animator.start();
        }
    }

    /**
     * 清除播放器视图、播放器状态及单例
     */
    public void release() {
        // Clears the global mini state so a later attach picks the plain live helper, then
        // detaches and drops every view so the next getInstance starts empty.
        ZalneRaStateUtils.Companion.setNoMiniState();
        removePlayerView();
        playerViewContainer = null;
        voicePlayerView = null;
        livePlayerView = null;
        playerHelper = null;
        activity = null;
        instance = null;
    }

    /**
     * Relies on registerActivity having set activity; since sl_player_view lives in the inflated
     * layout, a non-null result means the container is already in this root.
     */
    private View findPlayerView() {
        //一个activity只存在一个playerView
        View playerView = activity.getRootView().findViewById(R.id.sl_player_view);
        return playerView;
    }

    @Override
    public void onActivityCreated() {

    }

    @Override
    public void onActivityPaused() {

    }

    @Override
    public void onActivityResumed() {
        if (activity != null) {
            if (activity.isShowPlayerView) {
                showPlayerView();
            } else {
                hidePlayerView();
            }
            if (voicePlayerView != null) {
                voicePlayerView.onActivityResume();
                voicePlayerView.onActivityStop();
            }
            if (playerHelper != null) {
                playerHelper.onActivityResume();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState() {

    }

    @Override
    public void onActivityStarted() {

    }

    @Override
    public void onActivityStopped() {
        if (activity != null) {
            if (voicePlayerView != null) {
                voicePlayerView.release();
            }
            if (playerHelper != null) {
                playerHelper.onActivityStop();
            }
        }
    }

    @Override
    public void onActivityDestroyed() {
        if (activity != null) {
            removePlayerView();
        }
        activity = null;
    }
}

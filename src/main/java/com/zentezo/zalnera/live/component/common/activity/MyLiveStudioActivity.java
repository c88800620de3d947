package com.zentezo.zalnera.live.component.common.activity;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentManager;
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FireWorkView;
import com.zentezo.zalnera.live.component.common.widget.LiveViewPager;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomPk.delegate.LiveCrossRoomPKDialogDelegate;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveModeChangeEvent;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveDolphinViewDelegate;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveRoundPkDialogDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.event.LiveRoomTypeEvent;
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager;
import com.zentezo.zalnera.live.service.common.manager.LiveActivitiesManager;
import com.zentezo.zalnera.live.service.common.mvp.presenter.AvatarWidgetPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveWidgetPresenter;
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveDataViewModel;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.scene.IRoomInfoTopicContract;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.bean.PPSimpleShareLiveInfo;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import java.util.Locale;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveStudioActivity extends BaseLiveAnimActivity
        implements NotificationObserver,
                ScreenTopMessageView.OnScreenTopMessage,
                SetAppDisplayInfoFunction.JSFunctionLiveInterface,
                GetLiveRoomTypeInterface,
                SoundFunctionInterface,
                BaseGameEmotionsView.OnLiveEmotionClickListener,
                FansNotifyComponent.IView,
                WidgetFunctionInterface,
                ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter,
                ILiveMiniGameParentContainer,
                LiveIChatListCallback {


    /**
     * Static, so it is shared across every instance of this activity. A second instance overwrites
     * the value the first one set.
     */
    public static long currentLiveId;
    /**
     * Computed once, when the class loads, from the screen height despite the field's name. If the
     * screen size changes later, this value stays fixed for the life of the process.
     */
    private static final int quarterScreenWidth = ViewUtils.getScreenHeight(ApplicationContext.getAppContext()) / 4;
    public static int funModeType = 0;

    private CountDownTimer countDownTimer;
    private boolean isCountingDown = false;

    private ActivityMyLiveBinding binding;

    private boolean isPlayerReady = false;
    private Runnable pendingTask;
    private Runnable delayedTask;
    private CommonEffectInfo effectInfo;
    private ActivitySoftKeyboardDelgate softKeyboardDelegate;
    private LiveEmotionsView emotionsView;
    private int funMode = 0;
    private boolean isChatExpanded = true;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private PopupWindow popupWindow;
    private boolean hasLoadedConfig;

    private String lastSessionKey;
    private String extraInfoText;

    private boolean isChatListShown;

    public LiveIRoomInfoHeadView mMyLiveHeadView;

    private CallStateListener phoneStateListener;

    private ValueAnimator bgFadeAnimator;

    private boolean isInBackground;

    public LiveMainPresenter mLiveMainPresenter;

    private String liveTitleText;
    private ValueAnimator chatAnimator;
    private LivePKButton pkButton;

    private int currentMode;

    private LiveSendGiftViewModel sendGiftViewModel;

    private ActivityWeakRunnable delayedRunnable;

    private LiveIToobarRenderView toolbarRenderView;

    private IRoomChatPlatformService chatPlatformService;
    private TelephonyManager telephonyManager;
    private FrameLayout contentContainer;

    private boolean isGuideVisible = false;
    private LiveConfigViewModel configViewModel;
    private IGuideViewer guideViewer;
    private AvatarWidgetPresenter avatarWidgetPresenter;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private boolean guideShown;
    private PPDolphinRoundPKViewModel dolphinPkViewModel;
    private LiveDolphinViewDelegate dolphinViewDelegate;
    private LiveRoundPkDialogDelegate roundPkDialogDelegate;
    private LiveCrossRoomPKDialogDelegate crossRoomPkDialogDelegate;

    private long currentPalaceGameId;

    public long mLiveId;
    private RelativeLayout relativeContainer;
    private LiveIRoomInfoHeadRankView headRankView;
    private View bottomContainerView;
    private View headerView;
    private IRoomInfoPlatformService roomInfoPlatformService;

    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveMainCommentContract.IView commentView;
    private FunModeViewModel funModeViewModel;
    private LiveDataViewModel liveDataViewModel;

    private LiveInputComponent.IPresenter inputPresenter;
    private View emotionPanelView;
    private LiveWidgetPresenter widgetPresenter;
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    private FireWorkView fireWorkView;
    private LiveDanmuPresenter danmuPresenter;

    private LiveActivitiesManager activitiesManager;
    private LiveActivitiesManager.LiveActivitiesListener activitiesListener;

    private LiveInviteShareComponent inviteShareComponent;
    private LiveDanmuContainer danmuContainer;
    private LiveCastScreenViewModel castScreenViewModel;
    private SafeDialog loadingDialog;
    private View dialogHolderView;
    private boolean castScreenFlag;
    private boolean isCalling;
    private View castScreenView;
    private ScreenTopMessageView screenTopMessageView;
    private Handler handler = new Handler();
    private long cardSourceId = 0L;
    // Advances the elapsed time by one second and schedules the next tick
    private Runnable timeTickRunnable = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(16797);
            MyLiveStudioActivity activity = MyLiveStudioActivity.this;
            // Adds exactly 1000 ms per tick instead of reading a clock, so any delay in running
            // the callback makes the elapsed time fall behind wall time. The tick reposts itself
            // with no stop check, so it runs until its callbacks are removed from the handler.
            MyLiveStudioActivity.accessSetElapsedMillis(activity, MyLiveStudioActivity.accessElapsedMillis(activity) + 1000L);
            // The runnable is fetched through the accessor rather than passed as this, so whatever
            // runnable the field holds at post time is the one that gets scheduled next.
            MyLiveStudioActivity.accessHandler(MyLiveStudioActivity.this)
                    .postDelayed(MyLiveStudioActivity.accessTickRunnable(MyLiveStudioActivity.this), 1000L);
            MethodTracer.o(16797);
        }
    };
    public boolean isCloseLive = false;
    public static final String KEY_LIVE_ID = "key_live_id";
    public static final String KEY_IS_SAVE_RECORD = "key_is_save_record";
    public static final String KEY_IS_FROM_CRASH = "key_is_from_crash";
    public static final String KEY_SHOWN_SHARE_VIEW = "key_shown_share_view";
    public static final String KEY_HIDE_MODE_RECOVER_LIVE_ID = "key_hide_mode_recover_live_id";
    public static final String KEY_IS_FROM_CHANNEL = "key_is_from_channel";

    private boolean isRebootLive = false;
    private boolean isLiveStarted;
    private long enterTime;

    private boolean isCrossRoomPk;

    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    private final Runnable hideSeatEffectsRunnable;
    private final LiveCrossRoomPKDialogDelegate.Host crossRoomPkHost;
    private boolean isRoomReady;

    public MyLiveStudioActivity() {
        MyLiveStudioActivity activity = this;
        // The lambda captures the activity through a local, so hideSeatEffects runs against this
        // instance whenever the runnable is posted, even after the activity has finished.
        hideSeatEffectsRunnable = () -> activity.hideSeatEffects();
        crossRoomPkHost = new LiveCrossRoomPKDialogDelegate.Host() {
            @Override
            public FragmentManager getDialogFragmentManager() {
                MethodTracer.i(16833);
                // Returns null once the activity is finishing or destroyed, so callers must check
                // for null before showing a dialog. Returning the fragment manager at that point
                // could lead to a state-loss failure on commit.
                if (!MyLiveStudioActivity.this.isFinishing() && !MyLiveStudioActivity.this.isDestroyed()) {
                    FragmentManager supportFragmentManager = MyLiveStudioActivity.this.getSupportFragmentManager();
                    MethodTracer.o(16833);
                    return supportFragmentManager;
                }
                MethodTracer.o(16833);
                return null;
            }

            @Override
            public View getMiniViewParent() {
                // The binding may not exist yet, before the layout is inflated, or may be gone. In
                // that case no mini view parent is offered.
                if (MyLiveStudioActivity.accessBinding(MyLiveStudioActivity.this) == null) {
                    return null;
                }
                return MyLiveStudioActivity.accessBinding(MyLiveStudioActivity.this).miniViewParent;
            }
        };
        isRoomReady = false;
        currentPalaceGameId = 0L;
    }

    private void handleSoftKeyboardClose() {
        MethodTracer.i(16940);
        PPLogUtil.logFormatted("%s handleSoftKeyboardClose");
        binding.liveStudioMainChatContainer.setListAtBottom(false);
        MethodTracer.o(16940);
    }

    /**
     * Returns null, which stands for Unit, so the method can serve as the body of the Kotlin topic
     * callback. It bails out if the activity is finishing or destroyed, because the callback may
     * arrive after the screen has closed.
     */
    private Unit shareLiveInfo(String userName, String liveTitle, String liveDescription, String imagePhotoUrl) {
        MethodTracer.i(17076);
        if (isFinishing() || isDestroyed()) {
            MethodTracer.o(17076);
            return null;
        }
        if (inviteShareComponent != null) {
            inviteShareComponent.showInviteDialog(new PPSimpleShareLiveInfo(
                    JockeyLiveManager.getInstance().getCurrentUserId(),
                    getLiveId(),
                    liveTitle,
                    liveDescription,
                    imagePhotoUrl,
                    userName));
        }
        MethodTracer.o(17076);
        return null;
    }

    private void refreshSeatLayout(boolean isLightMode) {
        MethodTracer.i(16984);
        // The interactive live state is resynced with the current online count before the dolphin
        // views are changed.
        syncInteractiveLive(LivePlayerHelper.getInstance().getOnlineCount());
        if (isLightMode) {
            resetDolphinView();
        } else {
            // Outside light mode, the dolphin view and the round PK dialog are both released.
            // Light mode only resets the dolphin view.
            releaseDolphinView();
            releaseRoundPkDialog();
        }
        MethodTracer.o(16984);
    }

    private void handleSoftKeyboardOpen() {
        MethodTracer.i(16939);
        PPLogUtil.logFormatted("%s handleSoftKeyboardOpen");
        CobubEventUtils.reportLiveInputClick();
        binding.liveStudioMainChatContainer.setListAtBottom(false);
        if (toolbarRenderView != null) {
            toolbarRenderView.onSoftKeyboardOpen();
        }
        MethodTracer.o(16939);
    }

    /**
     * 查询主题 和分享
     */
    private void queryTopicAndShare(String userName) {
        MethodTracer.i(17075);
        if (isFinishing() || isDestroyed()) {
            MethodTracer.o(17075);
            return;
        }
        if (inviteShareComponent == null) {
            // The share component is built lazily, once, for the live id at that moment. Later
            // calls reuse it, even if getLiveId has changed since.
            inviteShareComponent = new LiveInviteShareComponent.Builder()
                    .setLiveId(getLiveId())
                    .build();
        }
        IRoomInfoTopicContract opService = roomInfoPlatformService;
        if (opService != null) {
            // The share dialog only appears after the topic query comes back. If there is no room
            // info service, nothing is shown.
            opService.queryTopic(getLiveId(), (liveTitle, liveDescription, imagePhotoUrl) -> shareLiveInfo(userName, liveTitle, liveDescription, imagePhotoUrl));
        }
        MethodTracer.o(17075);
    }

    private void toggleMicMute() {
        MethodTracer.i(16935);
        LiveEngineManager engineManager = LiveEngineManager.INSTANCE;
        engineManager.toggleMic();
        // The mute event is logged as status 0 when the mic is open and 1 when it is closed. The
        // value is read after toggling, so it records the new state.
        UmsAgent.f(getContext(),
                "EVENT_LIVE_STATION_VIEW_MUTE", String.format(Locale.CHINA, "{\"status\":\"%d\"}", engineManager.isMicOpen() ? 0 : 1));
        // Dereferences toolbarRenderView without a null check. Unlike the keyboard handlers, this
        // assumes the toolbar has already been set up.
        toolbarRenderView.setMyLiveMicStatus(engineManager.isMicOpen());
        ShowUtils.showConfigToast(this,
                getString(engineManager.isMicOpen() ?
                        com.dorvinia.cylavik.livebusiness.R.string.mlive_open_mic_tip :
                        com.dorvinia.cylavik.livebusiness.R.string.mlive_close_mic_tip));
        MethodTracer.o(16935);
    }

    private void stopDolphinRound() {
        MethodTracer.i(16988);
        if (dolphinViewDelegate != null) {
            dolphinViewDelegate.resetQuickGiftButton();
        }
        MethodTracer.o(16988);
    }

    private void updateChatLayoutMargin(boolean isGame) {
        MethodTracer.i(16967);
        boolean isFunIsOpen = isInFunModeRoom();
        int topLayoutSpace = 0;
        // Chat is pushed below the game only when a game is shown and fun mode is on. For example,
        // a 600 px game view with a 60 px status bar gives a top offset of 300 + 60 = 360 px.
        if (isGame && isFunIsOpen) {
            topLayoutSpace = getInteractGameViewHeight() / 2 + LiveViewPager.statusBarHeight;
        }
        if (danmuContainer != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) danmuContainer.getLayoutParams();
            // Mode eleven always gives the danmu container a fixed 68 dp top margin, whatever the
            // game offset is.
            if (FunModeManager.getInstance().isModeEleven()) {
                params.setMargins(0, ViewUtils.dpToPx(68.0F), 0, 0);
            } else {
                params.setMargins(0, topLayoutSpace, 0, 0);
            }
            danmuContainer.setLayoutParams(params);
        }
        if (isFunIsOpen) {
            updateMiniGameModeChatHeight();
        } else {
            if (binding.liveStudioMainChatContainer != null) {
                // While the guide is visible, the chat list top margin is reset to zero. The danmu
                // container keeps the offset it was given above.
                if (isGuideVisible) {
                    topLayoutSpace = 0;
                }
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) binding.liveStudioMainChatContainer.getLayoutParams();
                marginParams.setMargins(0, topLayoutSpace, 0, 0);
                binding.liveStudioMainChatContainer.setLayoutParams(marginParams);
            }
        }
        MethodTracer.o(16967);
    }

    private void updateMaxLiveTime(long serverTime, int status) {
        MethodTracer.i(16952);
        // The start time only ever moves forward. It is updated only when status is 1 and the
        // server time is strictly later than the current start, so older or equal server times are
        // ignored. Because the value is already greater than enterTime at that point, Math.abs
        // leaves any positive server time unchanged.
        if (status == 1 && serverTime > enterTime) {
            enterTime = Math.abs(serverTime);
        }
        renderLiveStatus(status);
        MethodTracer.o(16952);
    }

    private void registerLiveActivities() {
        MethodTracer.i(16889);
        // Removes a pending delayed runnable and drops the previous listener's registration before
        // a new manager and listener are built. Without this, calling the method twice would leave
        // two EventBus subscribers, and each LiveModeChangeEvent would post a LiveRoomTypeEvent
        // twice.
        if (delayedRunnable != null) {
            ApplicationUtils.mainHandler.removeCallbacks(delayedRunnable);
        }
        if (activitiesListener != null && EventBus.getDefault().isRegistered(activitiesListener)) {
            EventBus.getDefault().unregister(activitiesListener);
        }
        activitiesManager = new LiveActivitiesManager(this, LiveActivitiesManager.sDefaultState);
        activitiesListener = new LiveActivitiesManager.LiveActivitiesListener() {
            @Override
            public ViewGroup getViewContainer() {
                MethodTracer.i(16836);
                // The listener hands back the first child of the H5 container, but only when that
                // child is a ViewGroup. An empty container, or a child that is a plain view, gives
                // null.
                if (MyLiveStudioActivity.accessBinding(MyLiveStudioActivity.this).liveH5Container != null
                        && MyLiveStudioActivity.accessBinding(MyLiveStudioActivity.this).liveH5Container.getChildCount() > 0) {
                    View tempView = MyLiveStudioActivity.accessBinding(MyLiveStudioActivity.this).liveH5Container.getChildAt(0);
                    if (tempView != null && tempView instanceof ViewGroup) {
                        ViewGroup webParent = ((ViewGroup) tempView);
                        MethodTracer.o(16836);
                        return webParent;
                    }
                }
                MethodTracer.o(16836);
                return null;
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onLiveModeChangeEvent(LiveModeChangeEvent event) {
                MethodTracer.i(16837);
                // Every mode change is re-broadcast as a room type event for the current live id,
                // with type 1. The content of the incoming event is not used.
                LiveRoomTypeEvent liveRoomTypeEvent = new LiveRoomTypeEvent(mLiveId, 1);
                EventBus.getDefault().post(liveRoomTypeEvent);
                MethodTracer.o(16837);
            }
        };
        activitiesManager.setListener(activitiesListener, isInBackground);
        // Registration happens after setListener, so the manager is wired up before any event can
        // reach the listener.
        EventBus.getDefault().register(activitiesListener);
        MethodTracer.o(16889);
    }

    private void onAnchorPushStarted() {
        MethodTracer.i(16949);
        UmsAgent.d(ApplicationContext.getAppContext(),
                "EVENT_ANCHOR_LIVE_PUSH");
        fansNotifyPresenter.requestFansNotifyState();
        MethodTracer.o(16949);
    }

    private void updateChatLayout(boolean isFun, boolean isAnim) {
        MethodTracer.i(17049);
        // Any running background fade is cancelled first, so that it cannot overwrite the
        // visibility and z-order set below.
        cancelBgFadeAnimator();
        int height;
        if (LiveModeManager.INSTANCE.isEntertainment()) {
            // The seat area is 64 dp in entertainment mode and 96 dp otherwise. That height is
            // passed to both the fun mode layout and the seat animation.
            height = ViewUtils.dpToPx(64.0F);
        } else {
            height = ViewUtils.dpToPx(96.0F);
        }

        if (isFun) {
            // In fun mode the chat background is raised to z 1 and the toolbar to z 2, so the
            // toolbar draws above the background. Outside fun mode both go back to z 0.
            binding.ivChatContainerBg.setTranslationZ(1.0F);
            binding.ivChatContainerBg.setVisibility(View.VISIBLE);
            binding.liveChatToolbar.setTranslationZ(2.0F);
            showFunModeLayout(height);

            if (dolphinViewDelegate != null) {
                dolphinViewDelegate.hideViews();
            }
        } else {
            binding.ivChatContainerBg.setTranslationZ(0.0F);
            binding.ivChatContainerBg.setVisibility(View.GONE);
            binding.liveChatToolbar.setTranslationZ(0.0F);
            animateSeatContainer(height, isAnim);

            if (dolphinViewDelegate != null) {
                dolphinViewDelegate.showScorerSeats(contentContainer);
                if (dolphinPkViewModel != null && dolphinPkViewModel.getRoundDataLiveData().getValue() != null) {
                    DolphinRoundModel dolphinRoundModel = (DolphinRoundModel) dolphinPkViewModel.getRoundDataLiveData().getValue();
                    long userId = dolphinRoundModel.getSingerUserID();
                    // The quick gift button appears only while someone is singing and the singer
                    // is not the logged-in user, so hosts never get a button for gifting
                    // themselves.
                    if (dolphinRoundModel.getStatus().isSingingPhase() && userId != LoginUserInfoUtil.getUserId()) {
                        dolphinViewDelegate.showQuickGiftButton(contentContainer, userId);
                    }
                }
            }
        }
        // The seat view is fetched again after the layout change, so the gift path animation
        // targets where the seats are now.
        View seatView = getSeatView();
        binding.giftPathAnimView.setSeatView(seatView);
        MethodTracer.o(17049);
    }
}

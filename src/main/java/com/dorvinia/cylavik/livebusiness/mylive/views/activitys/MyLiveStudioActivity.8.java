package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.event.LiveChatEnterNoticeUserEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveRefreshBubbleEffectEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.util.AnchorExitLiveDialogHelper;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveUserDecorationCache;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGame.manager.LivePalaceFloatScreenManager;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.platform.RoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveInviteDialogManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveAllStarPlanEntrance;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.LiveFunGuestJoinCallManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.LivePalaceEffectManager;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.cobub.LiveListenerDurationTask;
import com.zentezo.zalnera.livebusiness.kotlin.cobub.WheatDurationTask;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.js.WidgetFunctionInterface;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager;
import com.zentezo.zalnera.livebusiness.kotlin.live.manager.LivePlayerVoiceCallListenHelp;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.base.utils.ZalneRaStateUtils;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.common.events.EndLiveEvent;
import com.zalnera.common.svga.SvgaLocalManager;
import com.zalnera.common.utils.CommonNotificationUtils;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.RoomTypeCallback;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveAtUserEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveAtUserListSelectEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveUserHeadClickEvent;
import com.dorvinia.cylavik.livebusiness.common.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.component.LiveDataComponent;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveActivitiesManager;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveUserCache;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveUtils;
import com.dorvinia.cylavik.livebusiness.common.views.FireWorkView;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.livebusiness.interactiveplay.service.LiveInteractiveManager;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveStartUserCardHelper;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.managers.JockeyLiveManager;
import com.dorvinia.cylavik.livebusiness.mylive.managers.MyLiveSendMessageManager;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveStudioActivity extends BaseLiveAnimActivity implements NotificationObserver, LiveChatListItem.OnUserIconListener, ScreenTopMessageView.OnScreenTopMessage, SetAppDisplayInfoFunction.JSFunctionLiveInterface, GetLiveRoomTypeInterface, LiveDataComponent.ILiveDataView, SoundFunctionInterface, BaseGameEmotionsView.OnLiveEmotionClickListener, FansNotifyComponent.IView, WidgetFunctionInterface, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter, ILiveRoomGameParentContainer {
    public static long currentLiveId;
    private LiveInviteShareComponent inviteShareComponent;
    private SafeDialog safeDialog;
    private CountDownTimer countDownTimer;
    private boolean isFromChannel;
    private LiveIToobarRenderView toolbarRenderView;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private boolean isAnimating;
    private LiveEmotionsView emotionsView;
    private IGuideViewer guideViewer;
    private ActivitySoftKeyboardDelgate softKeyboardDelegate;
    private LiveActivitiesManager.LiveActivitiesListener activitiesListener;
    protected LiveSvgaUserRelationLayout svgaUserRelationLayout;
    private ActivityMyLiveBinding binding;
    private FrameLayout containerLayout;
    private ScreenTopMessageView screenTopMessageView;
    private View rootView;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveDanmuContainer danmuContainer;
    private LiveDanmuPresenter danmuPresenter;
    private FireWorkView fireWorkView;
    private RelativeLayout relativeLayout;
    private LiveActivitiesManager activitiesManager;
    private boolean hasShownShareView;
    private IRoomInfoPlatformService roomInfoPlatformService;
    public long mLiveId;
    private long timestamp;
    private LiveSendGiftViewModel sendGiftViewModel;
    private TelephonyManager telephonyManager;
    private CallStateListener phoneStateListener;
    private DelayedActivityTask delayedRunnable;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveInputComponent.IPresenter inputPresenter;
    private LiveDataPresenter dataPresenter;
    private Runnable pendingRunnable;
    private LiveWidgetPresenter widgetPresenter;
    private Handler handler = new Handler();
    private long lastCheckTime = 0L;
    private boolean isAudioMuted = false;
    private boolean isKeyboardOpen = false;
    private boolean isInitialized = false;
    private final Runnable chatCleanupRunnable;

    // Room type: 0 normal room, 1 fun mode, 4 fun mode with an active fun switch
    public int getLiveRoomType() {
        MethodTracer.i(115024);
        boolean isFunMode = FunModeManager.getInstance().isFunMode();
        Boolean isFunModeBoxed = isFunMode;
        int roomType = 1;
        PPLogUtil.logFormatted("jdoe getHeight, getLiveRoomType isFunMode = %b", isFunModeBoxed);
        if (isFunMode) {
            LiveFunData liveFunData = FunModeManager.getInstance().getLiveFunData(getLiveId());
            if (liveFunData != null) {
                LiveFunSwitch funSwitch = liveFunData.funSwitch;
                if (funSwitch != null && funSwitch.funModeType != 0 && FunModeManager.getInstance().isFunSwitchOn()) {
                    roomType = 4;
                }
            }
        } else {
            roomType = 0;
        }
        MethodTracer.o(115024);
        return roomType;
    }

    @Override
    @Nullable
    public View getMiniGameExit() {
        MethodTracer.i(115114);
        View view = findViewById(com.dorvinia.cylavik.livebusiness.R.id.liveMiniGameExit);
        MethodTracer.o(115114);
        return view;
    }

    @Override
    public Context getObserverContext() {
        return this;
    }

    public LiveDataComponent.ILiveDataPresenter getLiveDataPresenter() {
        return null;
    }

    @Override
    public void getRoomType(String str, RoomTypeCallback roomTypeCallback) {
        MethodTracer.i(115023);
        // Long.parseLong throws NumberFormatException on a null or non-numeric id. The callback
        // fires only when the id matches this room; otherwise it is never called.
        if (Long.parseLong(str) == getLiveId()) {
            roomTypeCallback.onRoomTypeChanged(getLiveRoomType());
        }
        MethodTracer.o(115023);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJokeyHeadClickEvent(LiveUserHeadClickEvent liveUserHeadClickEvent) {
        MethodTracer.i(115133);
        // Only positive user ids open a card. A null event is ignored, but a null userId would
        // throw on longValue().
        if (liveUserHeadClickEvent != null && liveUserHeadClickEvent.userId.longValue() > 0) {
            LiveStartUserCardHelper.showHeadUserCard(this, liveUserHeadClickEvent.userId.longValue(), this.mLiveId, this.lastCheckTime, liveUserHeadClickEvent.getPosition());
            MethodTracer.o(115133);
            return;
        }
        MethodTracer.o(115133);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerRefreshBubbleEffectEvent(LiveRefreshBubbleEffectEvent liveRefreshBubbleEffectEvent) {
        MethodTracer.i(115135);
        PPLogUtil.logFormatted("%s", "get event handlerRefreshBubbleEffectEvent");
        loadCommentBubbleEffects();
        MethodTracer.o(115135);
    }

    @Override
    public void hideGuide() {
    }

    @Override
    public boolean isShowInternalLivePush() {
        return false;
    }

    @Override
    public void onAllStarPlanEntrance(@Nullable LiveAllStarPlanEntrance liveAllStarPlanEntrance) {
        MethodTracer.i(115129);
        LiveIRoomInfoHeadRankView liveIRoomInfoHeadRankView = this.headRankView;
        if (liveIRoomInfoHeadRankView != null) {
            liveIRoomInfoHeadRankView.onAllStarPlanEntrance(liveAllStarPlanEntrance);
        }
        MethodTracer.o(115129);
    }

    public void onAtClick(LiveUser liveUser) {
        MethodTracer.i(115087);
        if (liveUser == null) {
            MethodTracer.o(115087);
            return;
        }
        // With comments banned for this live, the click does nothing. A logged-out user is sent to
        // login with request code 4098 instead of getting an @ mention.
        if (!LiveUtils.isCommentBanned(this.mLiveId)) {
            if (!LoginUserInfoUtil.isLogin() && getBaseActivity() != null) {
                ModuleServiceUtil.LoginService.service.loginEntranceForResult(getBaseActivity(), 4098);
                MethodTracer.o(115087);
                return;
            }
            // Order matters here: the name text goes in first, then focus, then the chat container
            // records the mentioned user, and the keyboard opens last.
            this.toolbarRenderView.appendEditTextChar(liveUser.name);
            this.toolbarRenderView.editRequestFocus();
            LiveChatContainerView liveChatContainerView = this.binding.chatContainer;
            if (liveChatContainerView != null) {
                liveChatContainerView.addAtUser(liveUser);
            }
            this.toolbarRenderView.showKeyBordDelay();
        }
        MethodTracer.o(115087);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAtClickEvent(final LiveAtUserEvent liveAtUserEvent) {
        MethodTracer.i(115090);
        // Handled 500 ms later on the main handler, so a dialog or list that raised the event can
        // close first. The posted runnable is never removed, so it can still run after onDestroy.
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(114952);
                // When clearText is set, the input is emptied before the @ name is appended, so
                // the name replaces the existing text rather than adding to it.
                if (liveAtUserEvent.clearText) {
                    MyLiveStudioActivity.getToolbarRenderView(MyLiveStudioActivity.this).setEditText("", true);
                }
                MyLiveStudioActivity.this.onAtClick((LiveUser) liveAtUserEvent.data);
                MethodTracer.o(114952);
            }
        }, 500L);
        MethodTracer.o(115090);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAtUserListSelectEvent(final LiveAtUserListSelectEvent liveAtUserListSelectEvent) {
        MethodTracer.i(115091);
        // Same 500 ms delay as the single-user @ event, so selections from the user list apply
        // after the list closes.
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(114953);
                MyLiveStudioActivity.updateLiveUsersFor(MyLiveStudioActivity.this, (List) liveAtUserListSelectEvent.data);
                MethodTracer.o(114953);
            }
        }, 500L);
        MethodTracer.o(115091);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(115040);
        CobraClickReport.b();
        // The first callback stops this activity's data presenter and sets the palace-game flag to
        // true. The second closes the live room. The helper's dialog picks which one runs.
        AnchorExitLiveDialogHelper.showExitDialog(this, new Function0() {
            public Unit exitAndDestroy() {
                MethodTracer.i(114981);
                MyLiveStudioActivity.setPalaceGameShown(MyLiveStudioActivity.this, true);
                MyLiveStudioActivity.getDataPresenter(MyLiveStudioActivity.this).onDestroy();
                MethodTracer.o(114981);
                return null;
            }

            @Override
            public Object invoke() {
                MethodTracer.i(114982);
                Unit exitAndDestroy = exitAndDestroy();
                MethodTracer.o(114982);
                return exitAndDestroy;
            }
        }, new Function0() {
            public Unit closeRoomAction() {
                MethodTracer.i(114916);
                MyLiveStudioActivity.closeLive(MyLiveStudioActivity.this);
                MethodTracer.o(114916);
                return null;
            }

            @Override
            public Object invoke() {
                MethodTracer.i(114917);
                Unit closeRoomAction = closeRoomAction();
                MethodTracer.o(114917);
                return closeRoomAction;
            }
        });
        MethodTracer.o(115040);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        MethodTracer.i(114990);
        // Keep the screen on for the whole session; 128 is the window flag for keeping the screen
        // on. It is added before super.onCreate so it holds from the first frame.
        getWindow().addFlags(128);
        // Sets the enter animation before super.onCreate so the slide-up transition is used when
        // this screen opens.
        overridePendingTransition(com.dorvinia.cylavik.livebusiness.R.anim.enter_bottomtotop, com.dorvinia.cylavik.livebusiness.R.anim.no_anim);
        super.onCreate(bundle);
        CommonStatusBarUtil.setTransparentStatusBar(this);
        CommonStatusBarUtil.setStatusBarLightMode(this, false);
        // A non-null bundle means the activity is being recreated. The restored IS_REBOOT_LIVE
        // flag suppresses the top-right share tip further down.
        if (bundle != null) {
            this.isAudioMuted = bundle.getBoolean("IS_REBOOT_LIVE", false);
        }
        binding = ActivityMyLiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.mLiveId = getIntent().getLongExtra("key_live_id", 0);
        boolean booleanExtra = getIntent().getBooleanExtra("key_is_from_crash", false);
        this.isFromChannel = getIntent().getBooleanExtra("key_is_from_channel", false);
        // The intent id wins. The saved bundle, and then the last stored live id, are used only
        // when the intent gives no positive id.
        if (this.mLiveId <= 0 && bundle != null) {
            this.mLiveId = bundle.getLong("key_live_id", LiveSharePreferencesUtil.getLastLiveId());
        }
        softKeyboardDelegate = new ActivitySoftKeyboardDelgate();
        softKeyboardDelegate.attach(this, (ViewGroup) findViewById(android.R.id.content), this);
        // Launches after a crash or from a channel store 0 as the last live id. Every other launch
        // stores the current id, which the bundle fallback above can later read.
        if (booleanExtra || this.isFromChannel) {
            LiveSharePreferencesUtil.saveLastLiveId(0);
        } else {
            LiveSharePreferencesUtil.saveLastLiveId(this.mLiveId);
        }
        if (LoginUserInfoUtil.isLogin()) {
            long j = LoginUserInfoUtil.getUid();
            JockeyLiveManager.getInstance().setJockeyId(j);
        }
        // Engine, player, jockey and fun-mode state are reset and bound to mLiveId before any view
        // or presenter is created. That way the presenters made later see this room, not a
        // previous one.
        LiveEngineManager.INSTANCE.resetState();
        LivePlayerHelper.getInstance().setLiveId(this.mLiveId);
        JockeyLiveManager.getInstance().setLiveId(this.mLiveId);
        FunModeManager.getInstance().setLiveId(this.mLiveId);
        FunModeManager.getInstance().reset();
        // The static currentLiveId mirrors the id for code that has no reference to the activity.
        // It is overwritten by every new instance.
        currentLiveId = this.mLiveId;
        ZalneRaStateUtils.Companion liveStateUtil = ZalneRaStateUtils.Companion;
        // If a listener session was still marked active, its exit is reported first, before the
        // live state is cleared. Clearing first would lose that session.
        if (liveStateUtil.isWatchingLive()) {
            LiveStudioActivity.reportOnExit(this, false, false, "3");
        }
        liveStateUtil.clearLiveState();
        FunModeManager.getInstance().resetSeatState();
        LiveUserCache.getInstance().clear();
        FunModeManager.getInstance().setMode(0);
        LiveFunGuestJoinCallManager.getInstance().reset();
        this.hasShownShareView = getIntent().getBooleanExtra("key_shown_share_view", false);
        ((RoomGamePlatformServiceDelegate) RoomGamePlatformService.Companion.get(this)).requestPalaceIntrigueConfig(null);
        initView();
        LzUploadManager.getInstance().stop();
        MyLiveSendMessageManager.getInstance().clearAll();
        CommonNotificationUtils.clearNotifications();
        // The service name "phone" is the telephony service. Mask 32 is call-state changes, so
        // CallStateListener is told about incoming and ongoing calls.
        this.telephonyManager = (TelephonyManager) getSystemService("phone");
        // The listener is created only once per instance. onDestroy unregisters this same object
        // with mask 0, so it must not be replaced.
        if (this.phoneStateListener == null) {
            this.phoneStateListener = new CallStateListener();
        }
        this.telephonyManager.listen(this.phoneStateListener, 32);
        // The tip shows only on a fresh start, not a recreated one, and only when the launch says
        // the share view was already shown.
        if (!this.isAudioMuted && this.hasShownShareView) {
            showTopRightTip("右上角", 1000);
        }
        subscribeLiveTopics();
        initViews(containerLayout);
        initLiveDataPresenter();
        // The isRegistered guard avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LivePlayerHelper.getInstance().setPlaying(true);
        registerFunModeObserver();
        LiveInviteDialogManager.INSTANCE.setEnable(false);
        // Duration tasks start only when the user is not already marked as broadcasting in
        // ZalneRaStateUtils.
        if (!liveStateUtil.isMyLiving()) {
            LiveListenerDurationTask.INSTANCE.startTask();
            WheatDurationTask.INSTANCE.startTask(-1);
        }
        LivePlayerVoiceCallListenHelp.Companion.getLazyInstance().registerListener();
        this.roomInfoPlatformService = (IRoomInfoPlatformService) RoomInfoPlatformService.Companion.get(this);
        LivePalaceFloatScreenManager.init(this);
        showGameGuide();
        MethodTracer.o(114990);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(115031);
        // super.onDestroy runs first, so everything below runs after the base class has torn down.
        // Views from binding are still referenced here.
        super.onDestroy();
        // When isAnimating is set, the tip is shown on whatever activity is now on top, because
        // this one is finishing. The cast assumes that top activity is a FragmentActivity.
        if (isAnimating) {
            Activity h = ActivityTaskManager.getInstance().getTopActivity();
            if (h != null) {
                DialogExtKt.showTipDialog((FragmentActivity) h, getString(com.dorvinia.cylavik.livebusiness.R.string.dialog_demotion_title), getString(com.dorvinia.cylavik.livebusiness.R.string.read_or_write_live_info_dialog_disabled), true, getString(com.dorvinia.cylavik.livebusiness.R.string.confirm), null, null);
            }
        }
        unsubscribeLiveTopics();
        unregisterFunModeObserver();
        ActivitySoftKeyboardDelgate activitySoftKeyboardDelgate = this.softKeyboardDelegate;
        if (activitySoftKeyboardDelgate != null) {
            activitySoftKeyboardDelgate.detach();
        }
        SvgaLocalManager.release();
        LiveUserDecorationCache.getInstance().clear();
        if (this.delayedRunnable != null) {
            ApplicationUtils.mainHandler.removeCallbacks(this.delayedRunnable);
            this.delayedRunnable = null;
        }
        cancelValueAnimator();
        // The chatCleanupRunnable was posted on the chat container. It is removed before release()
        // so it cannot run on a released view.
        this.binding.chatContainer.removeCallbacks(this.chatCleanupRunnable);
        if (this.pendingRunnable != null) {
            MyTaskExecutor.INSTANCE.removeTask(this.pendingRunnable);
        }
        LiveChatContainerView liveChatContainerView = this.binding.chatContainer;
        if (liveChatContainerView != null) {
            liveChatContainerView.release();
        }
        LiveDanmuPresenter liveDanmuPresenter = this.danmuPresenter;
        if (liveDanmuPresenter != null) {
            liveDanmuPresenter.release();
        }
        LiveWidgetPresenter liveWidgetPresenter = this.widgetPresenter;
        if (liveWidgetPresenter != null) {
            liveWidgetPresenter.onDestroy();
            this.widgetPresenter = null;
        }
        LiveActivitiesManager liveActivitiesManager = this.activitiesManager;
        if (liveActivitiesManager != null) {
            liveActivitiesManager.release();
            this.activitiesManager = null;
        }
        stopWalrusEffect();
        cancelFadeAnimator();
        // Mask 0 unregisters the call-state listener added in onCreate. telephonyManager is
        // assumed non-null, which holds only if onCreate got that far.
        this.telephonyManager.listen(this.phoneStateListener, 0);
        // With the keyboard flag unset, the room is fully torn down: fun-mode data, emotions and
        // the jockey live id are cleared and the engine leaves the channel. With it set, the
        // engine switches to mini-live and that state is kept.
        if (!this.isKeyboardOpen) {
            FunModeManager.getInstance().release();
            FunModeManager.getInstance().clearLiveFunData(this.mLiveId);
            FunModeManager.getInstance().setFunModeOn(false);
            EmotionCache.getInstance().clearEmotions();
            JockeyLiveManager.getInstance().setLiveId(0);
            LiveEngineManager.INSTANCE.leaveChannel2();
        } else {
            LiveEngineManager.INSTANCE.enterMiniLive();
        }

        LiveDataPresenter liveDataPresenter2 = this.dataPresenter;
        if (liveDataPresenter2 != null) {
            // A final request of type 0 is made before the presenter is destroyed. The
            // dataPresenter field is not nulled afterwards.
            liveDataPresenter2.requestMainDataOfType(0);
            this.dataPresenter.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The activities listener may have its own EventBus registration. It is unregistered
        // separately, and only if it is registered, to avoid EventBus's error on unregistering an
        // unknown subscriber.
        if (this.activitiesListener != null && EventBus.getDefault().isRegistered(this.activitiesListener)) {
            EventBus.getDefault().unregister(this.activitiesListener);
        }
        releasePresenters();
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        LiveIToobarRenderView liveIToobarRenderView = this.toolbarRenderView;
        if (liveIToobarRenderView != null) {
            liveIToobarRenderView.onDestroy();
            this.toolbarRenderView = null;
        }

        // Global singletons for PK, mode, interactive entrance, palace effects and "live" popup
        // tasks are reset last. That way nothing above them can re-trigger them during teardown.
        LivePKHelper.INSTANCE.resetPk(1);
        LiveModeManager.INSTANCE.reset();
        LiveInteractiveManager.INSTANCE.releaseEntrance();
        LivePalaceFloatScreenManager.release();
        LivePalaceEffectManager.release();
        PopupTaskManager.INSTANCE.clearTasks("live");
        LivePlayerHelper.getInstance().setNotice("");
        MethodTracer.o(115031);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndLiveEvent(EndLiveEvent endLiveEvent) {
        MethodTracer.i(115059);
        // The room exit request is bracketed by the event's before and after hooks, in that order.
        endLiveEvent.beforeHandle();
        requestAnchorExitLive();
        endLiveEvent.afterHandle();
        MethodTracer.o(115059);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterNoticeUserClicked(LiveChatEnterNoticeUserEvent enterNoticeUserEvent) {
        MethodTracer.i(115049);
        // A user id of 0 means no user, so no card is shown and the keyboard stays as it is.
        if (0 == enterNoticeUserEvent.getUserId()) {
            MethodTracer.o(115049);
            return;
        }
        // The soft keyboard is hidden before the user card opens so the card is not covered by it.
        SoftKeyboardUtil.hideSoftKeyboard(this.toolbarRenderView.getEditText(), true);
        LiveStartUserCardHelper.showUserCard(getBaseActivity(), enterNoticeUserEvent.getUserId(), this.mLiveId, LivePlayerHelper.getInstance().getHostId());
        CobubEventUtils.reportUserCardClick(LivePlayerHelper.getInstance().getGuestId());
        MethodTracer.o(115049);
    }
}

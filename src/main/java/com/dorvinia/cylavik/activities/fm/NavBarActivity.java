/*
 * Hosts the main screen: a ViewPager of tab fragments driven by a bottom-bar delegate, plus a
 * float-screen banner, an offline banner, a teenager-mode cover and a disk-cache notice, each
 * inflated from a ViewStub on demand. Startup is a chain: initView schedules the splash-ad check,
 * then the splash dialog's dismissal or its absence leads to the live-recovery prompt, and an idle
 * handler then runs the one-shot startup tasks. Account, version and bind-phone changes arrive as
 * NotificationCenter keys in onNotify, other events through EventBus subscribers, and network
 * changes through NetworkStateListener. onDestroy undoes the registrations made by
 * registerListeners and onLogoutApp.
 */
package com.dorvinia.cylavik.activities.fm;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.dorvinia.cylavik.sdk.platformtools.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.managers.AppCloudTestManager;
import com.zentezo.zalnera.managers.AppsSatisticsTimeManager;
import com.zentezo.zalnera.managers.LoginStatuSyncManager;
import com.zentezo.zalnera.managers.syncstate.SyncStateBus;
import com.zentezo.zalnera.managers.syncstate.apt.SubscriberSync;
import com.zentezo.zalnera.managers.syncstate.model.syncresult.Certification;
import com.zentezo.zalnera.popuptask.TeenagerEnterPopupTask;
import com.zentezo.zalnera.thirdparty.gd.GdtActionManager;
import com.zentezo.zalnera.tools.AppPermissionDelegate;
import com.zentezo.zalnera.viewmodel.LaunchAppPopupViewModel;
import com.zalnera.base.dialogmanager.BasePopupTask;
import com.zalnera.base.dialogmanager.HomePopupPriority;
import com.zalnera.base.dialogmanager.PopupLifecycleObserver;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.base.manager.UserInfoCacheManager;
import com.zalnera.base.utils.PPCloudConfigUtils;
import com.zalnera.common.auth.UserAuthHelper;
import com.zalnera.common.auth.UserAuthOperator;
import com.zalnera.common.bean.GlobalBroadcastComment;
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider;
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils;
import com.zalnera.common.emotion.manager.EmojiCacheManager;
import com.zalnera.common.events.FindPlayerSubTabSelectedEvent;
import com.zalnera.common.events.HomeSocialMatchTabClickEvent;
import com.zalnera.common.events.LoginOutEvent;
import com.zalnera.common.events.MainTabSelectChangeEvent;
import com.zalnera.common.events.MatchSpaceStationClickEvent;
import com.zalnera.common.events.MessageSubTabSelectedEvent;
import com.zalnera.common.events.OnWebPageDisplayedEvent;
import com.zalnera.common.events.TabFastDoubleClickEvent;
import com.zalnera.common.events.TrendSquareSecondTabSelectedEvent;
import com.zalnera.common.events.TrendSquareTabClickEvent;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.common.manager.PageAppManager;
import com.zalnera.common.manager.PageNavIndexManager;
import com.zalnera.common.manager.main.MainAdapter;
import com.zalnera.common.manager.main.navindex.appindex.AbsAppNavIndex;
import com.zalnera.common.manager.setting.UserSettingManager;
import com.zalnera.common.manager.user.UserNoteManager;
import com.zalnera.common.mvvm.v2.helper.VMFramentExtKt;
import com.zalnera.common.mvvm.viewmodel.GlobalHeartViewModel;
import com.zalnera.common.nav.repository.NavTabShareRepository;
import com.zalnera.common.network.common.viewmodel.AppLogoutViewModel;
import com.zalnera.common.network.common.viewmodel.CommonBizViewModel;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.common.notification.NotificationGuideManager;
import com.zalnera.common.svga.SvgaLocalManager;
import com.zalnera.common.utils.ActionJumpUtils;
import com.zalnera.common.utils.CommonNotificationUtils;
import com.zalnera.common.utils.LiveControlMoreRedTipFlowManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.utils.UpdateVersionUtil;
import com.zalnera.common.widget.floatScreen.CommonFloatScreenNoticeContainer;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.zalnera.itnet.ITNetNewPushConfig;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.EntryPointActivity;
import com.dorvinia.cylavik.activities.LZAppMgr;
import com.dorvinia.cylavik.activities.debug.PPUEToolExtKt;
import com.dorvinia.cylavik.app.boot.core.BootTaskManager;
import com.dorvinia.cylavik.base.services.coreservices.IOnNetworkChange;
import com.dorvinia.cylavik.common.CommonModule;
import com.dorvinia.cylavik.common.base.events.BackToMessageEvent;
import com.dorvinia.cylavik.common.base.events.BottomTabBarClickNotifyEvent;
import com.dorvinia.cylavik.common.base.events.HomePendentUpdateEvent;
import com.dorvinia.cylavik.common.base.events.LiveHomeHotTabSelectedEvent;
import com.dorvinia.cylavik.common.base.events.PrivacyAgreeEvent;
import com.dorvinia.cylavik.common.base.events.SessionOutEvent;
import com.dorvinia.cylavik.common.base.events.TeenagerStateEvent;
import com.dorvinia.cylavik.common.base.events.live.LiveSubscribeSuccessEvent;
import com.dorvinia.cylavik.common.base.events.social.NewMessageRefreshEvent;
import com.dorvinia.cylavik.common.base.listeners.NavbarActivityInterface;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.LoginBindConfigData;
import com.dorvinia.cylavik.common.base.models.model.AppConfig;
import com.dorvinia.cylavik.common.base.mvvm.factory.ShareRepositoryFactory;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.live.IFirstChargeService;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveModuleService;
import com.dorvinia.cylavik.common.base.router.provider.live.IMyLiveModuleService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleService;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.Priority;
import com.dorvinia.cylavik.common.base.views.activitys.IFoldBar;
import com.dorvinia.cylavik.common.base.views.activitys.IReconnectNetwork;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.ad.base.utils.SplashAdUtils;
import com.dorvinia.cylavik.commonbusiness.ad.managers.SplashAdManager;
import com.dorvinia.cylavik.commonbusiness.ad.views.dialogs.SplashDialog;
import com.dorvinia.cylavik.sdk.platformtools.executor.LZTimerTask;
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadExecutor;
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.commonbusiness.base.utils.PPAuthentication;
import com.dorvinia.cylavik.commonbusiness.base.utils.PrivacyUtil;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.eventbus.account.AccountChangedEvent;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.permission.LzPermission;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;
import com.dorvinia.cylavik.sdk.AppFunStrategyManager;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.sdk.push.LZPushManager;
import com.dorvinia.cylavik.util.DiskCacheUtil;
import com.dorvinia.cylavik.views.common.UnConnectView;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import zalnera.kotlin.common.starttask.FDogInitTask;
import zalnera.kotlin.delegates.NavBottomBarDelegate;
import zalnera.kotlin.managers.GlobalFloatScreenManager;
import zalnera.kotlin.managers.UpLoadManager;
import zalnera.kotlin.my.mvvm.viewmodel.MyViewModel;
import zalnera.kotlin.teenagers.TeenagerModeManager;
import zalnera.kotlin.teenagers.component.ITeenagerEnterComponent;
import zalnera.kotlin.teenagers.presenter.TeenagerConfigPresenter;

/**
 * Implements NotificationObserver so the keys registered in registerListeners reach onNotify, and
 * ITeenagerEnterComponent.IView so the teenager presenter can call back into
 * showTeenagerEnterActivity and onCheckTeenagerConfigCallback.
 */
public class NavBarActivity extends NeedLoginOrRegisterActivity
        implements NotificationObserver, IFoldBar, NavbarActivityInterface, ITeenagerEnterComponent.IView {
    private static final String LOG_TAG = "NavBarActivity";
    public static final String TASK_TAG = "NavBarActivity Task:";

    /**
     * Static counter shared by every instance. Each timing log in the startup steps pre-increments
     * it, so the logged TaskId values keep rising across activity instances and are never reset.
     */
    public static int mTaskId = 0;


    /**
     * Read from the "show_update_dialog" extra, and false when the intent or its extras are
     * missing. It reaches UpdateVersionUtil only when checkVersionUpdate first builds that helper,
     * so later changes do not affect an existing helper.
     */
    private boolean showUpdateDialog;

    private UpdateVersionUtil updateVersionUtil;

    /**
     * Last network state seen by NetworkStateListener: 5 for connected, 0 for lost. Because 2 is
     * neither, the first report of either state counts as a change, so the first connected report
     * still refreshes the banner and reconnects the current tab.
     */
    private int networkState = 2;

    public static final String NAV_INDEX = "nav_index";
    public static final String NAV_TYPE = "nav_type";
    public static final String SHOW_PUB_GUIDE = "show_pub_guide";
    public static final String DELAY_LOAD = "delay_load";

    public static final String NAV_PUSH_INDEX = "nav_push_index";
    public static final String NAV_PUSH_SUB_TAB_ID = "nav_push_sub_tab_id";

    /**
     * Set by onNotify on login or logout and consumed by restoreTabIfPending. That method clears
     * it before reselecting, so each request restores the tab once.
     */
    private boolean pendingTabRestore = false;
    private UnConnectView unConnectView;

    private ScreenTopMessageView screenTopMessageView;
    private View teenagerDefaultView;

    /**
     * True once the anim-effect scene has been sent. It is reset on logout, so the first pause
     * after a new login sends the scene again.
     */
    private boolean animEffectSent;

    private AppPermissionDelegate appPermissionDelegate;
    /**
     * Passed to CommonStatusBarUtil.setTranslucentStatusBar in applyStatusBarStyle; nothing in
     * this class changes it from true.
     */
    private boolean statusBarStyle = true;
    /**
     * Minimum gap between two missing-session-key log reports in onResume: 5 * 60 * 1000 = 300000
     * ms.
     */
    public static final long VERIFY_SESSION_KEY_INTERVAL_TIME = 5 * 60 * 1000;

    private ITeenagerEnterComponent.IPresenter teenagerPresenter;
    private NavBottomBarDelegate navBottomBarDelegate;
    private MainAdapter mainAdapter;

    private NetworkStateListener networkStateListener;

    private CommonFloatScreenNoticeContainer floatScreenNoticeContainer;
    /**
     * Stays false until the teenager config check has run with the privacy agreement accepted.
     * onWebPageDisplayedEvent sets it back to false, so the next start or resume checks again.
     */
    private boolean teenagerConfigChecked = false;
    /**
     * Position of the selected bottom tab. It is not necessarily the ViewPager page index, because
     * onTabChanged maps it through mainAdapter.mapTabIndex.
     */
    private int currentTab = NavBottomBarDelegate.Companion.getTAB_HOME();
    /**
     * Starts EntryPointActivity with the "can_finish" extra and FLAG_ACTIVITY_CLEAR_TOP. When that
     * activity is already in the task, Android finishes every activity above it, this one
     * included, and delivers the intent to it.
     */
    public void canFinish() {
        MethodTracer.i(1472);
        Intent intent = new Intent(this, EntryPointActivity.class);
        intent.putExtra("can_finish", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        MethodTracer.o(1472);
    }

    @Override
    public void finish() {
        MethodTracer.i(1481);
        super.finish();
        // The exit transition is overridden right after super.finish(), which swaps the default
        // animation for a fade-out.
        overridePendingTransition(0, R.anim.fade_out);
        MethodTracer.o(1481);
    }

    /**
     * Pending delayed bind-phone prompt, kept so cancelBindPhoneTask can cancel it before it runs.
     */
    private LZTimerTask bindPhoneTimer;
    /**
     * Guards checkBindPhone. Once set, it stays true until a successful logout result in
     * logoutObserver clears it, so at most one prompt is scheduled until then.
     */
    private boolean bindPhoneChecking;

    private AppLogoutViewModel logoutViewModel;
    private CommonUserInfoViewModel userInfoViewModel;
    private LaunchAppPopupViewModel launchPopupViewModel;
    /**
     * Added to the lifecycle in onCreate and removed in onDestroy.
     */
    private PopupLifecycleObserver popupObserver = new PopupLifecycleObserver();
    /**
     * The runnable that scheduleSplashAd last handed to the executor. It is kept so a reschedule
     * or onDestroy can cancel it.
     */
    private Runnable delayedSplashTask;
    /**
     * Makes runStartupTasks run its body at most once per instance. It is set only after the
     * privacy check passes.
     */
    boolean startupTasksDone = false;

    private boolean navFlag = false;
    /**
     * Extra info for the login screen. onLogoutApp sets it, and onSessionOutEvent or a successful
     * logout result consumes it and resets it to empty.
     */
    private String pendingLogoutInfo = "";
    /**
     * Starts at 0, so the interval test passes on the first qualifying resume.
     */
    private long lastSessionCheckTime = 0;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always toasts.
     */
    private long lastBackPressTime;

    /**
     * Default entry intent: nav type 0, the default page limit, no auto publish, delayed load on
     * and no record guide.
     */
    public static Intent intentFor(Context context) {
        MethodTracer.i(1411);
        Intent intent = NavBarActivity.intentFor(context, 0, PageFragment.sDefaultLimit, false, true, false);
        MethodTracer.o(1411);
        return intent;
    }

    /**
     * Same defaults as the one-argument form, but with the given nav type.
     */
    public static Intent intentFor(Context context, int navType) {
        MethodTracer.i(1412);
        Intent intent = NavBarActivity.intentFor(context, navType, PageFragment.sDefaultLimit, false, true, false);
        MethodTracer.o(1412);
        return intent;
    }

    /**
     * Builds the extras this screen reads. defaultLimit goes under "page_id", autoPublish under
     * SHOW_PUB_GUIDE, isDelay under DELAY_LOAD and showPublishGuide under "KEY_SHOW_RECORD_GUIDE".
     */
    public static Intent intentFor(Context context, int navType, int defaultLimit, boolean autoPublish, boolean isDelay, boolean showPublishGuide) {
        MethodTracer.i(1413);
        IntentBuilder builder = new IntentBuilder(context, NavBarActivity.class);
        builder.withExtra(NAV_TYPE, navType);
        builder.withExtra("page_id", defaultLimit);
        builder.withExtra(SHOW_PUB_GUIDE, autoPublish);
        builder.withExtra(DELAY_LOAD, isDelay);
        builder.withExtra("KEY_SHOW_RECORD_GUIDE", showPublishGuide);
        Intent intent = builder.build();
        MethodTracer.o(1413);
        return intent;
    }

    @NotNull
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(1414);
        applyStatusBarStyle();
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        // popupObserver is attached before super.onCreate, so it follows this activity's lifecycle
        // from creation; onDestroy removes it.
        getLifecycle().addObserver(popupObserver);
        super.onCreate(savedInstanceState);
        // A missing intent or missing extras leave showUpdateDialog false.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                showUpdateDialog = getIntent().getExtras().getBoolean("show_update_dialog", false);
            }
        }
        MethodTracer.o(1414);
    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        // Sets currentTab from the login state and creates the activity-scoped view models that
        // later callbacks null-check.
        MethodTracer.i(1418);
        readUpdateDialogExtra();
        restoreTabIndex();
        initViewModels();
        MethodTracer.o(1418);
    }

    @Override
    protected void initData() {
        MethodTracer.i(1416);
        // Lets the push manager run any action it was holding for this screen.
        LZPushManager.getInstance().handlePendingAction(this);
        // The background refreshes go to the task executor, so initData does not wait on them.
        initBackgroundServicesAsync();
        enableImNotification(true);
        // Session setup runs on the executor at HIGH priority. It also registers this activity
        // with SyncStateBus, which onCertification and onSyncCoin rely on.
        MyTaskExecutor.INSTANCE.executeWithPriority(this::initSessionData, Priority.HIGH);
        BootTaskManager.get().sendEvent("BOOT_ENTER_HOME");
        GdtActionManager.INSTANCE.release();
        showUETMenuIfDebug();
        MethodTracer.o(1416);
    }

    @Override
    protected void initObserver() {
        MethodTracer.i(1434);
        // Listener registration goes to the executor; releaseResources later undoes it.
        MyTaskExecutor.INSTANCE.execute(this::registerListeners);
        // Each global broadcast from GlobalFloatScreenManager goes to onGlobalBroadcast.
        GlobalFloatScreenManager.addPlayListener(this::onGlobalBroadcast);

        //观察个人中心红点
        LiveControlMoreRedTipFlowManager.collectRedDot(
                this,
                LiveControlMoreRedTipFlowManager.getMineItemRedDot().observeRedDotGroup(),
                visible -> {
                    // Red-dot emissions that arrive before navBottomBarDelegate exists are
                    // dropped. The lambda returns Unit because the collector takes a Kotlin
                    // function.
                    if (navBottomBarDelegate != null) {
                        navBottomBarDelegate.setRedPointVisible(visible);
                    }
                    return Unit.INSTANCE;
                }
        );
        //观察首充沉浸入口的显示状态
        IFirstChargeService firstChargeService = ModuleServiceUtil.LiveService.firstChargeService;
        // When the first-charge service is absent, no immersive observer is added.
        if (null != firstChargeService) {
            firstChargeService.observeImmersive(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isVisible) {
                    MethodTracer.i(1394);
                    // Immersive changes that arrive while the activity is paused are dropped here.
                    if (!NavBarActivity.this.isPause) {
                        if (null != navBottomBarDelegate) {
                            navBottomBarDelegate.setImmersive(isVisible);
                        }
                    }
                    MethodTracer.o(1394);
                }
            });
        }
        // Each combined tab key is forwarded to the first-charge service's showHomePendant.
        NavTabShareRepository navTabShareRepository = ShareRepositoryFactory.getShareRepository(this, NavTabShareRepository.class);
        if (navTabShareRepository != null) {
            navTabShareRepository.combineTabKeys(this, key -> {
                IFirstChargeService chargeService = ModuleServiceUtil.LiveService.firstChargeService;
                if (chargeService != null) {
                    chargeService.showHomePendant(key);
                }
                return Unit.INSTANCE;
            });
        }
        MethodTracer.o(1434);
    }

    @Override
    protected void initView() {
        MethodTracer.i(1415);
        // The layout must be set before initBottomNav and initFloatScreenView look up views and
        // stubs in it.
        setContentView(R.layout.activity_main);
        initBottomNav();
        initFloatScreenView();
        long userId = LoginUserInfoUtil.getUserId();
        // Only a positive user id subscribes to the per-user push topic; onNotify subscribes again
        // after a login.
        if (userId > 0) {
            ITNetNewPushConfig.INSTANCE.subscribeTopic2("GLOBAL_ROMA_TOPIC_" + userId);
        }
        // Notifies observers of "pp_dismiss_login_start" that the home screen is up.
        NotificationCenter.getInstance().postNotification("pp_dismiss_login_start");
        // Starts the startup chain: the splash check, then the live-recovery prompt, then the idle
        // startup tasks.
        scheduleSplashAd();
        MethodTracer.o(1415);

    }

    @Override
    public Context getObserverContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(1479);
        handleBackPress();
        MethodTracer.o(1479);
    }

    private void handleBackPress() {
        MethodTracer.i(1480);
        // Two presses within 2000 ms exit. For example, a first press at t=10000 toasts and
        // records the time. A second press at t=11500 is 1500 ms later, so it exits, while one at
        // t=12500 (2500 ms later) only toasts again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            ShowUtils.showToast(this, getResources().getString(R.string.exit_tost));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // On exit, canFinish clears the task back to the entry screen, usage time is posted,
            // and the mini live window closes before the default back handling runs.
            canFinish();
            AppsSatisticsTimeManager.getInstance().recordAndPostAsync();
            ModuleServiceUtil.LiveService.liveModuleService.minLiveExit();
            // Exceptions from the default back handling are logged rather than thrown.
            try {
                super.onBackPressed();
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(1480);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initBackgroundServicesAsync() {
        MethodTracer.i(1431);
        MyTaskExecutor.INSTANCE.execute(this::initBackgroundServices);
        MethodTracer.o(1431);
    }

    /**
     * Runs on the task executor from initData, and each step starts work and returns. The view
     * models come from this activity's ViewModelProvider, so onNotify gets the same instances
     * after a login.
     */
    private void initSessionData() {
        MethodTracer.i(1515);
        UserNoteManager.INSTANCE.loadNotesAsync();
        // This registration routes sync results to @SubscriberSync methods such as
        // onCertification; onDestroy unregisters it.
        SyncStateBus.getInstance().register(this);
        initLiveModule();
        loadJsUrlFlag();
        reportChannelEvent();
        reportStartupEvent();
        onSyncCoin();
        FDogInitTask.Companion.startTask();
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        GlobalHeartViewModel heartViewModel = viewModelProvider.get(GlobalHeartViewModel.class);
        heartViewModel.startGlobalPoll();
        MyViewModel myViewModel = viewModelProvider.get(MyViewModel.class);//在首页也要呼一次该接口
        myViewModel.requestPageMenuRedPoint();
        UserInfoCacheManager.getInstance().preloadUsers();
        // The callback ignores the authentication result.
        PPAuthentication.getInstance().checkAuthentication(result -> {});
        MethodTracer.o(1515);
    }

    /**
     * Runs on the executor from initBackgroundServicesAsync; each call starts a request and
     * returns.
     */
    private void initBackgroundServices() {
        MethodTracer.i(1511);
        requestBlackList();
        refreshUserSettings();
        refreshUserAuth();
        reloadAdConfig();
        requestHomePendantDelayed();
        requestUserFamilyInfo();
        //自动恢复语音房
        ModuleServiceUtil.VoiceCallService.voiceMatchModuleService.autoRecoverVoiceCall();
        MethodTracer.o(1511);
    }

    /**
     * Called by mainAdapter.initFragments for each nav index it sets up, which registers that
     * index with the bottom bar.
     */
    private void selectNavIndex(AbsAppNavIndex navIndex) {
        MethodTracer.i(1512);
        navBottomBarDelegate.onNavIndexAdded(navIndex);
        MethodTracer.o(1512);
    }

    /**
     * Reached directly from checkSplashAd when no splash ad can show, or from
     * SplashDismissListener after the splash dialog closes. The startup tasks are queued as an
     * idle handler, so they run once the main queue is empty, after the prompt.
     */
    void showLiveRecoveryDialog() {
        MethodTracer.i(1437);
        showMyLiveConfirm();
        Looper.myQueue().addIdleHandler(this::onIdleStartupTasks);
        MethodTracer.o(1437);
    }

    private void showMyLiveConfirm() {
        MethodTracer.i(1440);
        // A logged-out user, or a stored id of 0, means there is nothing to recover.
        if (!LoginUserInfoUtil.isLoggedIn()) {
            MethodTracer.o(1440);
            return;
        }
        IMyLiveModuleService myLiveModuleService = ModuleServiceUtil.LiveService.myLiveModuleService;
        long pubLivingId = myLiveModuleService.getPubLivingId();
        if (pubLivingId == 0L) {
            MethodTracer.o(1440);
            return;
        }
        // The stored id is cleared before the dialog shows, so the prompt appears at most once for
        // a given id, even if this path runs again.
        myLiveModuleService.setPubLivingId(0L);
        DialogExtKt.showConfirmDialog(this, getString(R.string.mlive_doing_tip),
                getString(R.string.live_crash_tips_content), true,
                getString(R.string.confirm_another), getString(R.string.cancel),
                () -> requestMyLives(pubLivingId), null);
        CobubEventUtils.reportLiveRecoveryDialogShow();
        MethodTracer.o(1440);
    }

    /**
     * Returns Unit because it is passed as the Kotlin confirm callback. It shows a progress dialog
     * that onMyLivesLoaded dismisses when the list arrives.
     */
    private Unit requestMyLives(long liveId) {
        MethodTracer.i(1505);
        showProgressDialog("", false, null);
        ModuleServiceUtil.LiveService.myLiveModuleService.requestMyLives(this, lives -> onMyLivesLoaded(liveId, (LZLivePtlbuf.ResponseMyLives) lives));
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(1505);
        return unit;
    }

    private void onMyLivesLoaded(long liveId, LZLivePtlbuf.ResponseMyLives lives) {
        MethodTracer.i(1506);
        dismissProgressDialog();
        // The live module takes the list, the recorded id, live_status_is_end as the ended-live
        // message and the saved-live preference.
        ModuleServiceUtil.LiveService.myLiveModuleService.handleMyLives(lives, this, liveId, R.string.live_status_is_end,
                SharedPreferencesUtils.isPubLiveSave());
        MethodTracer.o(1506);
    }

    /**
     * Idle handler body. Returning false removes the handler after its first run, so it fires once
     * per showLiveRecoveryDialog call.
     */
    private boolean onIdleStartupTasks() {
        MethodTracer.i(1507);
        runStartupTasks();
        MethodTracer.o(1507);
        return false; // remove idle handler
    }

    /**
     * Returns before setting startupTasksDone while privacy is not yet agreed, so a later call can
     * still run the tasks. After one full run, the flag blocks every later run.
     */
    private void runStartupTasks() {
        MethodTracer.i(1463);
        if (!PrivacyUtil.isPrivacyAgreed()) {
            //有隐私协议弹窗时暂不执行这些
            MethodTracer.o(1463);
            return;
        }
        if (startupTasksDone) {
            MethodTracer.o(1463);
            return;
        }
        startupTasksDone = true;
        NotificationGuideManager.INSTANCE.registerActivityLifecycleCallbacks(getApplication());
        markFirstHomeEntry();
        checkVersionUpdateOnStart();
        loadSplashAdMaterial();
        long start = System.currentTimeMillis();
        Logz.d("NavBarActivity Task: TaskId=%s,直播恢复检查,耗时：%s", ++mTaskId, System.currentTimeMillis() - start);
        long diskCacheStart = System.currentTimeMillis();
        DiskCacheUtil.getInstance().scheduleSizeCheck(ApplicationContext.getAppContext());
        Logz.d("NavBarActivity Task: TaskId=%s,检查磁盘缓存,耗时：%s", ++mTaskId, System.currentTimeMillis() - diskCacheStart);
        MethodTracer.o(1463);
    }

    private void initLiveModule() {
        MethodTracer.i(1432);
        long start = System.currentTimeMillis();
        CommonModule.getInstance().copyShareCodeToClipboard();
        ModuleServiceUtil.LiveService.liveCommonModuleService.liveModuleInit();
        Logz.d("NavBarActivity Task: TaskId=%s,直播数据初始化,耗时：%s", ++mTaskId, System.currentTimeMillis() - start);
        MethodTracer.o(1432);
    }

    private void loadJsUrlFlag() {
        MethodTracer.i(1417);
        if (ApplicationUtils.enabled) {
            //检测js链接，debug下用
            AppConfig.isCheckJsUrl = SharedPreferencesUtils.getBooleanWithDefault("CHECK_JS_URL", false);
        }
        MethodTracer.o(1417);
    }

    private void reportChannelEvent() {
        MethodTracer.i(1488);
        // Reports whether notifications are enabled for the app.
        CobubEventUtils.reportPushSwitchCheck(CommonNotificationUtils.areNotificationsEnabled2(ApplicationContext.getAppContext()));
        MethodTracer.o(1488);
    }

    private void reportStartupEvent() {
        MethodTracer.i(1489);
        CobubEventUtils.reportActiveUsers();
        MethodTracer.o(1489);
    }

    /**
     * The flag is checked and then set, so several idle runnables queued from repeated pauses send
     * the scene only once.
     */
    private void sendAnimEffectPaksOnce() {
        MethodTracer.i(1460);
        if (animEffectSent) {
            MethodTracer.o(1460);
            return;
        }
        animEffectSent = true;
        ModuleServiceUtil.LiveService.liveModuleService.sendAnimEffectPaksScene();
        MethodTracer.o(1460);
    }

    private void resetAnimEffectFlag() {
        animEffectSent = false;
    }

    /**
     * Posts the preload to the main handler with a 3000 ms delay. The logged time covers only the
     * posting, not the preload.
     */
    private void loadSplashAdMaterial() {
        MethodTracer.i(1464);
        long start = System.currentTimeMillis();
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(1402);
                //拉取启动广告物料的请求时间
                SharedPreferencesCommonUtils.setAdRequestTimes(0L);
                SplashAdManager.getInstance().requestPreloadData();
                MethodTracer.o(1402);
            }
        }, 3 * 1000);
        Logz.d("NavBarActivity Task: TaskId=%s,广告物料下载,耗时：%s", ++mTaskId, System.currentTimeMillis() - start);
        MethodTracer.o(1464);
    }

    private void markFirstHomeEntry() {
        MethodTracer.i(1466);
        long start = System.currentTimeMillis();
        SharedPreferencesUtils.setFirstTimeInitHomeSuccess(true);
        Logz.d("NavBarActivity Task: TaskId=%s,设置首次进入主页的标记,耗时：%s", ++mTaskId, System.currentTimeMillis() - start);
        MethodTracer.o(1466);
    }

    private void checkVersionUpdateOnStart() {
        MethodTracer.i(1465);
        long start = System.currentTimeMillis();
        checkVersionUpdate(false);
        Logz.d("NavBarActivity Task: TaskId=%s,版本更新检查,耗时：%s", ++mTaskId, System.currentTimeMillis() - start);
        MethodTracer.o(1465);
    }

    /**
     * Synchronized because onNotify and onResume both call it. The flag is cleared before
     * restoring, so one request restores the tab once.
     */
    private synchronized void restoreTabIfPending() {
        MethodTracer.i(1446);
        if (pendingTabRestore) {
            pendingTabRestore = false;
            restoreSelectedTab();
        }
        MethodTracer.o(1446);
    }

    @Override
    protected void onStop() {
        MethodTracer.i(1457);
        super.onStop();
        // Float-screen replay is turned off while the activity is stopped; onResume turns it back
        // on.
        if (floatScreenNoticeContainer != null) {
            floatScreenNoticeContainer.setRepeatEnabled(false);
            floatScreenNoticeContainer.onPause();
        }
        MethodTracer.o(1457);
    }

    @Override
    protected void onPause() {
        MethodTracer.i(1456);
        super.onPause();
        // The enter-room interval runs only while the activity is resumed, and refreshOnResume
        // starts it again.
        stopEnterRoomInterval();
        // When the activity is finishing, neither idle job is queued.
        if (!isFinishing()) {
            scheduleAnimEffectPaks();
            uploadWhenIdle();
        }
        MethodTracer.o(1456);
    }

    private void scheduleAnimEffectPaks() {
        MethodTracer.i(1459);
        // Returns early so no further idle runnable is queued once the scene has been sent.
        if (animEffectSent) {
            MethodTracer.o(1459);
            return;
        }
        MyTaskExecutor.INSTANCE.executeWhenIdle(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(1401);
                sendAnimEffectPaksOnce();
                MethodTracer.o(1401);
            }
        });
        MethodTracer.o(1459);
    }

    private void uploadWhenIdle() {
        MethodTracer.i(1458);
        // The idle handler is added inside a posted runnable. It therefore attaches to the queue
        // of the handler's looper and waits for that queue's next idle point.
        ApplicationUtils.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(1400);
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        MethodTracer.i(1399);
                        // The upload runs only when READ_EXTERNAL_STORAGE is granted. Both
                        // branches return false, so the handler is removed after one idle check,
                        // once per pause.
                        if (LzPermission.hasPermissions(NavBarActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            UpLoadManager.Companion.get().uploadOnce();
                            MethodTracer.o(1399);
                            return false;
                        }
                        MethodTracer.o(1399);
                        return false;
                    }
                });
                MethodTracer.o(1400);
            }
        });
        MethodTracer.o(1458);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodTracer.i(1462);
        super.onNewIntent(intent);
        // Push intents carry a bottom-tab index and, optionally, a sub-tab id.
        if (intent != null) {
            try {
                if (intent.hasExtra(NAV_PUSH_INDEX)) {
                    Logz.i("onNewIntent from push");
                    int navPushIndex = intent.getIntExtra(NAV_PUSH_INDEX, -1);
                    // The index must be in [0, nav count). With 5 tabs, index 4 is selected, while
                    // 5 or -1 (the default when the extra holds no int) are ignored.
                    if (navBottomBarDelegate != null && navPushIndex >= 0 && navPushIndex < PageNavIndexManager.Companion.get().getNavCount()) {
                        navBottomBarDelegate.selectTab(navPushIndex);
                    }
                    // Sub-tab routing compares the pushed index itself, even when the selection
                    // above was skipped. The trend-square and find-player tabs post only when
                    // their sub-tabs exist.
                    if (intent.hasExtra(NAV_PUSH_SUB_TAB_ID)) {
                        String tabId = intent.getStringExtra(NAV_PUSH_SUB_TAB_ID);
                        if (navPushIndex == NavBottomBarDelegate.Companion.getTAB_TREND_SQUARE() && PageAppManager.Companion.get().hasTrendSquareSubTabs()) {
                            TrendSquareSecondTabSelectedEvent.Companion.post(tabId);
                        } else if (navPushIndex == NavBottomBarDelegate.Companion.getTAB_LIMIT_LIKE_CALL() && PageAppManager.Companion.get().hasFindPlayerSubTabs()) {
                            FindPlayerSubTabSelectedEvent.Companion.post(tabId);
                        } else if (navPushIndex == NavBottomBarDelegate.Companion.getTAB_MESSAGE()) {
                            MessageSubTabSelectedEvent.Companion.post(tabId);

                        }
                    }
                }

                // Every non-null new intent refreshes the page-menu red point, whether it came
                // from a push or not. Any exception in this block is logged.
                MyViewModel myViewModel = new ViewModelProvider(this).get(MyViewModel.class);
                myViewModel.requestPageMenuRedPoint();
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(1462);
    }

    /**
     * Receives network states from CylaVikCore. Only 5 (connected) and 0 (lost) change anything;
     * other values are only logged.
     */
    class NetworkStateListener extends IOnNetworkChange.Stub {
        @Override
        public void fireState(int state) {
            MethodTracer.i(1406);
            // On connect, a move straight from 0 also syncs the login status. Any move from a
            // state other than 5 updates the banner, reconnects the current tab and resumes
            // uploads. From the initial 2, only this second group runs.
            if (state == 5) {
                if (NavBarActivity.this.networkState == 0) {
                    LoginStatuSyncManager.getInstance().syncByNetwork();
                }
                if (NavBarActivity.this.networkState != 5) {
                    NavBarActivity.this.networkState = 5;
                    updateNetworkBanner();
                    reconnectCurrentTab();
                    UpLoadManager.Companion.get().uploadIfLoggedIn();
                    Logz.d(" fireState EVENT_NETWORK_CONNECTED time = %s", System.currentTimeMillis());
                }
            } else if (state == 0) {
                if (ConnectivityUtils.isNetworkAvailable(ApplicationContext.getAppContext())) {
                    // 仍有可用网络时不处理
                    MethodTracer.o(1406);
                    return;
                }
                if (NavBarActivity.this.networkState != 0) {
                    NavBarActivity.this.networkState = 0;
                    Logz.d(" fireState EVENT_NETWORK_LOST time = %s", System.currentTimeMillis());
                    // The offline banner waits 5 s and appears only if the state is still 0 then,
                    // so brief drops don't flash it.
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(1405);
                            if (NavBarActivity.this.networkState == 0) {
                                updateNetworkBanner();
                                Logz.d(" fireState postDelayed show time = %s", System.currentTimeMillis());
                            }
                            MethodTracer.o(1405);
                        }
                    }, 5 * 1000);
                    // Uploads stop at once, unlike the banner.
                    UpLoadManager.Companion.get().stopUpload();
                }
            }
            Logz.d(" fireState state = %s", state);
            MethodTracer.o(1406);
        }
    }

    private void restoreSelectedTab() {
        MethodTracer.i(1467);
        // A logged-out user goes back to the home tab, whatever tab was selected before.
        if (!LoginUserInfoUtil.isLoggedIn()) {
            currentTab = NavBottomBarDelegate.Companion.getTAB_HOME();
        }
        // Exceptions from the delegate are logged.
        try {
            if (navBottomBarDelegate != null) {
                navBottomBarDelegate.selectTab(currentTab);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(1467);
    }

    private void reconnectCurrentTab() {
        MethodTracer.i(1492);
        if (mainAdapter != null) {
            // currentTab is checked against the adapter count, and only a fragment implementing
            // IReconnectNetwork is told to reconnect.
            if (currentTab >= 0 && currentTab < mainAdapter.getCount()) {
                Fragment item = mainAdapter.getItem(currentTab);
                if (item instanceof IReconnectNetwork) {
                    ((IReconnectNetwork) item).onReconnect();
                }
            }
        }
        MethodTracer.o(1492);
    }

    private void updateNetworkBanner() {
        MethodTracer.i(1469);
        if (isFinishing()) {
            MethodTracer.o(1469);
            return;
        }
        inflateUnConnectView();
        // State 0 shows the offline state. Any other state passes -1.
        if (networkState == 0) {
            unConnectView.setNetState(0);
        } else {
            unConnectView.setNetState(-1);
        }
        MethodTracer.o(1469);
    }

    private void inflateUnConnectView() {
        MethodTracer.i(1468);
        // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so the cached
        // view is reused instead of looking up the stub again.
        if (unConnectView == null && !isFinishing()) {
            unConnectView = ((ViewStub) findViewById(R.id.nav_home_unconnect_view_stub))
                    .inflate().findViewById(R.id.net_unconnected_view);
        }
        MethodTracer.o(1468);
    }

    private void requestHomePendantDelayed() {
        MethodTracer.i(1419);
        // Teenager mode blocks the pendant; onTeenagerStateEvent requests it again when the mode
        // ends.
        if (TeenagerModeManager.isOpened()) {
            Logz.tag(LOG_TAG).w("requestHomePendant forbid, isTeenagerMode() = true");
            MethodTracer.o(1419);
            return;
        }
        // The pendant request runs on the executor 100 ms later.
        MyTaskExecutor.INSTANCE.executeDelayed(NavBarActivity.this::requestHomePendant, 100L);
        MethodTracer.o(1419);
    }

    private void requestHomePendant() {
        MethodTracer.i(1514);
        ModuleServiceUtil.LiveService.firstChargeService.homePendantEntrance(this);
        MethodTracer.o(1514);
    }

    private void requestLaunchPopups() {
        MethodTracer.i(1421);
        // Both requests run on every call: after each teenager-check callback, and on each start
        // or resume once the check is done.
        if (null != launchPopupViewModel) {
            launchPopupViewModel.requestAppPopupsWhenLaunch();
        }

        // The lottery-guide callback returns true for any token.
        ModuleServiceUtil.LiveService.liveModuleService.requestOneLotteryGuide(this, LoginUserInfoUtil.getUserId(), token -> true);

        MethodTracer.o(1421);
    }

    /**
     * Idle handler body; returning false removes the handler after one run. The dialog's dismiss
     * listener continues the chain. If the activity is finishing or destroyed, no dialog shows and
     * the chain stops here.
     */
    private boolean showSplashDialog() {
        MethodTracer.i(1509);
        if (!isFinishing() && !isDestroyed()) {
            SplashDialog dialog = new SplashDialog(true, new SplashDismissListener(this));
            dialog.show(getSupportFragmentManager(), "SplashDialog");
            MethodTracer.o(1509);
            return false;
        } else {
            MethodTracer.o(1509);
            return false;
        }
    }

    private void checkSplashAd() {
        MethodTracer.i(1508);
        // The splash dialog waits for the next idle point of the main queue.
        if (SplashAdUtils.canShowSplashAd()) {
            Looper.myQueue().addIdleHandler(this::showSplashDialog);
        } else {
            showLiveRecoveryDialog();
        }
        MethodTracer.o(1508);
    }

    private void scheduleSplashAd() {
        MethodTracer.i(1436);
        long start = System.currentTimeMillis();
        // The previous task is cancelled first, so only one splash check is ever pending.
        if (delayedSplashTask != null) {
            MyTaskExecutor.INSTANCE.cancel(delayedSplashTask);
        }
        delayedSplashTask = this::checkSplashAd;
        // The executor runs checkSplashAd once SplashAdUtils.isSplashAdReady holds; 150 ms is
        // passed as its timing value.
        MyTaskExecutor.INSTANCE.executeWhen(SplashAdUtils::isSplashAdReady, delayedSplashTask, 150L);
        Logz.d("NavBarActivity Task: TaskId=%s,开屏广告,耗时：%s", ++mTaskId, System.currentTimeMillis() - start);
        MethodTracer.o(1436);
    }

    private void requestUserFamilyInfo() {
        MethodTracer.i(1420);
        CommonBizViewModel commonBizViewModel = CommonBizViewModel.Companion.createCommonBizModel(this);
        commonBizViewModel.requestUserFamilyInfo();
        ModuleServiceUtil.LiveService.liveModuleService.getAttributionResult();
        MethodTracer.o(1420);
    }

    /**
     * Called from onStart and from refreshOnResume. The first call with privacy agreed starts the
     * teenager config check, whose callback requests the launch popups, and marks the check done.
     * Later calls go straight to requestLaunchPopups. Without agreement, only the presenter is
     * created and the flag stays false.
     */
    private void checkTeenagerAndPrivacy() {
        MethodTracer.i(1445);
        if (teenagerConfigChecked) {
            requestLaunchPopups();
            MethodTracer.o(1445);
            return;
        }
        createTeenagerPresenter();
        if (PrivacyUtil.isPrivacyAgreed()) {
            if (null != teenagerPresenter) {
                teenagerPresenter.checkTeenagerConfig();
            }
            checkPPMarketPage();
            teenagerConfigChecked = true;
        }
        MethodTracer.o(1445);
    }

    @Override
    public void onCheckTeenagerConfigCallback() {
        MethodTracer.i(1491);
        requestLaunchPopups();
        MethodTracer.o(1491);
    }

    private void checkPPMarketPage() {
        MethodTracer.i(1478);
        // Needs both a presenter and a logged-in user.
        if (teenagerPresenter != null && LoginUserInfoUtil.isLoggedIn()) {
            teenagerPresenter.checkRequestPPMarketPage();
        }
        MethodTracer.o(1478);
    }

    @Override
    public void showTeenagerEnterActivity() {
        MethodTracer.i(1490);
        // Queued through PopupTaskManager at the teenager priority rather than shown directly. It
        // is not cancelable and is marked exclusive.
        BasePopupTask teenagerEnterPopupTask = new TeenagerEnterPopupTask();
        teenagerEnterPopupTask.setPriority(HomePopupPriority.INSTANCE.getTeenagerEnterPriority());
        teenagerEnterPopupTask.setCancelable(false);
        teenagerEnterPopupTask.setExclusive(true);
        PopupTaskManager.instance.addPopupTask(teenagerEnterPopupTask);
        MethodTracer.o(1490);
    }

    private void applyStatusBarStyle() {
        MethodTracer.i(1433);
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this);
        CommonStatusBarUtil.setTranslucentStatusBar(this, statusBarStyle);
        MethodTracer.o(1433);
    }

    /**
     * Runs on the task executor from onResume.
     */
    private void refreshOnResume() {
        MethodTracer.i(1504);
        SvgaLocalManager.checkLocalSvga();
        checkTeenagerAndPrivacy();
        LZPushManager.getInstance().uploadCachedToken();
        startEnterRoomInterval();
        MethodTracer.o(1504);
    }

    private void readUpdateDialogExtra() {
        MethodTracer.i(1435);
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                showUpdateDialog = getIntent().getExtras().getBoolean("show_update_dialog", false);
            }
        }
        MethodTracer.o(1435);
    }

    /**
     * A logged-in user starts on the nav manager's default index; anyone else starts on the home
     * tab.
     */
    private void restoreTabIndex() {
        MethodTracer.i(1426);
        if (LoginUserInfoUtil.isLoggedIn()) {
            currentTab = PageNavIndexManager.Companion.get().getDefaultIndex();
        } else {
            currentTab = NavBottomBarDelegate.Companion.getTAB_HOME();
        }
        MethodTracer.o(1426);
    }

    private void registerListeners() {
        MethodTracer.i(1438);
        // EventBus throws on a duplicate register, so the isRegistered check lets this method run
        // more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each key registered here is handled in onNotify.
        CylaVikCore.getNotificationCenter().addObserver("notifiLogOutOk", this);
        CylaVikCore.getNotificationCenter().addObserver("notifiLoginOk", this);
        CylaVikCore.getNotificationCenter().addObserver("updateMessageState", this);
        CylaVikCore.getNotificationCenter().addObserver("newAppVersionChanged", this);
        CylaVikCore.getNotificationCenter().addObserver("update_version_no_dialog", this);
        CylaVikCore.getNotificationCenter().addObserver("bind_phone_switch", this);
        CylaVikCore.getNotificationCenter().addObserver("pp_logout_action", this);
        CylaVikCore.getNotificationCenter().addObserver("notifiIgnoreLogin", this);
        registerNetworkListener();
        MethodTracer.o(1438);
    }

    private void registerNetworkListener() {
        MethodTracer.i(1470);
        // The listener is created once and reused, so unregisterNetworkListener removes the same
        // instance.
        if (networkStateListener == null) {
            networkStateListener = new NetworkStateListener();
        }
        CylaVikCore.addOnNetworkChangeListener(networkStateListener);
        MethodTracer.o(1470);
    }

    private void releaseResources() {
        MethodTracer.i(1439);
        // Clearing the listener and cancelling the check stops callbacks from the version helper
        // after destroy.
        if (updateVersionUtil != null) {
            updateVersionUtil.setListener(null);
            updateVersionUtil.cancelVersionCheck();
        }
        CylaVikCore.getNotificationCenter().removeObservers(this);
        unregisterNetworkListener();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(1439);
    }

    private void unregisterNetworkListener() {
        MethodTracer.i(1471);
        if (networkStateListener != null) {
            CylaVikCore.removeOnNetworkChangeListener(networkStateListener);
        }
        MethodTracer.o(1471);
    }

    private void initViewModels() {
        MethodTracer.i(1425);
        // Each is created once per instance from this activity's ViewModelProvider, and callers
        // null-check them.
        if (userInfoViewModel == null) {
            userInfoViewModel = new ViewModelProvider(this).get(CommonUserInfoViewModel.class);
        }
        if (null == launchPopupViewModel) {
            launchPopupViewModel = new ViewModelProvider(this).get(LaunchAppPopupViewModel.class);
        }
        MethodTracer.o(1425);
    }


    private void stopEnterRoomInterval() {
        MethodTracer.i(1500);
        if (null != launchPopupViewModel) {
            launchPopupViewModel.stopEnterRoomInterval();
        }
        MethodTracer.o(1500);
    }

    private void startEnterRoomInterval() {
        MethodTracer.i(1499);
        if (null != launchPopupViewModel) {
            launchPopupViewModel.startEnterRoomInterval();
        }
        MethodTracer.o(1499);
    }

    private void reloadAdConfig() {
        MethodTracer.i(1477);
        LZAppMgr.getInstance().reloadRequestPPACData();
        MethodTracer.o(1477);
    }

    private void refreshUserAuth() {
        MethodTracer.i(1476);
        UserAuthHelper.Companion.get().resetAuth();
        MethodTracer.o(1476);
    }

    private void refreshUserSettings() {
        MethodTracer.i(1474);
        UserSettingManager.Companion.get().reloadSettingList();
        MethodTracer.o(1474);
    }

    private void checkVersionUpdate(boolean installReady) {
        MethodTracer.i(1473);
        if (AppCloudTestManager.getInstance().isTestGroupEnabled()) {
            //如果测试环境开启测试组就屏蔽
            MethodTracer.o(1473);
            return;
        }
        // Built lazily on first use. The update type from the data store (queried with 16) and
        // showUpdateDialog are fixed at that point.
        if (null == updateVersionUtil) {
            updateVersionUtil = new UpdateVersionUtil(this, CommonDataStoreServiceProvider.INSTANCE.getUpdateNewVersionType(16), showUpdateDialog, null);
        }
        // installReady is true only for the "update_version_no_dialog" notification, which also
        // drops the helper's listener before the check.
        updateVersionUtil.setInstallReady(installReady);
        if (installReady) {
            updateVersionUtil.setListener(null);
        }
        updateVersionUtil.checkVersion();
        MethodTracer.o(1473);
    }

    private void requestBlackList() {
        MethodTracer.i(1475);
        if (userInfoViewModel != null) {
            userInfoViewModel.requestUserBlackList();
        }
        MethodTracer.o(1475);
    }

    private void initBottomNav() {
        MethodTracer.i(1427);
        // The adapter builds the tab fragments and reports each nav index to selectNavIndex; then
        // the pager and the delegate are set to currentTab.
        ViewPager viewPager = findViewById(R.id.viewpager);
        View bottomBar = findViewById(R.id.main_bottomBar);
        mainAdapter = new MainAdapter(this);
        navBottomBarDelegate = new NavBottomBarDelegate(this, bottomBar, findViewById(R.id.main_bottomBar_bg));
        mainAdapter.initFragments(this::selectNavIndex);
        viewPager.setAdapter(mainAdapter);
        viewPager.setCurrentItem(currentTab);

        navBottomBarDelegate.setOnTabChangedListener(new NavBottomBarDelegate.OnTabChangedListener() {

            @Override
            public void onTabChanged(int curTabPosition, int preTabPosition) {
                MethodTracer.i(1389);
                Logz.d("curTabPosition = %s,preTabPosition = %s", curTabPosition, preTabPosition);
                // currentTab follows every report, including a reselect of the same tab.
                currentTab = curTabPosition;
                // Only a real change moves the pager, without animation, to the page mapped from
                // the tab position, and posts MainTabSelectChangeEvent with that tab's id.
                if (curTabPosition != preTabPosition) {
                    viewPager.setCurrentItem(mainAdapter.mapTabIndex(curTabPosition), false);
                    EventBus.getDefault().post(new MainTabSelectChangeEvent(PageNavIndexManager.Companion.get().getNavIndexList().get(curTabPosition).getTabId()));
                }
                // A tap on an already selected tab posts that tab's click event: match space
                // station, home, social match or trend square.
                if (curTabPosition == NavBottomBarDelegate.Companion.getTAB_LIMIT_LIKE_CALL() && curTabPosition == preTabPosition) {
                    EventBus.getDefault().post(new MatchSpaceStationClickEvent());
                }
                if (curTabPosition == NavBottomBarDelegate.Companion.getTAB_HOME() && curTabPosition == preTabPosition) {
                    EventBus.getDefault().post(new BottomTabBarClickNotifyEvent());
                }
                if (curTabPosition == NavBottomBarDelegate.Companion.getTAB_SOCIAL_MATCH() && curTabPosition == preTabPosition) {
                    EventBus.getDefault().post(new HomeSocialMatchTabClickEvent());
                }
                if (curTabPosition == NavBottomBarDelegate.Companion.getTAB_TREND_SQUARE() && curTabPosition == preTabPosition) {
                    EventBus.getDefault().post(new TrendSquareTabClickEvent());
                }
                // Float-screen visibility, the queued "home" popups and the shared first-tab key
                // are updated on every report.
                updateFloatScreenForTab(curTabPosition);
                PopupTaskManager.instance.resumeAndExecute("home");
                NavTabShareRepository navTabShareRepository = ShareRepositoryFactory.getShareRepository(NavBarActivity.this, NavTabShareRepository.class);
                if (navTabShareRepository != null) {
                    navTabShareRepository.getFirstTabKey().setValue(navBottomBarDelegate.getNavIndexTag(curTabPosition));
                }
                MethodTracer.o(1389);
            }

            @Override
            public void onTabFastDoubleClick(int position) {
                MethodTracer.i(1390);
                EventBus.getDefault().post(new TabFastDoubleClickEvent(position));
                MethodTracer.o(1390);
            }
        });
        // Sets the initial selection and the first-tab key for currentTab, the same values a tab
        // change would set.
        navBottomBarDelegate.selectTab(currentTab);
        addDelegate(navBottomBarDelegate);
        NavTabShareRepository navTabShareRepository = ShareRepositoryFactory.getShareRepository(NavBarActivity.this, NavTabShareRepository.class);
        if (navTabShareRepository != null) {
            navTabShareRepository.getFirstTabKey().setValue(navBottomBarDelegate.getNavIndexTag(currentTab));
        }
        // 非首页的 Fragment 视图底部留出底栏的高度
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {

            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                MethodTracer.i(1391);
                // Adds 50 dp to the existing bottom padding of each non-home, non-dialog fragment
                // view. With 8 px of padding on a 3x screen, that gives 8 + 150 = 158 px. The
                // false flag limits this to fragments of this FragmentManager, not their child
                // fragments.
                if (mainAdapter != null && f != mainAdapter.getItem(NavBottomBarDelegate.Companion.getTAB_HOME())
                        && !(f instanceof DialogFragment)) {
                    // 不是首页
                    int bottomSpace = v.getPaddingBottom() + ViewUtils.dpToPx(50.0F);
                    Logz.tag(LOG_TAG).d("f=" + f + ",created setting padding==" + bottomSpace);
                    v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomSpace);
                }
                MethodTracer.o(1391);
            }

        }, false);
        MethodTracer.o(1427);
    }

    private void updateFloatScreenForTab(int curTabPosition) {
        MethodTracer.i(1428);
        if (curTabPosition == NavBottomBarDelegate.Companion.getTAB_HOME() || curTabPosition == NavBottomBarDelegate.Companion.getTAB_TREND_SQUARE()) {
            // 主页或者趣社之外的页面不显示全服飘屏
            showFloatScreen();
        } else {
            hideFloatScreen();
        }
        MethodTracer.o(1428);
    }

    private void showFloatScreen() {
        MethodTracer.i(1424);
        if (floatScreenNoticeContainer != null) {
            floatScreenNoticeContainer.setViewVisible();
        }
        MethodTracer.o(1424);
    }

    private void hideFloatScreen() {
        MethodTracer.i(1423);
        if (floatScreenNoticeContainer != null) {
            floatScreenNoticeContainer.setViewInvisible();
        }
        MethodTracer.o(1423);
    }

    private void initFloatScreenView() {
        MethodTracer.i(1422);
        ViewStub globalFloatScreenViewStub = findViewById(R.id.global_float_screen_view_stub);
        // The stub is pushed down by the status bar height, so the float screen sits below the
        // status bar.
        if (null != globalFloatScreenViewStub) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) globalFloatScreenViewStub.getLayoutParams();
            lp.topMargin = CommonStatusBarUtil.getStatusBarHeight(this);
            globalFloatScreenViewStub.setLayoutParams(lp);
        }
        // A click opens the action of the broadcast currently held by GlobalFloatScreenManager, if
        // there is one.
        floatScreenNoticeContainer = new CommonFloatScreenNoticeContainer(findViewById(R.id.global_float_screen_view_stub), new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(1388);
                if (GlobalFloatScreenManager.getCurrent() != null) {
                    ActionJumpUtils.INSTANCE.openActionWithParams(NavBarActivity.this, GlobalFloatScreenManager.getCurrent().getAction(), null);
                }
                MethodTracer.o(1388);
            }
        });
        // A dismissed broadcast is removed from the manager's current slot.
        floatScreenNoticeContainer.setDismissListener(() -> {
            MethodTracer.i(1513);
            GlobalFloatScreenManager.removeCurrent();
            MethodTracer.o(1513);
            return null;
        });
        MethodTracer.o(1422);
    }

    private void createTeenagerPresenter() {
        MethodTracer.i(1429);
        if (teenagerPresenter == null) {
            teenagerPresenter = new TeenagerConfigPresenter(this);
        }
        MethodTracer.o(1429);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeenagerStateEvent(TeenagerStateEvent event) {
        MethodTracer.i(1450);
        Logz.w("open event=" + event);
        // The cover is inflated first because both branches read its visibility.
        inflateTeenagerView();
        // With teenager mode on, tabs pause, the cover shows and the home pendant resets. With it
        // off, tabs resume; only if the cover was visible is it hidden and the pendant requested
        // again.
        if ((Boolean) event.value) {
            if (null != navBottomBarDelegate) {
                navBottomBarDelegate.onTabPaused();
            }
            if (teenagerDefaultView.getVisibility() != View.VISIBLE) {
                teenagerDefaultView.setVisibility(View.VISIBLE);
            }
            ModuleServiceUtil.LiveService.firstChargeService.homePendantReset();
        } else {
            if (null != navBottomBarDelegate) {
                navBottomBarDelegate.onTabResumed();
            }
            if (teenagerDefaultView.getVisibility() == View.VISIBLE) {
                teenagerDefaultView.setVisibility(View.GONE);
                requestHomePendantDelayed();
            }
        }
        // The mode is forwarded to the first-charge service in both cases.
        ModuleServiceUtil.LiveService.firstChargeService.postTeenagerMode((Boolean) event.value);
        MethodTracer.o(1450);
    }

    private void inflateTeenagerView() {
        MethodTracer.i(1447);
        if (teenagerDefaultView == null) {
            teenagerDefaultView = ((ViewStub) findViewById(R.id.teenager_default_view_stub)).inflate();
        }
        MethodTracer.o(1447);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebPageDisplayedEvent(OnWebPageDisplayedEvent event) {
        MethodTracer.i(1451);
        // A displayed web page clears teenagerConfigChecked, so the next start or resume repeats
        // the teenager check.
        if (event.isDisplayed()) {
            teenagerConfigChecked = false;
        }
        MethodTracer.o(1451);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisCacheClearEvent(DiskCacheUtil.DisCacheClearEvent event) {
        MethodTracer.i(1452);
        // The notice shows only when an instance of this class is the top activity and the app is
        // activated. Otherwise lastClearSize stays set, and onResume shows the notice later.
        Activity activity = ActivityTaskManager.getInstance().getTopActivity();
        if (activity != null && activity.getClass().getName().equals(getClass().getName())) {
            boolean isActivated = LZAppMgr.getInstance().isActivated();
            if (isActivated) {
                showDiskCacheCleared();
                MethodTracer.o(1452);
                return;
            }
        }
        MethodTracer.o(1452);
    }

    private void showDiskCacheCleared() {
        MethodTracer.i(1448);
        // An empty size means there is nothing to show. After showing, the size is cleared, so
        // each clear is reported once.
        if (TextUtils.isNullOrEmpty(DiskCacheUtil.lastClearSize)) {
            MethodTracer.o(1448);
            return;
        }
        // The stub is inflated once. The button hides the message; the other callbacks do nothing.
        if (screenTopMessageView == null) {
            ViewStub viewStub = findViewById(R.id.screen_top_message_view_stub);
            View view = viewStub.inflate();
            screenTopMessageView = view.findViewById(R.id.screen_top_message_view);
            screenTopMessageView.setOnScreenTopMessage(new ScreenTopMessageView.OnScreenTopMessage() {

                @Override
                public void onMessageBeenHidden() {

                }

                @Override
                public void onMessageBeenShown() {

                }

                @Override
                public void onMessageButtonClick() {
                    MethodTracer.i(1398);
                    if (screenTopMessageView != null) {
                        screenTopMessageView.hide();
                    }
                    MethodTracer.o(1398);
                }

                @Override
                public void onMessageWillBeHidden() {

                }

                @Override
                public void onMessageWillBeShown() {

                }
            });
        }
        screenTopMessageView.showMessageText(getString(R.string.screen_top_message_clear_discache, DiskCacheUtil.lastClearSize), R.string.confirm_another);
        screenTopMessageView.show();
        DiskCacheUtil.lastClearSize = "";
        MethodTracer.o(1448);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSessionOutEvent(SessionOutEvent event) {
        MethodTracer.i(1487);
        // A session-out logout passes the info stored by the last onLogoutApp, then clears it.
        ModuleServiceUtil.LoginService.loginModuleService.logoutBySessonOut(pendingLogoutInfo);
        pendingLogoutInfo = "";
        MethodTracer.o(1487);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveHomeHotTabChangedEvent(LiveHomeHotTabSelectedEvent event) {
        MethodTracer.i(1449);
        if (navBottomBarDelegate != null) {
            navBottomBarDelegate.setTabSelected(event.getSelected());
        }
        MethodTracer.o(1449);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceToMessage(BackToMessageEvent event) {
        MethodTracer.i(1454);
        if (navBottomBarDelegate != null) {
            navBottomBarDelegate.selectTab(NavBottomBarDelegate.Companion.getTAB_MESSAGE());
        }
        MethodTracer.o(1454);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePendentUpdateEvent(HomePendentUpdateEvent event) {
        MethodTracer.i(1455);
        // Ignored while paused; onRestart requests the pendant itself when the activity comes
        // back.
        if (isPause) {
            MethodTracer.o(1455);
            return;
        }
        requestHomePendantDelayed();
        MethodTracer.o(1455);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivacyAgreeEvent(PrivacyAgreeEvent privacyAgreeEvent) {
        MethodTracer.i(1453);
        // The event value is unboxed, and only agreement triggers the permission step.
        boolean isAgree = (Boolean) privacyAgreeEvent.value;
        if (isAgree) {
            requestStoragePermission();
        }
        MethodTracer.o(1453);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        MethodTracer.i(1441);
        super.onWindowFocusChanged(hasFocus);
        // Only the first window-focus gain after creation starts the permission step.
        if (hasFocus && firstWindowFocus) {
            firstWindowFocus = false;
            requestStoragePermission();
        }
        MethodTracer.o(1441);
    }

    private void requestStoragePermission() {
        MethodTracer.i(1430);
        if (appPermissionDelegate == null) {
            appPermissionDelegate = new AppPermissionDelegate();
        }
        // A stored strategy value of 2 routes to the privacy check; any other value goes to device
        // and identity setup.
        if (AppFunStrategyManager.getInstance().getStoredStrategy("reqStorePermission") == 2) {
            appPermissionDelegate.checkPrivacy(this);
        } else {
            appPermissionDelegate.initDeviceAndIdentity();
        }
        MethodTracer.o(1430);
    }

    /**
     * True until the first window focus, which clears it.
     */
    private boolean firstWindowFocus = true;

    @Override
    protected void onStart() {
        MethodTracer.i(1442);
        super.onStart();
        // The same check runs again from refreshOnResume.
        checkTeenagerAndPrivacy();
        ModuleServiceUtil.HostService.appMgrService.checkEdition(this);
        MethodTracer.o(1442);
    }

    @Override
    protected void onResume() {
        MethodTracer.i(1444);
        super.onResume();
        // Applies a tab restore that was requested while the activity was not in front.
        restoreTabIfPending();
        // Shows a disk-cache notice that arrived while another activity was on top.
        showDiskCacheCleared();
        if (floatScreenNoticeContainer != null) {
            floatScreenNoticeContainer.setRepeatEnabled(true);
            floatScreenNoticeContainer.onResume();
        }
        MyTaskExecutor.INSTANCE.execute(this::refreshOnResume);
        // 会话密钥缺失时最多每5分钟上报一次
        if (PPCloudConfigUtils.INSTANCE.isVerifySessionKeyLogEnabled() && LoginUserInfoUtil.isSessionKeyMissing() &&
                (System.currentTimeMillis() - lastSessionCheckTime) > NavBarActivity.VERIFY_SESSION_KEY_INTERVAL_TIME) {
            lastSessionCheckTime = System.currentTimeMillis();
            PPCommonLogServiceProvider.get().getLogin().ir("isSessionKeyEmptyButUidExist", "sessionKey为空！");
        }
        MethodTracer.o(1444);
    }

    @Override
    protected void onRestart() {
        MethodTracer.i(1443);
        super.onRestart();
        // Teenager mode skips the pendant request that otherwise runs on every restart.
        if (TeenagerModeManager.isOpened()) {
            Logz.tag(LOG_TAG).w("onRestart requestHomePendant forbid, isTeenagerMode() = true");
            MethodTracer.o(1443);
            return;
        }
        ModuleServiceUtil.LiveService.firstChargeService.homePendantEntrance(this);
        MethodTracer.o(1443);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(1461);
        // Music playback stops and listeners are released before super.onDestroy.
        ModuleServiceUtil.MusicService.musicModuleService.stopMusicPlayer();
        releaseResources();
        SplashAdUtils.release();
        super.onDestroy();
        if (teenagerPresenter != null) {
            teenagerPresenter.onDestroy();
        }
        if (null != logoutViewModel) {
            // observeForever is not tied to the lifecycle, so the logout observer has to be
            // removed by hand.
            logoutViewModel.getLogoutLiveData().removeObserver(logoutObserver);
        }
        if (navBottomBarDelegate != null) {
            removeDelegate(navBottomBarDelegate);
            navBottomBarDelegate.destroy();
        }
        if (floatScreenNoticeContainer != null) {
            floatScreenNoticeContainer.dismiss();
        }
        GlobalFloatScreenManager.clearAll();
        getLifecycle().removeObserver(popupObserver);
        SyncStateBus.getInstance().unregister(this);
        ModuleServiceUtil.VoiceCallService.voiceCallModuleService.onDestroy();
        // Cancels a splash check still waiting on the executor.
        if (delayedSplashTask != null) {
            MyTaskExecutor.INSTANCE.cancel(delayedSplashTask);
        }
        MethodTracer.o(1461);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageReciveEvent(NewMessageRefreshEvent newMessageRefreshEvent) {
        MethodTracer.i(1486);
        if (navBottomBarDelegate != null) {
            navBottomBarDelegate.observeUnreadCount();
        }
        MethodTracer.o(1486);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomSubscribeEvent(LiveSubscribeSuccessEvent event) {
        MethodTracer.i(1485);
        // Only a type-1 subscribe to a host, with a positive user id, triggers the live-studio
        // notification guide.
        if (event != null && event.userId > 0L) {
            if (event.type == 1 && event.isJockey()) {
                NotificationGuideManager.INSTANCE.checkLiveStudioTask();
            }
        }
        MethodTracer.o(1485);
    }

    @Override
    public void onNotify(String key, Object value) {
        MethodTracer.i(1482);
        Logz.d("onNotify key=%s", key);
        // Login and logout share the tab restore and AccountChangedEvent, whose data is true for a
        // login.
        if ("notifiLoginOk".equals(key) || "notifiLogOutOk".equals(key)) {
            Logz.i("syncMyProfile data onNotify");
            pendingTabRestore = true;
            restoreTabIfPending();
            EventBus.getDefault().post(new AccountChangedEvent(new AccountChangedEvent.Data("notifiLoginOk".equals(key))));
            // A login reruns the session work done at startup: IM notification, coin sync,
            // reports, auth, ad config, pendant, family info, notes, heart poll and the per-user
            // push topic.
            if ("notifiLoginOk".equals(key)) {
                enableImNotification(true);
                onSyncCoin();
                reportStartupEvent();
                checkPPMarketPage();
                refreshUserAuth();
                reloadAdConfig();
                requestHomePendantDelayed();
                requestUserFamilyInfo();
                UserNoteManager.INSTANCE.loadNotesAsync();
                ViewModelProvider viewModelProvider = new ViewModelProvider(this);
                GlobalHeartViewModel heartViewModel = viewModelProvider.get(GlobalHeartViewModel.class);
                heartViewModel.startGlobalPoll();
                ModuleServiceUtil.MiniGameService.miniGameModuleService.updateSealToken();
                long userId = LoginUserInfoUtil.getUserId();
                if (userId > 0) {
                    ITNetNewPushConfig.INSTANCE.subscribeTopic2("GLOBAL_ROMA_TOPIC_" + userId);
                }
            }
            // A logout hangs up any call and clears the push alias, emoji caches, notes and live
            // tokens. It also resets the bottom bar and the enter-room popup, and lets the
            // anim-effect scene be sent again.
            if ("notifiLogOutOk".equals(key)) {
                ModuleServiceUtil.VoiceCallService.voiceCallModuleService.onHangUpBtnClick();
                ITNetNewPushConfig.INSTANCE.clearAlias();
                resetAnimEffectFlag();
                enableImNotification(false);
                EmojiCacheManager.instance.clearFavEmojiCache();
                EmojiCacheManager.instance.clearLatelyEmojiCache();
                UserNoteManager.INSTANCE.clear();
                ILiveModuleService liveModuleService = ModuleServiceUtil.LiveService.liveModuleService;
                liveModuleService.resetKTVToken();
                liveModuleService.resetDolphinToken();
                if (null != navBottomBarDelegate) {
                    navBottomBarDelegate.reset();
                }
                if (null != launchPopupViewModel) {
                    launchPopupViewModel.resetEnterRoomPopup();
                }
            }
        }
        // A separate logout block resets teenager mode, tells the adapter and the live engine, and
        // posts LoginOutEvent.
        if ("notifiLogOutOk".equals(key)) {
            TeenagerModeManager.INSTANCE.resetState();
            if (mainAdapter != null) {
                mainAdapter.notifyLoginOut();
            }
            ModuleServiceUtil.LiveService.liveModuleService.onExitLiveEngineer();
            EventBus.getDefault().post(new LoginOutEvent());
        }
        if ("bind_phone_switch".equals(key)) {
            checkBindPhone();
        }
        if ("pp_logout_action".equals(key)) {
            // A value that is not a String is replaced by an empty string.
            onLogoutApp(value instanceof String ? (String) value : "");
        }
        // Runs the version check with installReady true; "notifiIgnoreLogin" instead reloads the
        // ad config.
        if ("update_version_no_dialog".equals(key)) {
            checkVersionUpdate(true);
            Logz.i(" update version");
        } else if ("notifiIgnoreLogin".equals(key)) {
            reloadAdConfig();
        }
        MethodTracer.o(1482);
    }

    /**
     * Runs on the executor. When the user is logged in, it requests sync for ids 1, 7, 8 and 9; id
     * 9 is the one onCertification receives. Exceptions are logged.
     */
    public void onSyncCoin() {
        MethodTracer.i(1483);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(1503);
            try {
                if (LoginUserInfoUtil.isLoggedIn()) {
                    SyncStateBus.getInstance().requestSync(1, 7, 8, 9);
                }
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(1503);
        });
        MethodTracer.o(1483);
    }

    /**
     * Called for sync id 9 through SyncStateBus. The certification type is stored as session value
     * 1002 through PPRxDB, and loadData always reports TRUE.
     */
    @SubscriberSync(9)
    public void onCertification(final Certification certification) {
        MethodTracer.i(1484);
        PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener() {
            @Override
            public Boolean loadData() {
                MethodTracer.i(1404);
                Boolean update = updateCertification();
                MethodTracer.o(1404);
                return update;
            }


            public Boolean updateCertification() {
                MethodTracer.i(1403);
                LoginUserInfoUtil.setSessionValue(1002, certification.getCertificationType());
                Boolean result = Boolean.TRUE;
                MethodTracer.o(1403);
                return result;
            }
        });
        MethodTracer.o(1484);
    }

    private void onGlobalBroadcast(GlobalBroadcastComment comment) {
        MethodTracer.i(1510);
        if (floatScreenNoticeContainer != null) {
            if (!floatScreenNoticeContainer.isPlaying()) {
                // A new broadcast starts only when nothing is playing and the comment is global;
                // other broadcasts are not shown.
                if (comment.isGlobalComment()) {
                    floatScreenNoticeContainer.showBroadcast(comment);
                }
            }
            // Visibility is then set from the current tab, shown only for home or trend square,
            // whether or not a broadcast started.
            boolean canPlay = (currentTab == NavBottomBarDelegate.Companion.getTAB_HOME() || currentTab == NavBottomBarDelegate.Companion.getTAB_TREND_SQUARE());
            PPCommonLogServiceProvider.get().getFloatScreen().i("首页飘屏是否可播放：" + canPlay);
            if (canPlay) {
                showFloatScreen();
            } else {
                hideFloatScreen();
            }
        }
        MethodTracer.o(1510);
    }

    /**
     * Synchronized together with the bindPhoneChecking flag, so concurrent notifications schedule
     * at most one prompt.
     */
    private synchronized void checkBindPhone() {
        MethodTracer.i(1494);
        if (bindPhoneChecking) {
            MethodTracer.o(1494);
            return;
        }
        if (SharedPreferencesCommonUtils.isBindPhoneSwitch() && !UserAuthOperator.Companion.get().isBindPhone()) { //绑定开关开启,并且没有绑定手机
            //开始倒计时2秒
            bindPhoneChecking = true;
            Logz.i("checkUserBindPhone start");
            cancelBindPhoneTask();
            // The prompt is built on the IO executor after 2000 ms, with isBackCancel false,
            // needLogout true and the login_bind texts.
            bindPhoneTimer = ThreadExecutor.IO.schedule(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(1407);
                    LoginBindConfigData configData = new LoginBindConfigData();
                    configData.isBackCancel = false;
                    configData.needLogout = true;
                    configData.title = PPResUtil.getString4(R.string.login_bind_register_success);
                    configData.okTitle = PPResUtil.getString4(R.string.login_bind_positive_button);
                    configData.cancelTitle = PPResUtil.getString4(R.string.login_bind_un_positive_button);
                    Logz.i("checkUserBindPhone show");
                    ModuleServiceUtil.LoginService.loginModuleService.startBindPhone(NavBarActivity.this.getContext(), configData);
                    MethodTracer.o(1407);
                }
            }, 2000L);
        }
        MethodTracer.o(1494);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        MethodTracer.i(1493);
        // Results reach appPermissionDelegate only when a permission step has created it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (appPermissionDelegate != null) {
            appPermissionDelegate.onPermissionResult(requestCode, permissions, grantResults);
        }
        MethodTracer.o(1493);
    }

    private void enableImNotification(boolean enable) {
        MethodTracer.i(1498);
        try {
            // Enabling waits 2000 ms and disabling runs with no delay; a null social module
            // service is skipped.
            MyTaskExecutor.INSTANCE.executeDelayed(() -> {
                MethodTracer.i(1501);
                ISocialModuleService socialModuleService = ModuleServiceUtil.SocialService.socialModuleService;
                if (null != socialModuleService) {
                    socialModuleService.enableIMMessageNotification(enable);
                }
                MethodTracer.o(1501);
            }, enable ? 2000L : 0L);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(1498);
    }

    private void cancelBindPhoneTask() {
        MethodTracer.i(1495);
        // A task that has already run is not cancelled, but the reference is dropped either way.
        if (bindPhoneTimer != null) {
            if (!bindPhoneTimer.isExecuted()) {
                bindPhoneTimer.cancel();
            }
            bindPhoneTimer = null;
        }
        MethodTracer.o(1495);
    }


    /**
     * Stores the info for the login screen and creates the logout view model and its forever
     * observer once, then requests logout. The progress dialog is cancelable, and cancelling it
     * cancels the request.
     */
    public void onLogoutApp(String logoutInfo) {
        MethodTracer.i(1496);
        pendingLogoutInfo = logoutInfo;
        if (null == logoutViewModel) {
            logoutViewModel = VMFramentExtKt.getModels(this, AppLogoutViewModel.class);
            logoutViewModel.getLogoutLiveData().observeForever(logoutObserver);
        }
        logoutViewModel.requestLogout();
        LZPushManager.getInstance().onLogout();
        showProgressDialog("", true, this::cancelLogout);
        MethodTracer.o(1496);
    }

    private void cancelLogout() {
        MethodTracer.i(1502);
        if (null != logoutViewModel) {
            logoutViewModel.cancel();
        }
        MethodTracer.o(1502);
    }

    private void showUETMenuIfDebug() {
        MethodTracer.i(1497);
        // Requires both ApplicationUtils.enabled and the UE tool mode preference.
        if (ApplicationUtils.enabled && SharedPreferencesCommonUtils.isUeToolMode()) {
            PPUEToolExtKt.showUETMenu();
        }
        MethodTracer.o(1497);
    }

    /**
     * Receives logout results from AppLogoutViewModel. A false result only dismisses the progress
     * dialog.
     */
    private final Observer<Boolean> logoutObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            MethodTracer.i(1409);
            handleLogoutResult(aBoolean);
            MethodTracer.o(1409);
        }

        private void handleLogoutResult(Boolean result) {
            MethodTracer.i(1408);
            dismissProgressDialog();
            // On success, the bind-phone state is reset and the local logout runs only if the user
            // is still logged in. Then the login screen opens with the stored info, which is then
            // cleared.
            if (result) {
                cancelBindPhoneTask();
                bindPhoneChecking = false;
                //登出成功
                if (LoginUserInfoUtil.isLoggedIn()) {
                    CylaVikCore.performLogout();
                }
                ShowUtils.showToastIfNotEmpty(getApplicationContext(), getString(R.string.settings_logout_success_title));
                ModuleServiceUtil.LoginService.loginModuleService.startLoginActivityFromLaunchClearTop(
                        NavBarActivity.this, pendingLogoutInfo);
                pendingLogoutInfo = "";
            }
            MethodTracer.o(1408);
        }
    };
}

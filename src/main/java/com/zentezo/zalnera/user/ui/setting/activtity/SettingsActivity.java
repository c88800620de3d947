/*
 * Builds the settings screen: it binds each settings row, seeds every switch from shared
 * preferences, service flags or managers, and wires clicks that open sub-pages, flip those states,
 * check for updates, log out or exit the app. onCreate fixes the order: initViews fills the row
 * fields and the gating flags, observeViewModel and setupListeners rely on them, and
 * refreshLoginState then shows the login or logout rows and starts a background cache-size count.
 * That count reaches the screen through the Handler, which onDestroy clears. Logout goes out as a
 * network scene whose result returns through end() while the page is started, and the notification
 * observers added in onCreate are removed in onDestroy.
 */
package com.zentezo.zalnera.user.ui.setting.activtity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.mvvm.viewmodel.SettingViewModel;
import com.zentezo.zalnera.user.ui.other.activity.FeedBackTypeActivity;
import com.zalnera.base.utils.SettingMmkvUtils;
import com.zalnera.common.manager.GiftNamingManager;
import com.zalnera.common.manager.follow.FollowGroupManager;
import com.zalnera.common.utils.LogoutUtil;
import com.zalnera.webview.WebviewComponentHelper;
import com.dorvinia.cylavik.common.base.listeners.BaseClickListener;
import com.dorvinia.cylavik.common.base.models.bean.GiftShowNamingSwitch;
import com.dorvinia.cylavik.common.base.router.provider.host.IConnectBridgeService;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.UpdateVersionUtil;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.base.utils.PlayerUtils;
import com.dorvinia.cylavik.commonbusiness.network.scene.LogoutScene;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.FileUtils;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils2;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;

/**
 * 类说明：设置页面
 */
@Route(path = "/user/SettingsActivity")
public class SettingsActivity extends NeedLoginOrRegisterActivity implements NotificationObserver, ITNetSceneEnd {

    public final static String HEADSET_WIRE_SWITCH = "headset_wire_switch";//耳机线开关
    public final static String LOCKSCREEN_SWITCH = "lockscreen_switch";//后台控制开关
    /**
     * Preference key behind the data-usage reminder switch; initViews and the switch's click
     * handler both read it with a default of false, so an unset key shows the switch off and the
     * first click stores true.
     */
    public final static String NETWORK_SWITCH = "network_switch";//网络开关

    private Header header;
    private SettingsButton messageNoticeButton;
    private SettingsButton bindPhoneButton;
    private SettingsButton teenagerButton;
    private SettingsButton blackListButton;
    private SettingsButton feedbackButton;
    private SettingsButton checkVersionButton;
    private SettingsButton aboutButton;
    private SettingsButton demotionButton;
    private SettingsButton clearCacheButton;
    private SettingsButton networkSwitchButton;
    private SettingsButton networkCheckButton;
    private SettingsButton followListSwitchButton;
    private SettingsButton privacyPrivilegeButton;
    private SettingsButton svgaSwitchButton;
    private SettingsButton giftWallNamingButton;
    /**
     * Set in initViews from the gift naming switch config; when false, giftWallNamingButton stays
     * null and no click listener is attached to it.
     */
    private boolean showGiftNamingButton;
    /**
     * Local copy of the gift naming state; it flips only when the view model reports success, so
     * the switch does not move ahead of a confirmed change.
     */
    private boolean giftNamingSwitchOn;
    private View loginSection;
    private Button loginButton;
    private View logoutView;
    private Button exitButton;

    /**
     * Created on the first version-check click and registered for scene results on op 10;
     * onDestroy unregisters it only when it exists.
     */
    private UpdateVersionUtil updateVersionUtil;

    /**
     * Both service references are read once, when the activity object is constructed, not on each
     * use.
     */
    private IHostModuleService hostModuleService = ModuleServiceUtil.Host.hostModuleService;
    private IConnectBridgeService connectBridgeService = ModuleServiceUtil.Host.connectBridgeService;
    /**
     * Read in initViews; gates both finding the privacy privilege row and attaching its click
     * listener, since that field stays null when this is false.
     */
    private boolean ppVipEnabled;

    private SettingViewModel settingViewModel = null;

    /**
     * 其他主线数据处理Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that constructs this activity,
        // so handleMessage runs there and may touch views even though calculateCacheSize posts
        // from a worker thread.
        @Override
        public void handleMessage(Message msg) {
            // Most methods here wrap their body in MethodTracer.i and MethodTracer.o calls
            // carrying the same number.
            MethodTracer.i(84636);
            switch (msg.what) {
                // msg.obj carries the size string already formatted on the worker thread, so the
                // handler only casts and displays it.
                case MSG_CACHE_SIZE:
                    if (clearCacheButton != null) {
                        clearCacheButton.setButtonText((String) msg.obj);
                    }
                    break;
                // Hides the progress dialog and shows the row as empty by writing fixed text,
                // without recounting the folders.
                case MSG_DISMISS_PROGRESS:
                    dismissProgressDialog();
                    if (clearCacheButton != null) {
                        clearCacheButton.setButtonText("0.0KB");
                    }
                    break;
            }
            MethodTracer.o(84636);
        }
    };

    /**
     * These what codes only need to differ from each other; they are also the codes onDestroy
     * removes from the queue.
     */
    private final static int MSG_CACHE_SIZE = 20;// 消息的清缓存大小
    private final static int MSG_DISMISS_PROGRESS = 10;// 消息的清缓存线程结束 //

    private final static String QA_URL = "https://short.app.example/qa/android/ver_4.html";

    /**
     * Builds an explicit intent for this page through IntentBuilder; callers start it themselves.
     */
    public static Intent intentFor(Context context) {
        MethodTracer.i(90321);
        Intent intent = new IntentBuilder(context, SettingsActivity.class).build();
        MethodTracer.o(90321);
        return intent;
    }

    /**
     * Receives scene results for op 12387, the op this page registers for in onStart. The progress
     * dialog is dismissed for every result, success or not; only an error-free result while a
     * session still exists runs the logged-out path: host logout, the success toast, the user
     * service callback, then the login page.
     */
    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        MethodTracer.i(90333);
        dismissProgressDialog();
        SessionDBHelper accountSessionDBHelper = ModuleServiceUtil.Host.accountService.getAccountSessionDBHelper();

        // 12387: 登出请求
        if (errType == 0 && errCode == 0 && scene.getOp() == 12387 && accountSessionDBHelper.hasSession()) {
            if (accountSessionDBHelper.hasSession()) {
                hostModuleService.logout();
            }

            toastError(getString(R.string.settings_logout_success_title));
            ModuleServiceUtil.User.userService.onLogout();
            // The login page opens with argument 0; this page is not finished here.
            startActivity(ModuleServiceUtil.Login.loginService.getLoginIntent(this, 0));
        }
        MethodTracer.o(90333);
    }

    /**
     * overridePendingTransition is called after super.finish so the closing uses no_anim for the
     * page underneath and exit_lefttoright for this one.
     */
    @Override
    public void finish() {
        MethodTracer.i(90336);
        super.finish();
        overridePendingTransition(com.zentezo.zalnera.user.R.anim.no_anim, com.zentezo.zalnera.user.R.anim.exit_lefttoright);
        MethodTracer.o(90336);
    }

    /**
     * Request codes 4097 and 4098 close the settings page when the launched page returns
     * RESULT_OK; the login button launches with 4098, so a login that ends with RESULT_OK also
     * leaves settings. Other codes and any non-OK result keep the page open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        MethodTracer.i(90331);
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4098:
                case 4097:
                    finish();
                    break;
            }
        }
        MethodTracer.o(90331);
    }

    /**
     * Order matters: initViews must run first because observeViewModel, setupListeners and
     * refreshLoginState all dereference the row fields and read showGiftNamingButton and
     * ppVipEnabled, which initViews sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(90322);
        super.onCreate(savedInstanceState);
        // 设置页面
        setContentView(R.layout.activity_settings, false);

        // ViewModelProviders.of(this) scopes the view model to this activity, so the LiveData
        // observed in observeViewModel follows this activity's lifecycle.
        settingViewModel = ViewModelProviders.of(this).get(SettingViewModel.class);

        initViews();
        observeViewModel();
        setupListeners();
        refreshLoginState();
        // Observers are registered by notification name; onNotify tells the two apart by these
        // same strings, and onDestroy removes them under the same names.
        connectBridgeService.getNotificationCenter().addObserver("notifiLogOutOk", this);
        connectBridgeService.getNotificationCenter().addObserver("newAppVersionChanged", this);
        MethodTracer.o(90322);

    }

    /**
     * Undoes the registrations made elsewhere: the two notification keys, the op 10 listener if a
     * version check was ever started, and pending handler messages. Setting handler to null makes
     * the worker thread in calculateCacheSize drop its result instead of posting to a destroyed
     * page.
     */
    @Override
    protected void onDestroy() {
        MethodTracer.i(90326);
        connectBridgeService.getNotificationCenter().removeObserver("notifiLogOutOk", this);
        connectBridgeService.getNotificationCenter().removeObserver("newAppVersionChanged", this);
        if (updateVersionUtil != null) {
            connectBridgeService.getNetSceneQueue().removeSceneEndListener(10, updateVersionUtil);
        }
        if (handler != null) {
            handler.removeMessages(MSG_CACHE_SIZE);
            handler.removeMessages(MSG_DISMISS_PROGRESS);
            handler = null;
        }
        super.onDestroy();
        MethodTracer.o(90326);
    }

    /**
     * Dispatches on the notification key; keys other than the two registered ones are ignored.
     */
    @Override
    public void onNotify(String key, Object value) {
        MethodTracer.i(90334);
        if ("notifiLogOutOk".equals(key)) {
            // Skips finish when the page is already closing, so a logout notification arriving
            // after the user backed out does not finish it a second time.
            if (!isFinishing()) {
                finish();
            }
        } else if ("newAppVersionChanged".equals(key)) {
            if (null != checkVersionButton) {
                // Same badge rule as in initViews: with a session, key 26 read with default 0
                // shows the new badge only for 16 or 17; without a session the badge is left as it
                // was.
                if (SessionManager.getSessionDBHelper() != null
                        && SessionManager.getSessionDBHelper().hasSession()){
                    int result = ModuleServiceUtil.Host.accountService.getAccountSessionDBHelper()
                            .getValue(26, Integer.valueOf(0));
                    if ((result == 17
                            || result == 16)) {
                        checkVersionButton.setNewBadgeVisivility(true);
                    } else {
                        checkVersionButton.setNewBadgeVisivility(false);
                    }
                }
            }
        }
        MethodTracer.o(90334);
    }

    /**
     * Refreshes before super.onRestart so returning from a sub-page, such as the clear-cache or
     * login page, updates the login rows and recounts the cache size; the first start is covered
     * by onCreate instead.
     */
    @Override
    protected void onRestart() {
        MethodTracer.i(90323);
        refreshLoginState();
        super.onRestart();
        MethodTracer.o(90323);
    }

    /**
     * The logout scene listener is held only between onStart and onStop, so a logout result that
     * arrives while the page is stopped does not reach end().
     */
    @Override
    protected void onStart() {
        MethodTracer.i(90324);
        super.onStart();
        connectBridgeService.getNetSceneQueue().addSceneEndListener(12387, this);
        MethodTracer.o(90324);
    }

    @Override
    protected void onStop() {
        MethodTracer.i(90325);
        super.onStop();
        connectBridgeService.getNetSceneQueue().removeSceneEndListener(12387, this);
        MethodTracer.o(90325);
    }

    // ///////////////////////////////
    // private methods
    // ///////////////////////////////
    private void setupListeners() {
        // Each anonymous-class listener measures how long its action takes with elapsedRealtime
        // and passes that duration, along with the clicked view, to CobraClickReport.reportSafely.
        MethodTracer.i(90328);
        header.setLeftButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodTracer.i(87022);
                long startSubmit = SystemClock.elapsedRealtime();
                finish();
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startSubmit, 0);
                MethodTracer.o(87022);
            }
        });

        // 消息通知
        messageNoticeButton.setOnClickListener((view) -> {
            MethodTracer.i(90342);
            MessageNoticeSettingActivity.start(SettingsActivity.this);
            MethodTracer.o(90342);
        });
        // 绑定手机
        bindPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(85644);
                long startSubmit = SystemClock.elapsedRealtime();
                // The analytics event is logged before the account security list opens.
                com.wbtech.ums.UmsAgent.onEvent(v.getContext(), "EVENT_SETTING_ACCOUNT");
                startActivity(AccountSecurityListActivity.intentFor(SettingsActivity.this));

                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startSubmit, 0);
                MethodTracer.o(85644);
            }
        });
        /**青少年模式 **/
        teenagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(84864);
                long startSubmit = SystemClock.elapsedRealtime();
                ModuleServiceUtil.Host.hostModuleService.goToTeenagerCenter();
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startSubmit, 0);
                MethodTracer.o(84864);
            }
        });

        // 我的黑名单
        blackListButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodTracer.i(90058);
                long startSubmit = SystemClock.elapsedRealtime();
                startActivity(new Intent(SettingsActivity.this, MyBlackListActivity.class));
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startSubmit, 0);
                MethodTracer.o(90058);
            }
        });


        // 低版本直接播送降级
        demotionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodTracer.i(91283);
                long startSubmit = SystemClock.elapsedRealtime();
                // Toggles from the service's current state rather than from the switch's look,
                // then sets the switch style to match the new state.
                if (ModuleServiceUtil.Performance.optimizationService.isOpenOptimization()) {
                    ModuleServiceUtil.Performance.optimizationService.closeOptimization();
                    demotionButton.setSwitchStyles(false);
                } else {
                    ModuleServiceUtil.Performance.optimizationService.openOptimization();
                    demotionButton.setSwitchStyles(true);
                }
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startSubmit, 0);
                MethodTracer.o(91283);
            }
        });
        // 清除缓存
        clearCacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(87273);
                long startSubmit = SystemClock.elapsedRealtime();
                com.wbtech.ums.UmsAgent.onEvent(SettingsActivity.this, "EVENT_SETTING_CLEAR_CACHE");
                startActivity(ClearCacheActivity.intentFor(SettingsActivity.this));
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startSubmit, 0);
                MethodTracer.o(87273);
            }
        });

        // Attached only when initViews found and showed the gift naming row; otherwise
        // giftWallNamingButton is null.
        if (showGiftNamingButton) {
            giftWallNamingButton.setOnClickListener(new BaseClickListener() {
                @Override
                protected void onViewClick(View v) {
                    MethodTracer.i(84018);
                    if (settingViewModel != null) {
                        // Asks the view model for the opposite of the current state but leaves the
                        // switch alone; observeViewModel flips it once the request reports
                        // success, so a failed request leaves the switch as it was.
                        settingViewModel.requestSetShowGiftNaming(!giftNamingSwitchOn);
                    }
                    MethodTracer.o(84018);
                }
            });
        }

        // 流量提醒
        networkSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(87368);
                long startSubmit = SystemClock.elapsedRealtime();
                // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, so the new value is
                // stored before the switch style changes; for example a stored false becomes true
                // and the switch shows on.
                SharedPreferences settings = AppContextHolder.getContext().getSharedPreferences(AppContextHolder.getPreferencesName(), 0);

                if (settings.getBoolean(NETWORK_SWITCH, false)) {
                    settings.edit().putBoolean(NETWORK_SWITCH, false).commit();
                    networkSwitchButton.setSwitchStyles(false);
                } else {
                    settings.edit().putBoolean(NETWORK_SWITCH, true).commit();
                    networkSwitchButton.setSwitchStyles(true);
                }
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startSubmit, 0);
                MethodTracer.o(87368);
            }
        });

        svgaSwitchButton.setOnClickListener((view) -> {
            MethodTracer.i(90340);
            // The value read here picks both the dialog title and the branch below.
            boolean isOpen = SettingMmkvUtils.c();

            // The dialog only informs: the state below is saved at once, before the user answers.
            // The later button has no action and the restart button calls processExit, so either
            // choice keeps the new value.
            new com.dorvinia.cylavik.common.base.views.dialogs.DialogWrapper(
                    this,
                    CommonDialog.createConfirmDialog(
                            this,
                            isOpen ? "关闭" : "打开",
                            "需重启才能生效",
                            "稍后自行重启",
                            null,
                            "立即重启",
                            () -> {
                                MethodTracer.i(90341);
                                ModuleServiceUtil.Host.appService.processExit();
                                MethodTracer.o(90341);
                            }
                    )
            )
                    .show();

            // Writes the opposite of isOpen, matches the switch style, and reports 0 when turning
            // off or 1 when turning on.
            if (isOpen) {
                SettingMmkvUtils.a(false);
                svgaSwitchButton.setSwitchStyles(false);
                com.dorvinia.cylavik.common.rds.RdsReporter.reportSvgaSwitch(0);
            } else {
                SettingMmkvUtils.a(true);
                svgaSwitchButton.setSwitchStyles(true);
                com.dorvinia.cylavik.common.rds.RdsReporter.reportSvgaSwitch(1);
            }
            MethodTracer.o(90340);
        });

        followListSwitchButton.setOnClickListener((view) -> {
            MethodTracer.i(90339);
            // 这里由于 自身状态存更新，因此得到的值就是反状态
            boolean isOpen = !FollowGroupManager.Companion.getInstance().isFollowListHasOthers();
            followListSwitchButton.setSwitchStyles(isOpen);
            // The switch style and the manager are set from the same negated value, so the two
            // stay in step.
            FollowGroupManager.Companion.getInstance().setFollowListHasOthers(isOpen);
            MethodTracer.o(90339);
        });

        // 关于
        aboutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodTracer.i(89820);
                long startSubmit = SystemClock.elapsedRealtime();
                startActivity(AboutActivity.intentFor(SettingsActivity.this));

                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startSubmit, 0);
                MethodTracer.o(89820);
            }
        });

        // 意见反馈
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(87584);
                long startSubmit = SystemClock.elapsedRealtime();
                com.wbtech.ums.UmsAgent.onEvent(SettingsActivity.this, "EVENT_SETTING_FEEDBACK");
                com.wbtech.ums.UmsAgent.onEvent(SettingsActivity.this, "EVENT_PUBLIC_SETTINGS_TO_FEEDBACK");
                startActivity(FeedBackTypeActivity.intentFor(SettingsActivity.this, FeedBackTypeActivity.SETTING));
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startSubmit, 0);
                MethodTracer.o(87584);
            }
        });

        // 检查版本
        checkVersionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodTracer.i(86590);
                long startSubmit = SystemClock.elapsedRealtime();
                // Created once and reused; key 26, read with default 16, is passed in only when it
                // is first built.
                if (null == updateVersionUtil) {
                    updateVersionUtil = new UpdateVersionUtil(SettingsActivity.this,
                            ModuleServiceUtil.Host.accountService.getAccountSessionDBHelper()
                                    .getValue(26,
                                            Integer.valueOf(16)),
                            true, null);
                }
                // Key 51 is set to 1 before every check.
                ModuleServiceUtil.Host.accountService.getAccountSessionDBHelper().setValue(51, Integer.valueOf(1));
                // Registration comes before checkVersion so the util is already listening when op
                // 10 results arrive.
                connectBridgeService.getNetSceneQueue().addSceneEndListener(10, updateVersionUtil);
                updateVersionUtil.checkVersion();
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startSubmit, 0);
                MethodTracer.o(86590);
            }
        });

        // 登录
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(89634);
                long startSubmit = SystemClock.elapsedRealtime();
                com.wbtech.ums.UmsAgent.onEvent(SettingsActivity.this, "EVENT_SETTING_LOGIN ");
                // Started for a result with request code 4098, which onActivityResult turns into
                // finishing this page on RESULT_OK.
                startActivityForResult(ModuleServiceUtil.Login.loginService.getLoginIntent(SettingsActivity.this, 0), 4098);
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startSubmit, 0);
                MethodTracer.o(89634);
            }
        });

        // ／登出
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(88651);
                long startSubmit = SystemClock.elapsedRealtime();
                com.wbtech.ums.UmsAgent.onEvent(SettingsActivity.this, "EVENT_SETTING_LOGOUT");
                // logout runs only from the dialog's confirm action.
                showPosiNaviDialog(
                        getString(R.string.app_name),
                        getString(R.string.settings_logout_alert_msg),
                        new Runnable() {

                            @Override
                            public void run() {
                                MethodTracer.i(92679);
                                logout();
                                MethodTracer.o(92679);
                            }
                        });
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startSubmit, 0);
                MethodTracer.o(88651);
            }
        });

        // 退出
        exitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodTracer.i(83635);
                long startSubmit = SystemClock.elapsedRealtime();
                // On confirm, the player is released before the app-wide exit is requested.
                showPosiNaviDialog(
                        getString(R.string.app_name),
                        getString(R.string.settings_exit_alert_msg),
                        new Runnable() {

                            @Override
                            public void run() {
                                MethodTracer.i(91081);
                                PlayerUtils.releasePlayer(false);
                                ModuleServiceUtil.Host.appService.setAbsolutelyExit(SettingsActivity.this);
                                MethodTracer.o(91081);
                            }
                        });
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startSubmit, 0);
                MethodTracer.o(83635);
            }
        });

        // Same flag as in initViews; privacyPrivilegeButton is null when it is false.
        if (ppVipEnabled) {
            privacyPrivilegeButton.setOnClickListener((v) -> {
                MethodTracer.i(90338);
                // Opens the VIP privilege switch page, then logs the entry event with the
                // application context.
                startActivity(new Intent(this, UserVipPrivilegeSwitchActivity.class));
                com.wbtech.ums.UmsAgent.onEvent(AppContextHolder.getContext() , "EVENT_PUBLIC_SETTING_NOBLE_ENTRANCE_CLICK");
                MethodTracer.o(90338);
            });
        }

        // The row is null-checked here and in initViews, so when findSettingsButton returns null
        // only the network check entry is skipped.
        if (networkCheckButton != null) {
            networkCheckButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(83648);
                    long startSubmit = SystemClock.elapsedRealtime();

                    startActivity(PromptDiagnosisActivity.intentFor(SettingsActivity.this));
                    CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startSubmit, 0);
                    MethodTracer.o(83648);
                }
            });
        }

        MethodTracer.o(90328);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Binds every row through SettingsButton.findSettingsButton with a row type, sets titles,
        // and seeds each switch from its source: shared preferences, the optimization service,
        // SettingMmkvUtils, FollowGroupManager and GiftNamingManager. It also sets
        // showGiftNamingButton and ppVipEnabled, which setupListeners reads later.
        MethodTracer.i(90327);
        header = findViewById(R.id.header);

        messageNoticeButton = SettingsButton.findSettingsButton(this, R.id.settings_message_notice,
                        SettingsButton.SettingsBtnType.NORMAL_TEXT);
        messageNoticeButton.setRightIcon(
                R.string.ic_right_arrows,
                18,
                R.color.black_20
        );
        messageNoticeButton.setButtonTitle(R.string.settings_message_notice);
        bindPhoneButton = SettingsButton.findSettingsButton(this, R.id.settings_bind_phone,
                SettingsButton.SettingsBtnType.NORMAL_TEXT);
        bindPhoneButton.setButtonTitle(R.string.settings_bind_phone);

        teenagerButton = SettingsButton.findSettingsButton(this, R.id.setting_teenager,
                SettingsButton.SettingsBtnType.NORMAL_TEXT);
        teenagerButton.setButtonTitle(R.string.settings_teenager_mode);

        blackListButton = SettingsButton.findSettingsButton(this, R.id.setting_black_list,
                SettingsButton.SettingsBtnType.NORMAL_TEXT);
        blackListButton.setRightIcon(
                R.string.ic_right_arrows,
                18,
                R.color.black_20
        );
        blackListButton.setButtonTitle(R.string.settings_black_list);
        feedbackButton = SettingsButton.findSettingsButton(this, R.id.settings_feedback,
                SettingsButton.SettingsBtnType.NORMAL);
        checkVersionButton = SettingsButton.findSettingsButton(this, R.id.settings_check_version,
                SettingsButton.SettingsBtnType.NORMAL_NEW);
        aboutButton = SettingsButton.findSettingsButton(this, R.id.settings_about, SettingsButton.SettingsBtnType.NORMAL);
        demotionButton = SettingsButton.findSettingsButton(this, R.id.settings_demotion_btn,
                SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        // The demotion row is made visible only on low versions; otherwise it keeps the visibility
        // it has from the layout.
        if (ModuleServiceUtil.Performance.optimizationService.isLowVersion()) {
            demotionButton.setVisibility(View.VISIBLE);
        }
        clearCacheButton = SettingsButton.findSettingsButton(this, R.id.settings_clear_cache,
                SettingsButton.SettingsBtnType.NORMAL_TEXT);
        networkSwitchButton = SettingsButton.findSettingsButton(this, R.id.settings_network_switch,
                SettingsButton.SettingsBtnType.NORMAL_SWITCH);

        SharedPreferences settings = AppContextHolder.getContext().getSharedPreferences(AppContextHolder.getPreferencesName(), 0);
        clearCacheButton.setButtonTitle(R.string.settings_clear_cache);
        networkSwitchButton.setButtonTitle(R.string.settings_network_flow_alert_switch);

        // Same key and default as the click handler, so an unset preference shows the switch off.
        networkSwitchButton.setSwitchStyles(settings.getBoolean(NETWORK_SWITCH, false));

        demotionButton.setButtonTitle(R.string.user_dialog_demotion_type);

        demotionButton.setSwitchStyles(ModuleServiceUtil.Performance.optimizationService.isOpenOptimization());

        svgaSwitchButton = SettingsButton.findSettingsButton(this, R.id.settings_svga_enable,
                SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        svgaSwitchButton.setButtonTitle(R.string.user_settings_svga_switch);

        svgaSwitchButton.setSwitchStyles(SettingMmkvUtils.c());

        followListSwitchButton = SettingsButton.findSettingsButton(this, R.id.settings_follow_list_has_others_switch,
                SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        followListSwitchButton.setButtonTitle(R.string.settings_follow_has_others_group);
        followListSwitchButton.setSwitchStyles(FollowGroupManager.Companion.getInstance().isFollowListHasOthers());

        feedbackButton.setButtonTitle(R.string.settings_feedback);

        checkVersionButton.setButtonTitle(R.string.settings_check_version);
        // Badge rule shared with onNotify: SessionManager's helper must exist and hold a session,
        // then key 26 of the account helper, read with default 0, must be 16 or 17. For example a
        // stored 17 shows the badge, while a missing value reads 0 and hides it.
        if (SessionManager.getSessionDBHelper() != null
                && SessionManager.getSessionDBHelper().hasSession()) {
            int result = ModuleServiceUtil.Host.accountService.getAccountSessionDBHelper()
                    .getValue(26, Integer.valueOf(0));
            if ((result == 17
                    || result == 16)) {
                checkVersionButton.setNewBadgeVisivility(true);
            } else {
                checkVersionButton.setNewBadgeVisivility(false);
            }
        }

        aboutButton.setButtonTitle(R.string.settings_about);

        loginSection = findViewById(R.id.settings_login_section);
        loginButton = findViewById(R.id.settings_login);
        logoutView = findViewById(R.id.settings_logout);
        exitButton = findViewById(R.id.settings_exit);

        // Cached for setupListeners, which must see the same value to know whether
        // privacyPrivilegeButton was bound.
        ppVipEnabled = ModuleServiceUtil.Host.hostModuleService.isEnablePPVip();
        if (ppVipEnabled) {
            privacyPrivilegeButton = SettingsButton.findSettingsButton(this,
                    R.id.settings_privacy_privilege,
                    SettingsButton.SettingsBtnType.NORMAL_TEXT);
            privacyPrivilegeButton.setButtonTitle(R.string.user_vip_privilege_switch_entry);
            privacyPrivilegeButton.setVisibility(View.VISIBLE);
        }

        // When the switch config is null, both gift naming flags keep their false defaults and the
        // row is not set up.
        GiftShowNamingSwitch gsns = GiftNamingManager.Companion.getInstance().getGiftShowNamingSwitch();
        if (gsns != null) {
            showGiftNamingButton = gsns.isShowButton();
            // The on state comes from the manager, not from gsns, while the title and subtitle
            // come from gsns.
            giftNamingSwitchOn = GiftNamingManager.Companion.getInstance().isShowGiftNaming();
            if (showGiftNamingButton) {
                giftWallNamingButton = SettingsButton.findSettingsButton(this, R.id.settings_gift_wall_naming, SettingsButton.SettingsBtnType.NORMAL_SWITCH_NEW);
                giftWallNamingButton.setButtonTitle(gsns.getTitle());
                giftWallNamingButton.setSwitchStyles(giftNamingSwitchOn);
                giftWallNamingButton.setSubText(gsns.getSubTitle());
                giftWallNamingButton.setVisibility(View.VISIBLE);
            }
        }

        networkCheckButton = SettingsButton.findSettingsButton(this, R.id.bv_net_check,
                SettingsButton.SettingsBtnType.NORMAL_TEXT);
        if (networkCheckButton != null) {
            networkCheckButton.setButtonTitle(getString(R.string.user_setting_network_check));
        }

        MethodTracer.o(90327);
    }

    /**
     * 计算缓存的大小
     */
    private void calculateCacheSize() {
        // Counts on a new thread because folder sizes are read from the file system; the result
        // goes back through handler rather than touching views here.
        MethodTracer.i(90335);
        // 计算缓存的大小
        new Thread() {
            @Override
            public void run() {
                MethodTracer.i(91740);
                long imageCache = FileUtils.getFolderSize(connectBridgeService.getImagePath());
                long splashCache = FileUtils.getFolderSize(connectBridgeService.getAdMediaSplashPath());
                // mediaCache is just the splash folder size; the total adds the onlineTmp folder
                // under the cache path, the temp path, the image folder and the web view cache.
                // For example 2,000,000 bytes of images, 500,000 of splash media and nothing
                // elsewhere give 2,500,000 bytes before formatting.
                long mediaCache = splashCache;
                long cacheSize = mediaCache
                        + FileUtils.getFolderSize(connectBridgeService.getCachePath() + "onlineTmp/")
                        + FileUtils.getFolderSize(connectBridgeService.getTempPath())
                        + imageCache + WebviewComponentHelper.getCacheSize(getApplicationContext());
                String str = StringUtils2.formatFileSize(cacheSize);
                Message msg = new Message();
                msg.what = MSG_CACHE_SIZE;
                msg.obj = str;
                // handler is nulled in onDestroy, so a count that ends after the page is gone is
                // dropped.
                if (handler != null) {
                    handler.sendMessage(msg);
                }
                MethodTracer.o(91740);
            }
        }.start();
        MethodTracer.o(90335);
    }

    /**
     * 检测登录的状态
     */
    private void refreshLoginState() {
        // Both checks read the same helper, so the bind-phone row, the login section and the
        // logout row follow one session state: with a session, bind phone and logout show and
        // login hides; without one it is the reverse. It ends by starting a new cache count, so
        // each call re-reads the cache size.
        MethodTracer.i(90330);
        SessionDBHelper accountSessionDBHelper = ModuleServiceUtil.Host.accountService.getAccountSessionDBHelper();
        if (accountSessionDBHelper.hasSession()) {
            bindPhoneButton.setVisibility(View.VISIBLE);
        } else {
            bindPhoneButton.setVisibility(View.GONE);
        }
        if (accountSessionDBHelper.hasSession()) {
            loginSection.setVisibility(View.GONE);
            logoutView.setVisibility(View.VISIBLE);
        } else {
            loginSection.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.GONE);
        }
        calculateCacheSize();
        MethodTracer.o(90330);
    }

    /**
     * 登出
     */
    private void logout() {
        // Push logout and the LogoutScene go out first, then a progress dialog opens; cancelling
        // that dialog cancels the scene in the queue. LogoutUtil.onLogout runs right away rather
        // than waiting for end(), which later dismisses the dialog and runs the logged-out path.
        MethodTracer.i(90332);
        connectBridgeService.lzPushLogOut();
        final LogoutScene request = new LogoutScene();
        connectBridgeService.getNetSceneQueue().send(request);
        showProgressDialog("", true, new Runnable() {

            @Override
            public void run() {
                MethodTracer.i(88824);
                if (request != null) {
                    connectBridgeService.getNetSceneQueue().cancel(request);
                }
                MethodTracer.o(88824);
            }
        });
        LogoutUtil.INSTANCE.onLogout();
        MethodTracer.o(90332);
    }

    /**
     * 添加对ViewModel监听
     */
    private void observeViewModel(){
        // Observes the gift naming request result for this activity's lifecycle. Each true result
        // flips giftNamingSwitchOn, the switch and the manager together; a false result changes
        // nothing.
        MethodTracer.i(90329);
        if (settingViewModel != null) {
            settingViewModel.getShowGiftNamingResult().observe(this, (success) -> {
                MethodTracer.i(90337);
                if (success) {
                    if (giftWallNamingButton != null) {
                        giftNamingSwitchOn = !giftNamingSwitchOn;
                        giftWallNamingButton.setSwitchStyles(giftNamingSwitchOn);
                        GiftNamingManager.Companion.getInstance().setShowGiftNaming(giftNamingSwitchOn);
                    }
                }
                MethodTracer.o(90337);
            });
        }
        MethodTracer.o(90329);
    }

    /**
     * Returns this activity as the context for the notification observer.
     */
    @Override
    public Context getObserverContext() {
        return this;
    }

    /**
     * The back press is reported after super.onBackPressed has started closing the page.
     */
    @Override
    public void onBackPressed() {
        MethodTracer.i(90344);
        super.onBackPressed();
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(90344);
    }
}

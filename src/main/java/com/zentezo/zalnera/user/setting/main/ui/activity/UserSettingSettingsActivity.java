/*
 * Builds and runs the settings page. initView finds each SettingsButton in the layout and fills
 * its title and current state from preferences, MMKV helpers or module services. initListener
 * wires each row to a page launch or an in-place toggle, and initObserver subscribes to the two
 * view models created in preInit. Local toggles write their new value at once, while the
 * gift-naming switch waits for the server result. The cache-size label is computed on a background
 * thread and handed to the main thread through the handler; logout runs through a confirm dialog,
 * the logout view model and onLogoutResult.
 */
package com.zentezo.zalnera.user.setting.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.other.ui.activity.UserOtherFeedBackTypeActivity;
import com.zentezo.zalnera.user.setting.main.mvvm.viewmodel.SettingViewModel;
import com.zentezo.zalnera.user.setting.privacy.ui.activity.UserPrivacySettingActivity;
import com.luojilab.router.facade.annotation.RouteNode;
import com.zalnera.base.utils.SettingMmkvUtils;
import com.zalnera.common.constant.PPProtocolConstant;
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils;
import com.zalnera.common.manager.setting.UserSettingManager;
import com.zalnera.common.network.common.viewmodel.AppLogoutViewModel;
import com.zalnera.common.utils.CommonMmKvUtils;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.zalnera.webview.WebviewComponentHelper;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.GiftShowNamingSwitch;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IConnectBridgeService;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;
import com.dorvinia.cylavik.common.base.utils.FileUtils;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.common.rds.BaseRdsUtil;
import com.dorvinia.cylavik.commonbusiness.base.utils.CoreServiceHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import kotlin.Unit;

/**
 * 设置界面
 *
 */
@RouteNode(path = "/user/SettingsActivity")
public class UserSettingSettingsActivity extends NeedLoginOrRegisterActivity implements NotificationObserver {

    public final static String LOCKSCREEN_SWITCH = "lockscreen_switch";
    public final static String HEADSET_WIRE_SWITCH = "headset_wire_switch";
    /**
     * Preference key for the network-traffic alert switch, read in initView and written by its
     * click handler in the app's default SharedPreferences file, with false as the default.
     */
    public final static String NETWORK_SWITCH = "network_switch";


    private Header header;
    private SettingsButton teenagerButton;
    private SettingsButton privacySetButton;
    private SettingsButton messageNoticeButton;
    private SettingsButton bindPhoneButton;
    private SettingsButton blackListButton;
    private SettingsButton followListOthersSwitchButton;
    private SettingsButton feedbackButton;
    private SettingsButton aboutButton;
    private SettingsButton clearCacheButton;
    private SettingsButton networkSwitchButton;//网络流量警报
    private SettingsButton demotionButton;//渲染方式优化
    private SettingsButton privacyPrivilegeButton;//特权开关入口
    private SettingsButton svgaEnableButton;     // svga动画
    private SettingsButton netCheckButton;    //网络检测
    /**
     * Set in initView from the stored gift-naming config and read in initListener to decide
     * whether the gift-wall row gets a click listener, so initView must run first.
     */
    private boolean giftWallButtonShown;
    /**
     * Set in initView from the host service. initListener reads it to decide whether
     * privacyPrivilegeButton, which is only looked up when this is true, gets a listener.
     */
    private boolean vipEnabled;
    /**
     * Mirrors the last gift-naming value the server accepted. It starts from the stored switch
     * state and is flipped only in onGiftNamingResult, never directly by a click.
     */
    private boolean giftNamingChecked;

    private SettingsButton giftWallNamingButton;
    private SettingsButton liveSeatIntimacyButton;//直播间座位亲密度设置
    private SettingsButton liveCommentTextSizeButton;//公屏字号设置

    private View logoutView;
    private TextView exitTextView;
    /**
     * Both service handles are read once, when the activity object is built, and reused for the
     * page's lifetime.
     */
    private IHostModuleService hostModuleService = ModuleServiceUtil.HostService.hostModuleService;
    private IConnectBridgeService connectBridgeService = ModuleServiceUtil.HostService.connectBridgeService;
    private AppLogoutViewModel logoutViewModel;
    private SettingsButton personalInfoListButton; // 个人信息收集列表
    private SettingsButton thirdInfoListButton; // 第三方信息共享清单

    /**
     * Stays null until preInit runs, which is why the observer and click code check it before use.
     */
    private SettingViewModel settingViewModel = null;

    /**
     * Built while the activity is constructed, so it is tied to that thread's looper and its
     * callbacks run where views may be touched. The cache loader thread sends here rather than
     * updating the button itself. onDestroy clears pending messages and sets this field to null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MethodTracer.i(34870);
            switch (msg.what) {
                // Code 10 closes any progress dialog and shows a zero cache size, guarding against
                // a button that was never found.
                case 10: {
                    dismissProgressDialog();
                    if (clearCacheButton != null) {
                        clearCacheButton.setButtonText("0.0KB");
                    }
                    break;
                }
                // Code 20 carries the already formatted size string in msg.obj, as sent by
                // loadCacheSize.
                case 20: {
                    if (clearCacheButton != null) {
                        clearCacheButton.setButtonText((String) msg.obj);
                    }
                    break;
                }
            }
            MethodTracer.o(34870);
        }
    };

    /**
     * The host module builds the web-page intent, so this activity needs no knowledge of the web
     * view class.
     */
    private void openWebView(String url, String title) {
        MethodTracer.i(34904);
        startActivity(ModuleServiceUtil.HostService.hostModuleService.getWebViewActivityIntent(this, url, title));
        MethodTracer.o(34904);
    }

    /**
     * 消息设置入口
     */

    private void onMessageNoticeClick(View v) {
        // Bound by method reference in initListener. It brackets the page launch between the
        // click-trace start and report, the same pattern most click handlers here follow.
        MethodTracer.i(34913);
        CobraClickReport.startTrace(v);
        UserSettingMessageNoticeSettingActivity.start(this);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(34913);
    }

    /**
     * SVGA动画开关
     */
    private void onRestartSwitchClick(View itemView) {
        // The current value is read before the dialog is built, because the dialog title and the
        // new value both depend on it.
        MethodTracer.i(34911);
        CobraClickReport.startTrace(itemView);
        boolean enabled = SettingMmkvUtils.isSvgaEnabled();
        // Two-button dialog: the left choice does nothing more, and the right choice ends the
        // process through the host app manager so the new value applies on the next start.
        SafeDialog dialog = new SafeDialog(
                this,
                CommonDialog.createTwoButtonDialog(this, enabled ? "关闭" : "打开",
                        "需重启才能生效", "稍后自行重启", null, "立即重启", () -> {
                            MethodTracer.i(34912);
                            ModuleServiceUtil.HostService.appMgrService.processExit();
                            MethodTracer.o(34912);
                        }, null));
        dialog.showSafely();
        // The value is stored and reported at once, whatever the user picks in the dialog, so a
        // later restart picks it up even if the user chose to restart on their own. The report
        // sends 0 for off and 1 for on.
        if (enabled) {
            SettingMmkvUtils.setSvgaEnabled(false);
            svgaEnableButton.setPrimarySwitchChecked(false);
            BaseRdsUtil.reportOfflineSvgaEnable(0);
        } else {
            SettingMmkvUtils.setSvgaEnabled(true);
            svgaEnableButton.setPrimarySwitchChecked(true);
            BaseRdsUtil.reportOfflineSvgaEnable(1);
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(34911);
    }

    //关注列表显示其他分组开关
    private void onFollowListSwitchClick(View itemView) {
        // Reads the stored flag rather than the switch, negates it, then updates both view and
        // store. For example, if isFollowListHidden returns false, newState is true, the switch
        // shows on and true is saved.
        MethodTracer.i(34910);
        CobraClickReport.startTrace(itemView);
        boolean newState = !UserSettingManager.Companion.get().isFollowListHidden();
        followListOthersSwitchButton.setSwitchStyles(newState);
        UserSettingManager.Companion.get().setFollowListHidden(newState);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(34910);
    }

    /**
     * 贵族特权入口按钮
     */
    private void onNobleEntranceClick(View itemView) {
        // Only reachable when vipEnabled is true, because initListener attaches this handler only
        // then.
        MethodTracer.i(34909);
        CobraClickReport.startTrace(itemView);
        Intent intent = new Intent(this, UserVipPrivilegeSwitchActivity.class);
        startActivity(intent);
        UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_PUBLIC_SETTING_NOBLE_ENTRANCE_CLICK");
        CobraClickReport.reportSafely(0);
        MethodTracer.o(34909);
    }

    @Override
    public Context getObserverContext() {
        return this;
    }

    /**
     * Runs when the user cancels the progress dialog shown by logout. It is skipped if the logout
     * view model was never created.
     */
    private void cancelLogout() {
        MethodTracer.i(34906);
        if (logoutViewModel != null) {
            logoutViewModel.cancel();
        }
        MethodTracer.o(34906);
    }

    /**
     * 加载缓存大小
     */
    private void loadCacheSize() {
        // Work is done on a new thread because measuring folders walks the file system. The total
        // is the sum of the image, ad splash, media cache, camera temp, temp and web view cache
        // sizes. For example, 2,000,000 bytes of images plus 500,000 bytes of temp files and zero
        // elsewhere gives 2,500,000 before formatting.
        MethodTracer.i(34903);
        Thread loader = new Thread() {
            @Override
            public void run() {
                MethodTracer.i(34884);
                try {
                    long cacheSize = 0;
                    String imagePath = connectBridgeService.getImagePath();
                    cacheSize += FileUtils.getPathSize(imagePath);

                    String adMediaSplashPath = connectBridgeService.getAdMediaSplashPath();
                    cacheSize += FileUtils.getPathSize(adMediaSplashPath);

                    String txMediaCachePath = ModuleServiceUtil.TrendService.trendModuleService.getTxMediaCachePath();
                    // Only the media cache path is checked for empty or null; an empty result here
                    // adds nothing to the total.
                    if (!TextUtils.isEmptyOrNull(txMediaCachePath)) {
                        cacheSize += FileUtils.getPathSize(txMediaCachePath);
                    }

                    // Measures the onlineTmp folder built by appending that suffix to the shared
                    // cache path.
                    String cameraPath = connectBridgeService.getCachePath() + "onlineTmp/";
                    cacheSize += FileUtils.getPathSize(cameraPath);

                    String tmpPath = connectBridgeService.getTempPath();
                    cacheSize += FileUtils.getPathSize(tmpPath);

                    // The web view cache needs a Context, so the application context is used
                    // instead of the activity.
                    cacheSize += WebviewComponentHelper.getCacheSize(getApplicationContext());

                    String text = TextUtils.formatFileSize(cacheSize);

                    Message msg = new Message();
                    msg.what = 20;
                    msg.obj = text;
                    // After onDestroy sets the handler to null the result is dropped instead of
                    // being posted to a dead page.
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    // Any failure in any path lookup or size walk skips the whole update, so the
                    // button keeps whatever text it had.
                    Logz.tag("UserSettingSetting").e("exception=" + e.getMessage());
                }
                MethodTracer.o(34884);
            }
        };
        loader.start();
        MethodTracer.o(34903);
    }

    /**
     * 注销
     */
    private void logout() {
        // Push logout is called before the server request, and the progress dialog is shown last.
        // The dialog stays until onLogoutResult dismisses it, or until the user cancels it, which
        // calls cancelLogout.
        MethodTracer.i(34901);
        connectBridgeService.lzPushLogOut();
        if (logoutViewModel != null) {
            logoutViewModel.requestLogout();
        }
        showProgressDialog("", true, () -> cancelLogout());
        MethodTracer.o(34901);
    }

    @Override
    public void finish() {
        MethodTracer.i(34905);
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.exit_lefttoright);
        MethodTracer.o(34905);
    }

    @Override
    protected void initData() {
        // Also called from onRestart, so the bind-phone row and the cache size are refreshed each
        // time the user comes back to this page, for example after clearing the cache.
        MethodTracer.i(34899);
        if (LoginUserInfoUtil.isLoggedIn()) {
            bindPhoneButton.setVisibility(View.VISIBLE);
        } else {
            bindPhoneButton.setVisibility(View.GONE);
        }
        loadCacheSize();
        MethodTracer.o(34899);
    }

    @Override
    protected void initListener() {
        // Every button used here is assigned in initView, and the two flags it reads are set there
        // too, so this must run after initView.
        MethodTracer.i(34897);
        super.initListener();
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(34883);
                CobraClickReport.startTrace(view);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34883);
            }
        });

        messageNoticeButton.setOnClickListener(this::onMessageNoticeClick);

        bindPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(34885);
                CobraClickReport.startTrace(view);
                UmsAgent.onEvent(view.getContext(), "EVENT_SETTING_ACCOUNT");
                startActivity(UserSettingAccountSecurityListActivity.intentFor(UserSettingSettingsActivity.this));
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34885);
            }
        });

        teenagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(34886);
                CobraClickReport.startTrace(v);
                ModuleServiceUtil.HostService.hostModuleService.goToTeenagerCenter();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34886);
            }
        });

        blackListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(34887);
                CobraClickReport.startTrace(view);
                startActivity(new Intent(UserSettingSettingsActivity.this, UserSettingMyBlackListActivity.class));
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34887);
            }
        });

        // The current state is read from the live service on each click, not from the switch. The
        // service and the switch change together in either branch.
        demotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(34888);
                CobraClickReport.startTrace(view);
                ILiveCommonModuleService service = ModuleServiceUtil.LiveService.liveCommonModuleService;
                if (service.isOpenOptimization()) {
                    service.closeOptimization();
                    demotionButton.setSwitchStyles(false);
                } else {
                    service.openOptimization();
                    demotionButton.setSwitchStyles(true);
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34888);
            }
        });

        clearCacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(34889);
                CobraClickReport.startTrace(view);
                UmsAgent.onEvent(UserSettingSettingsActivity.this, "EVENT_SETTING_CLEAR_CACHE");
                startActivity(UserSettingClearCacheActivity.intentFor(UserSettingSettingsActivity.this));
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34889);
            }
        });
        // The gift-wall button is only looked up when it is shown, so without this check the
        // listener would be set on a null field.
        if (giftWallButtonShown) {
            giftWallNamingButton.setOnClickListener(new OnLizhiClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    MethodTracer.i(34890);
                    // Asks the server for the opposite of the accepted value; the switch and
                    // giftNamingChecked stay unchanged until onGiftNamingResult reports success.
                    if (settingViewModel != null) {
                        settingViewModel.requestSetShowGiftNaming(!giftNamingChecked);
                    }
                    MethodTracer.o(34890);
                }
            });
        }

        //网络流量提醒开关
        networkSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(34891);
                CobraClickReport.startTrace(view);
                // Uses the same preferences file and key that initView reads, so the stored value
                // and the switch stay in step across visits.
                SharedPreferences sp = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE);
                // commit writes synchronously, so the value is on disk before the switch is
                // redrawn.
                if (sp.getBoolean(NETWORK_SWITCH, false)) {
                    sp.edit().putBoolean(NETWORK_SWITCH, false).commit();
                    networkSwitchButton.setPrimarySwitchChecked(false);
                } else {
                    sp.edit().putBoolean(NETWORK_SWITCH, true).commit();
                    networkSwitchButton.setPrimarySwitchChecked(true);
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34891);
            }
        });

        //svga动画开关
        svgaEnableButton.setOnClickListener(this::onRestartSwitchClick);

        followListOthersSwitchButton.setOnClickListener(this::onFollowListSwitchClick);

        //关于
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(34871);
                CobraClickReport.startTrace(v);
                startActivity(UserSettingAboutActivity.intentFor(UserSettingSettingsActivity.this));
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34871);
            }
        });

        //意见反馈
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(34872);
                CobraClickReport.startTrace(view);
                UmsAgent.onEvent(UserSettingSettingsActivity.this, "EVENT_SETTING_FEEDBACK");
                UmsAgent.onEvent(UserSettingSettingsActivity.this, "EVENT_PUBLIC_SETTINGS_TO_FEEDBACK");
                startActivity(UserOtherFeedBackTypeActivity.intentFor(UserSettingSettingsActivity.this, UserOtherFeedBackTypeActivity.SETTING));
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34872);
            }
        });

        //退出登录
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(34873);
                CobraClickReport.startTrace(v);
                UmsAgent.onEvent(UserSettingSettingsActivity.this, "EVENT_SETTING_LOGOUT");
                // While a minimized voice call is active, logout is refused with a toast and no
                // dialog.
                if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCallMin(false, "")) {
                    ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(),
                            PPResUtil.getString4(R.string.user_setting_not_allow_quit_tip));
                    // The click report and the trace exit are repeated here because the early
                    // return would otherwise skip the pair at the end of the method.
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(34873);
                    return;
                }
                UserSettingSettingsActivity activity = UserSettingSettingsActivity.this;
                // The confirm action is a Kotlin function type, so the lambda must return
                // Unit.INSTANCE. Logout only starts after the user confirms.
                DialogExtKt.showCommonConfirmDialog(activity, getString(R.string.app_name), getString(R.string.settings_logout_alert_msg), () -> {
                    MethodTracer.i(34874);
                    logout();
                    MethodTracer.o(34874);
                    return Unit.INSTANCE;

                });
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34873);
            }
        });

        //退出
        exitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(34875);
                CobraClickReport.startTrace(v);
                UserSettingSettingsActivity activity = UserSettingSettingsActivity.this;
                // After confirmation the fully-exit flag is set to false before the host app
                // manager is told to exit with this activity.
                DialogExtKt.showCommonConfirmDialog(activity, getString(R.string.app_name), getString(R.string.settings_exit_alert_msg), () -> {
                    MethodTracer.i(34876);
                    CoreServiceHelper.setFullyExit(false);
                    ModuleServiceUtil.HostService.appMgrService.setAbsolutelyExit(UserSettingSettingsActivity.this);
                    MethodTracer.o(34876);
                    return Unit.INSTANCE;
                });
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34875);
            }
        });
        // privacyPrivilegeButton is only found when vipEnabled is true, so the listener is
        // attached under the same condition.
        if (vipEnabled) {
            privacyPrivilegeButton.setOnClickListener(this::onNobleEntranceClick);
        }

        // The network-check and text-size rows are null-checked both here and in initView, so a
        // layout without them still works.
        if (netCheckButton != null) {
            netCheckButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(34877);
                    CobraClickReport.startTrace(v);
                    startActivity(UserSettingPromptDiagnosisActivity.intentFor(UserSettingSettingsActivity.this));
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(34877);
                }
            });
        }

        if (liveCommentTextSizeButton != null) {
            // Rows that use OnLizhiClickListener override onNoDoubleClick and do not wrap their
            // action in CobraClickReport calls, unlike the View.OnClickListener rows.
            liveCommentTextSizeButton.setOnClickListener(new OnLizhiClickListener() {

                @Override
                protected void onNoDoubleClick(View v) {
                    MethodTracer.i(34878);
                    ModuleServiceUtil.LiveService.liveModuleService.startLiveChatTextSizeEditActivity(UserSettingSettingsActivity.this);
                    MethodTracer.o(34878);
                }
            });
        }
        // 隐私设置
        privacySetButton.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(34879);
                startActivity(new Intent(UserSettingSettingsActivity.this, UserPrivacySettingActivity.class));
                MethodTracer.o(34879);
            }
        });
        // 个人信息收集列表
        personalInfoListButton.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(34880);
                // The page address comes from the shared protocol constants, and an empty title is
                // passed.
                Intent intent = ModuleServiceUtil.HostService.hostModuleService.getWebViewActivityIntent(UserSettingSettingsActivity.this, PPProtocolConstant.INSTANCE.getPersonalInfoUrl(), "");
                startActivity(intent);
                MethodTracer.o(34880);
            }
        });

        // 第三方信息共享清单
        thirdInfoListButton.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(34881);
                // The title comes from the same string resource used for the row title.
                openWebView("https://static.example/static/rule/sdk_permissions.html", PPResUtil.getString4(R.string.user_setting_third_info_list));
                MethodTracer.o(34881);
            }
        });

        liveSeatIntimacyButton.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(34882);
                // Negates the stored flag, saves it, then shows it. For example, stored false
                // becomes true, is written to MMKV, and the switch turns on.
                boolean isChecked = !CommonMmKvUtils.isLiveSeatIntimacyOpen();
                CommonMmKvUtils.setLiveSeatIntimacyOpen(isChecked);
                liveSeatIntimacyButton.setPrimarySwitchChecked(isChecked);
                MethodTracer.o(34882);
            }
        });
        MethodTracer.o(34897);
    }

    @Override
    protected void initObserver() {
        // Both observers are bound to this activity's lifecycle, so LiveData only delivers while
        // the page is started and removes them when it is destroyed.
        MethodTracer.i(34898);
        super.initObserver();

        if (settingViewModel != null) {
            settingViewModel.getShowGiftNamedRequestResultLiveData().observe(this, this::onGiftNamingResult);
        }

        if (logoutViewModel != null) {
            logoutViewModel.getLogoutLiveData().observe(this, this::onLogoutResult);
        }
        MethodTracer.o(34898);
    }

    /**
     * Flips the local state only when the server accepted the change. The new value is also stored
     * in SharedPreferencesCommonUtils, which is where initView reads it the next time the page opens.
     */
    private void onGiftNamingResult(Boolean isSuccess) {
        MethodTracer.i(34908);
        if (isSuccess) {
            // If the row was never shown, a success result changes nothing, giftNamingChecked
            // included.
            if (giftWallNamingButton != null) {
                giftNamingChecked = !giftNamingChecked;
                giftWallNamingButton.setPrimarySwitchChecked(giftNamingChecked);
                SharedPreferencesCommonUtils.setGiftShowNamingSwitchOpen(giftNamingChecked);
            }
        }
        MethodTracer.o(34908);
    }

    @Override
    protected void initView() {
        // setContentView must come first because every lookup below searches the layout it
        // inflates.
        MethodTracer.i(34896);
        setContentView(R.layout.user_setting_activity_settings);
        // Registers for the logout notification handled in onNotify; onDestroy removes the same
        // registration.
        connectBridgeService.getNotificationCenter().addObserver("notifiLogOutOk", this);

        header = (Header) findViewById(R.id.header);
        messageNoticeButton = SettingsButton.findSettingsButton(this, R.id.settings_message_notice, SettingsButton.SettingsBtnType.NORMAL_TEXT);
        messageNoticeButton.setIconTextStyle(R.string.ic_more_arrow_right, 18, R.color.black_20);
        messageNoticeButton.setButtonTitle(R.string.user_setting_message_notice);

        bindPhoneButton = SettingsButton.findSettingsButton(this, R.id.settings_bind_phone, SettingsButton.SettingsBtnType.NORMAL_TEXT);
        bindPhoneButton.setButtonTitle(R.string.user_setting_bind_phone);
        bindPhoneButton.setIconTextStyle(R.string.ic_more_arrow_right, 18, R.color.black_20);

        teenagerButton = SettingsButton.findSettingsButton(this, R.id.setting_teenager, SettingsButton.SettingsBtnType.NORMAL_TEXT);
        teenagerButton.setButtonTitle(R.string.user_setting_teenager_mode);

        blackListButton = SettingsButton.findSettingsButton(this, R.id.setting_black_list, SettingsButton.SettingsBtnType.NORMAL_TEXT);
        blackListButton.setIconTextStyle(R.string.ic_more_arrow_right, 18, R.color.black_20);
        blackListButton.setButtonTitle(R.string.user_setting_black_list);

        feedbackButton = SettingsButton.findSettingsButton(this, R.id.settings_feedback, SettingsButton.SettingsBtnType.NORMAL);
        aboutButton = SettingsButton.findSettingsButton(this, R.id.settings_about, SettingsButton.SettingsBtnType.NORMAL);
        demotionButton = SettingsButton.findSettingsButton(this, R.id.settings_demotion_btn, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        ILiveCommonModuleService service = ModuleServiceUtil.LiveService.liveCommonModuleService;
        // The demotion row is made visible only on a low version; otherwise it keeps the
        // visibility from the layout, while its title and switch state are still set below.
        if (service.isLowVersion()) {
            demotionButton.setVisibility(View.VISIBLE);
        }

        clearCacheButton = SettingsButton.findSettingsButton(this, R.id.settings_clear_cache, SettingsButton.SettingsBtnType.NORMAL_TEXT);

        networkSwitchButton = SettingsButton.findSettingsButton(this, R.id.settings_network_switch, SettingsButton.SettingsBtnType.NORMAL_SWITCH_PRIMARY);
        SharedPreferences sp = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE);

        clearCacheButton.setButtonTitle(R.string.settings_clear_cache);
        clearCacheButton.setIconTextStyle(R.string.ic_more_arrow_right, 18, R.color.black_20);
        // The network switch starts from the stored value, false when the key has never been
        // written.
        networkSwitchButton.setPrimarySwitchInfo(PPResUtil.getString4(R.string.settings_network_flow_alert_switch), "", sp.getBoolean(NETWORK_SWITCH, false));

        demotionButton.setButtonTitle(R.string.user_setting_dialog_demotion_type);
        demotionButton.setSwitchStyles(service.isOpenOptimization());
        svgaEnableButton = SettingsButton.findSettingsButton(this, R.id.settings_svga_enable, SettingsButton.SettingsBtnType.NORMAL_SWITCH_PRIMARY);
        svgaEnableButton.setPrimarySwitchInfo(PPResUtil.getString4(R.string.user_setting_svga_switch), "", SettingMmkvUtils.isSvgaEnabled());

        followListOthersSwitchButton = SettingsButton.findSettingsButton(this, R.id.settings_follow_list_has_others_switch, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        followListOthersSwitchButton.setButtonTitle(R.string.user_setting_follow_has_others_group);
        followListOthersSwitchButton.setSwitchStyles(UserSettingManager.Companion.get().isFollowListHidden());

        privacySetButton = SettingsButton.findSettingsButton(this, R.id.settingsPrivacySet, SettingsButton.SettingsBtnType.NORMAL_TEXT);
        privacySetButton.setButtonTitle(R.string.user_setting_privacy_set);
        privacySetButton.setIconTextStyle(R.string.ic_more_arrow_right, 18, R.color.black_20);
        privacySetButton.setDivederColor(PPResUtil.getColor2(R.color.nb_black_3));

        personalInfoListButton = SettingsButton.findSettingsButton(this, R.id.settingsPersonalInfoList, SettingsButton.SettingsBtnType.NORMAL_TEXT);
        personalInfoListButton.setButtonTitle(R.string.user_setting_personal_info_list);
        personalInfoListButton.setIconTextStyle(R.string.ic_more_arrow_right, 18, R.color.black_20);
        personalInfoListButton.setDivederColor(PPResUtil.getColor2(R.color.nb_black_3));

        thirdInfoListButton = SettingsButton.findSettingsButton(this, R.id.settingsThirdInfoList, SettingsButton.SettingsBtnType.NORMAL_TEXT);
        thirdInfoListButton.setButtonTitle(R.string.user_setting_third_info_list);
        thirdInfoListButton.setIconTextStyle(R.string.ic_more_arrow_right, 18, R.color.black_20);
        thirdInfoListButton.setDivederColor(PPResUtil.getColor2(R.color.nb_black_3));

        feedbackButton.setButtonTitle(R.string.settings_feedback);
        aboutButton.setButtonTitle(R.string.user_setting_about);
        aboutButton.setIconTextStyle(R.string.ic_more_arrow_right, 18, R.color.black_20);

        logoutView = findViewById(R.id.settings_logout);
        exitTextView = (TextView) findViewById(R.id.settings_exit);

        // Read once here and kept, so later changes in the host service do not affect this open
        // page.
        vipEnabled = ModuleServiceUtil.HostService.hostModuleService.isEnablePPVip();

        if (vipEnabled) {
            privacyPrivilegeButton = SettingsButton.findSettingsButton(this, R.id.settings_privacy_privilege, SettingsButton.SettingsBtnType.NORMAL__LEFT_PHOTO);
            privacyPrivilegeButton.setButtonTitle(R.string.user_setting_vip_privilege_switch_entry);
            privacyPrivilegeButton.setPhoto(PPResUtil.getDrawable(R.drawable.mine_setting_vip_icon));
            privacyPrivilegeButton.setButtonGradient(PPResUtil.getColor2(R.color.user_setting_vip_color_c48200),
                    PPResUtil.getColor2(R.color.user_setting_vip_color_ffb523),
                    1);
            privacyPrivilegeButton.setIconTextStyle(R.string.ic_more_arrow_right, 18, R.color.black_20);
            privacyPrivilegeButton.setVisibility(View.VISIBLE);
        }

        // When no config is stored, giftWallButtonShown and giftNamingChecked keep their default
        // false and the row stays hidden.
        GiftShowNamingSwitch config = SharedPreferencesCommonUtils.getGiftShowNamingSwitch();
        if (config != null) {
            giftWallButtonShown = config.isShowButton();
            giftNamingChecked = SharedPreferencesCommonUtils.isGiftShowNamingSwitchOpen();

            if (giftWallButtonShown) {
                giftWallNamingButton = SettingsButton.findSettingsButton(this,
                        R.id.settings_gift_wall_naming, SettingsButton.SettingsBtnType.NORMAL_SWITCH_PRIMARY);

                giftWallNamingButton.setPrimarySwitchInfo(config.getTitle(), config.getSubTitle(), giftNamingChecked);
                giftWallNamingButton.setVisibility(View.VISIBLE);
                // The gift-wall row is taller because it shows a subtitle; 64 dp is converted to
                // pixels for the current screen.
                giftWallNamingButton.setSettingButtonHeight(ViewUtils.dpToPx(64.0F));
            }
        }

        liveSeatIntimacyButton = SettingsButton.findSettingsButton(this,
                R.id.settings_live_seat_intimacy, SettingsButton.SettingsBtnType.NORMAL_SWITCH_PRIMARY);
        // A null result leaves the row without a title or state here.
        if (liveSeatIntimacyButton != null) {
            boolean checked = CommonMmKvUtils.isLiveSeatIntimacyOpen();
            liveSeatIntimacyButton.setPrimarySwitchInfo(getString(R.string.user_setting_live_seat_intimacy),
                    getString(R.string.user_setting_live_seat_intimacy_sub_title), checked);
        }

        netCheckButton = SettingsButton.findSettingsButton(this,
                R.id.bv_net_check, SettingsButton.SettingsBtnType.NORMAL_TEXT);
        if (netCheckButton != null) {
            netCheckButton.setButtonTitle(getString(R.string.user_setting_setting_network_check));
        }

        liveCommentTextSizeButton = SettingsButton.findSettingsButton(this,
                R.id.settings_live_comment_text_size, SettingsButton.SettingsBtnType.NORMAL_TEXT);
        if (liveCommentTextSizeButton != null) {
            liveCommentTextSizeButton.setButtonTitle("直播间公屏字号设置");
            liveCommentTextSizeButton.setIconTextStyle(R.string.ic_more_arrow_right, 18, R.color.black_20);
        }
        MethodTracer.o(34896);
    }

    private void onLogoutResult(Boolean isSuccess) {
        MethodTracer.i(34907);
        // The progress dialog closes on any result, success or failure.
        dismissProgressDialog();
        if (isSuccess) {
            // The teardown only runs while a session exists. It logs out the host, clears the
            // session, shows a toast, then opens the login page.
            if (LoginUserInfoUtil.isLoggedIn()) {
                hostModuleService.logout();
                LoginUserInfoUtil.clearSession();
                ShowUtils.showToastIfNotEmpty(getApplicationContext(), getString(R.string.settings_logout_success_title));
                startActivity(ModuleServiceUtil.LoginService.loginModuleService.getLoginIntent(this, 0));
            }
        }
        MethodTracer.o(34907);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodTracer.i(34900);
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A successful result for either of the two request codes closes
        // this page; other results keep it open.
        if (resultCode == -1 && (requestCode == 4098 ||
                requestCode == 4097)) {
            finish();
        }
        MethodTracer.o(34900);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(34894);
        // Unregisters the notification observer added in initView before the activity is torn
        // down.
        connectBridgeService.getNotificationCenter().removeObserver("notifiLogOutOk", this);

        // Pending cache messages are removed and the field is set to null so a still-running
        // loader thread finds no handler and drops its result.
        if (handler != null) {
            handler.removeMessages(20);
            handler.removeMessages(10);
            handler = null;
        }
        super.onDestroy();
        MethodTracer.o(34894);
    }

    @Override
    public void onNotify(String action, Object o) {
        MethodTracer.i(34902);
        // The isFinishing check avoids calling finish a second time when the page is already
        // closing.
        if ("notifiLogOutOk".equals(action) && !isFinishing()) {
            finish();
        }
        MethodTracer.o(34902);
    }

    @Override
    protected void onRestart() {
        MethodTracer.i(34893);
        // initData runs before super.onRestart, so the refresh starts as the page comes back into
        // view.
        initData();
        super.onRestart();
        MethodTracer.o(34893);
    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        MethodTracer.i(34895);
        super.preInit(savedInstanceState);
        // Both view models are scoped to this activity and created here, before initObserver
        // subscribes to them.
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        logoutViewModel = new ViewModelProvider(this).get(AppLogoutViewModel.class);
        MethodTracer.o(34895);
    }

    /**
     * With newTopActivity true, SINGLE_TOP plus CLEAR_TOP makes Android clear the activities above
     * an existing instance and reuse it instead of stacking a new one.
     */
    public static Intent intentFor(Context context, boolean newTopActivity) {
        MethodTracer.i(34892);
        IntentBuilder builder = new IntentBuilder(context, UserSettingSettingsActivity.class);
        if (newTopActivity) {
            builder.withFlag(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        Intent intent = builder.build();
        MethodTracer.o(34892);
        return intent;
    }
}

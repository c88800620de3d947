/*
 * Builds a developer settings screen whose rows toggle runtime switches, launch test screens and
 * show build, device and server-environment details. initView inflates the layout and binds the
 * click-only rows. onResume then calls refreshAllSettings, which re-reads every switch from its
 * backing store (MMKV, SharedPreferences helpers, static flags on CylaVikCore, AppConfig and
 * LZInstrumentation) and reinstalls its listener. The hooker, jacoco and activity-coverage
 * switches depend on each other, so their setup order matters. Static helpers for the FPS overlay
 * and for copying bundled asset files into the app's files directory can be called without an
 * instance.
 */
package com.dorvinia.cylavik.activities.debug;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.didichuxing.doraemonkit.DoKit;
import com.zalnera.base.datastore.mmkv.MmkvUtils;
import com.zalnera.base.resx.PPResxManager;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.base.utils.SettingMmkvUtils;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.common.biz.share.ShareUnitTestActivity;
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils;
import com.zalnera.common.events.ThirdAuthEvent;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.itnet.ITNetConfManager;
import com.dorvinia.cylavik.common.offlinepackage.OffLinePackageManager;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.ValueChangeListener;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.model.AppConfig;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PPMobileUtils;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.fps.FPSStat;
import com.dorvinia.cylavik.common.base.utils.fps.Seat;
import com.dorvinia.cylavik.common.base.utils.fps.Takt;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.commonbusiness.base.utils.ServerEnvUtils;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.databinding.ActivityDebugSettingBinding;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.testgroup.Hooker;
import com.dorvinia.cylavik.testgroup.common.LZInstrumentation;
import com.dorvinia.cylavik.testgroup.util.ActivityCoverageUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

import me.ele.uetool.UETool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DebugSettingActivity extends BaseActivity{

    /**
     * The same key string is used in two separate stores: MmkvUtils for the "JSB simply" switch
     * and SharedPreferencesUtils for AppConfig.isCheckJsUrl. The two switches therefore keep
     * independent values.
     */
    private final String checkJsKey = "CHECK_JS_URL"; //js 优化的key

    private ActivityDebugSettingBinding binding;

    /**
     * These button and view references are filled during initView or refreshAllSettings. Several
     * refresh methods dereference them, so they must be assigned before those methods run.
     */
    SettingsButton appDnsButton;
    SettingsButton fpsButton;
    SettingsButton abTestButton;
    SettingsButton hookerButton;
    SettingsButton jacocoButton;
    SettingsButton activityCoverageButton;
    TextView buildText;
    EditText versionCodeEdit;

    /**
     * Holds the dialog built by the most recent subscription to showMutilAlertDialog, so that its
     * button listeners can dismiss it.
     */
    private AlertDialog alertDialog;

    public static Intent intentFor(Context context) {
        return new IntentBuilder(context, DebugSettingActivity.class).build();
    }

    /**
     * Calls DoKit's declared static isInit by reflection (invoke with a null receiver). Any
     * failure, such as the method being absent or not returning a Boolean, is reported as not
     * initialised, which makes the DoKit switch build a new instance.
     */
    private boolean isDoKitInit() {
        try {
            Method initMethod = DoKit.class.getDeclaredMethod("isInit");
            initMethod.setAccessible(true);
            return (Boolean) initMethod.invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    private void onWechatTokenClick(View v) {
        ModuleServiceUtil.LoginService.loginModuleService.thirdAuth(this, 1);
    }

    private void onShareClick(View v) {
        startActivity(new Intent(this, ShareUnitTestActivity.class));
    }

    private void exitApp() {
        ModuleServiceUtil.HostService.appMgrService.setAbsolutelyExit(this);
    }

    private void onJsBridgeTestClick(View view) {
        startActivity(WebViewActivity.intentFor(this, "https://fct.example/static/test/new-jsb-test.html", "JsBridge调试"));
    }

    /**
     * Inverts the stored MMKV flag and repaints the switch with the new value before saving it.
     * The toast reflects the old value: an old value of true means optimisation was just turned
     * off. Only a restart applies the change.
     */
    private void onJsbSimplyToggled(SettingsButton b) {
        Boolean oldValue = MmkvUtils.getBooleanValue(checkJsKey, false);
        b.setSwitchStyles(!oldValue);
        MmkvUtils.putBoolean(checkJsKey, !oldValue);
        if(oldValue){
            ShowUtils.showToastIfNotEmpty(this, "JSB 关闭优化，请重启APP查看调试页面");
        } else {
            ShowUtils.showToastIfNotEmpty(this, "JSB 开启优化，请重启APP查看调试页面");
        }
    }

    /**
     * Flips the in-memory AppConfig.isCheckJsUrl right away, then persists it so setupJsbItems
     * restores it on the next resume.
     */
    private void onJsBridgeToggled(SettingsButton b) {
        if (AppConfig.isCheckJsUrl) {
            b.setSwitchStyles(false);
            AppConfig.isCheckJsUrl = false;
            ShowUtils.showToastIfNotEmpty(this, "js uncheck");
        } else {
            b.setSwitchStyles(true);
            AppConfig.isCheckJsUrl = true;
            ShowUtils.showToastIfNotEmpty(this, "js check");
        }
        SharedPreferencesUtils.setBoolean3(checkJsKey, AppConfig.isCheckJsUrl);
    }

    /**
     * Any group other than 0 is labelled as the B test, so a value of 2 would also show b_test.
     */
    private void updateEnvLabel() {
        String name;
        if (CylaVikCore.abTestGroup == 0) {
            name = getResources().getString(R.string.a_test);
        } else {
            name = getResources().getString(R.string.b_test);
        }
        binding.switchAbtestItem.setButtonText(name, R.dimen.general_font_size_14, R.color.color_fe5353);
    }

    /**
     * The prompt flag is stored per user by appending the current user id to the key. Writing
     * false clears it only for the logged-in user.
     */
    private void setupClearPlayerCache() {
        findViewById(R.id.debug_clear_player_tools_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MmkvUtils.putBoolean("player_tools_never_not_prompt" + LoginUserInfoUtil.getUserId(), false);
                SafeToast.INSTANCE.show(DebugSettingActivity.this, "清理成功", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Clears the offline package cache first and then queues all resource downloads again, so the
     * deleted files are fetched afresh.
     */
    private void setupDeleteResxDir() {
        findViewById(R.id.debug_delete_resx_dir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OffLinePackageManager.INSTANCE.clearCache();
                PPResxManager.INSTANCE.enqueueAllDownloads();
                ShowUtils.showConfigToast(v.getContext(), "删除成功");
            }
        });
    }

    private void setupFeatureSwitch() {
        findViewById(R.id.debug_switch_feature).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://devplatform.example/devplatform/statics/sprint/index.html#/sprint/bindip");
                intent1.setData(content_url);
                startActivity(intent1);
            }
        });
    }

    /**
     * The null check covers layouts that lack a device_id view. String.format with "%s" renders a
     * null id as the text "null" instead of throwing.
     */
    private void showDeviceId(){
        if(binding.deviceId != null){
            binding.deviceId.setText(String.format("%s", DeviceIdUtil.getDeviceId()));
        }
    }

    /**
     * Runs on every resume. Each call re-reads both stores and rebinds the listeners, so the
     * switches always match persisted state after returning to this screen.
     */
    private void setupJsbItems() {
        binding.jsBridgePage.setOnClickListener(this::onJsBridgeTestClick);
        addSwitchItem(R.id.debug_setting_enable_jsb_simply_item,
                R.string.debug_setting_enable_jsb_simply,
                MmkvUtils.getBooleanValue(checkJsKey, false),
                this::onJsbSimplyToggled);

        // AppConfig.isCheckJsUrl is overwritten from SharedPreferences here. A value set elsewhere
        // in memory but not persisted is lost on the next resume.
        AppConfig.isCheckJsUrl = SharedPreferencesUtils.getBooleanWithDefault(checkJsKey, false);
        addSwitchItem(R.id.debug_js_bridge_item,
                R.string.debug_setting_js_bridge,
                AppConfig.isCheckJsUrl,
                this::onJsBridgeToggled);
    }

    /**
     * Looks the row up as a NORMAL_SWITCH, sets its title and initial state, and hands the button
     * itself to the listener. The listener is then responsible for repainting the switch and
     * saving the new value.
     */
    private void addSwitchItem(int itemId, int titleRes, boolean checked, ValueChangeListener<SettingsButton> listener) {
        SettingsButton button = SettingsButton.findSettingsButton(this, itemId, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        button.setButtonTitle(titleRes);
        button.setSwitchStyles(checked);
        button.setOnClickListener(view -> listener.onChange(button));
    }

    /**
     * The A/B label row is shown only while CylaVikCore.abTestEnabled is true. The static flag is
     * held in memory only, so it outlives this activity but is not persisted by this code.
     */
    private void setupAbTestSwitch() {
        abTestButton = SettingsButton.findSettingsButton(this, R.id.debug_switch_abtest, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        abTestButton.setButtonTitle(R.string.debug_setting_open_abtest);
        refreshAbTestState();
        abTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CylaVikCore.abTestEnabled = !CylaVikCore.abTestEnabled;
                refreshAbTestState();
            }
        });
    }

    /**
     * Uses binding.switchAbtestItem, so binding must already be set by initView.
     */
    private void refreshAbTestState() {
        abTestButton.setSwitchStyles(CylaVikCore.abTestEnabled);
        if (CylaVikCore.abTestEnabled) {
            binding.switchAbtestItem.setVisibility(View.VISIBLE);
            updateEnvLabel();
        } else {
            binding.switchAbtestItem.setVisibility(View.GONE);
        }
    }

    /**
     * The switch's current drawn state decides the new value. A switch that is not off turns
     * coverage off, and one that is off turns it on. The button is then repainted from
     * LZInstrumentation, not from the click.
     */
    private void setupActivityCoverageSwitch() {
        activityCoverageButton = SettingsButton.findSettingsButton(this, R.id.debug_switch_activity_coverage, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        activityCoverageButton.setButtonTitle(R.string.debug_setting_open_activity_coverage);
        refreshActivityCoverageState();
        activityCoverageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activityCoverageButton.isSwitchOff()) {
                    LZInstrumentation.setActivityCoverageEnabled(false);
                } else {
                    LZInstrumentation.setActivityCoverageEnabled(true);
                }
                refreshActivityCoverageState();
            }
        });
    }

    /**
     * Fills the coverage text view with the report from ActivityCoverageUtil. refreshAllSettings
     * calls it even while the view is hidden.
     */
    private void updateCoverageText() {
        String reportText = ActivityCoverageUtil.buildCoverageReport(this);
        binding.activityCoverageView.setText(reportText);
    }

    private void setupReserved() {
    }

    /**
     * Returns early when the layout has no environment row. Otherwise it shows the current
     * environment name from ITNetConfManager.
     */
    private void updateServerEnvLabel() {
        if(binding.switchEnvironmentItem == null){
            return;
        }
        String envName = ITNetConfManager.INSTANCE.getCurrentEnv();
        //带端口的自定义地址直接显示
        if (envName.contains(":")) {
            binding.switchEnvironmentItem.setButtonText(envName, R.dimen.general_font_size_14, R.color.color_fe5353);
            return;
        }
        switch (envName) {
            case "productEnv":
                envName = "线上环境";
                break;
            case "towerEnv":
                envName = "灯塔环境";
                break;
            case "preEnv":
                envName = "预发环境";
                break;
            // Any environment name other than the three known keys falls through to the "unknown"
            // label.
            default:
                envName = "未知";
                break;
        }
        binding.switchEnvironmentItem.setButtonText(envName, R.dimen.general_font_size_14, R.color.color_fe5353);
    }

    // fps stat
    public static FPSStat fpsStat;

    /**
     * The switch state is derived only from whether the static fpsStat is non-null. Because the
     * field is static, the overlay keeps running and the switch stays on after this activity is
     * destroyed and reopened.
     */
    private void setupFpsSwitch() {

        fpsButton = SettingsButton.findSettingsButton(this, R.id.debug_switch_fps, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        fpsButton.setButtonTitle(R.string.debug_setting_open_fps);
        fpsButton.setSwitchStyles(fpsStat != null);
        fpsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null fpsStat means the overlay is not running, so this click starts it.
                // Otherwise the click stops it, and the switch is repainted from the resulting
                // field value.
                if (fpsStat == null) {
                    startFPSStat();
                } else {
                    stopFPSStat();
                }
                fpsButton.setSwitchStyles(fpsStat != null);
            }
        });
    }

    /**
     * Turning the hooker off also forces jacoco and activity coverage off, since
     * refreshHookerState hides those rows whenever the hooker is disabled.
     */
    private void setupHookerSwitch() {
        hookerButton = SettingsButton.findSettingsButton(this, R.id.debug_switch_hooker, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        hookerButton.setButtonTitle(R.string.debug_setting_open_hooker);
        refreshHookerState();
        hookerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hookerButton.isSwitchOff()) {
                    Hooker.setEnabled(false);
                    LZInstrumentation.setJacocoEnabled(false);
                    LZInstrumentation.setActivityCoverageEnabled(false);
                } else {
                    Hooker.setEnabled(true);
                }
                // Hooker.start is called after either change, so it sees the new enabled flag in
                // both directions.
                Hooker.start(ApplicationContext.getApplication());
                refreshHookerState();
            }
        });
    }

    /**
     * The state is read back from LZInstrumentation after the toggle, so the switch shows what was
     * actually applied rather than the clicked state.
     */
    private void setupJacocoSwitch() {
        jacocoButton = SettingsButton.findSettingsButton(this, R.id.debug_switch_jacoco, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        jacocoButton.setButtonTitle(R.string.debug_setting_open_jacoco);
        jacocoButton.setSwitchStyles(LZInstrumentation.isJacocoEnabled());
        jacocoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!jacocoButton.isSwitchOff()) {
                    LZInstrumentation.setJacocoEnabled(false);
                } else {
                    LZInstrumentation.setJacocoEnabled(true);
                }
                jacocoButton.setSwitchStyles(LZInstrumentation.isJacocoEnabled());
            }
        });
    }

    /**
     * Copies the file in 1 KB chunks into private app storage, replacing any existing file. Errors
     * are printed and the target file is deleted, and both streams are closed in finally even when
     * the copy fails partway.
     */
    public static void copyAssetsFileToAppFiles(String assetsFilePath, String appFilePath) {
        InputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = ApplicationContext.getAppContext().getAssets().open(assetsFilePath);
            // openFileOutput with MODE_PRIVATE truncates any existing file of that name. A failed
            // copy therefore cannot leave the old content behind.
            fos = ApplicationContext.getAppContext().openFileOutput(appFilePath, MODE_PRIVATE);

            int len = -1;
            byte[] buffer = new byte[1024];
            while ((len = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // The target is deleted even when the failure happened while opening the asset, before
            // any output was written. This also removes a file that was present before the call.
            ApplicationContext.getAppContext().deleteFile(appFilePath);
        } finally {
            try {
                if (null != fis) {
                    fis.close();
                }
                if (null != fos) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The new DoKit mode is the inverse of the drawn switch: a switch that is off means enable.
     * When enabling, DoKit is built on the application first if reflection reports it is not yet
     * initialised. When disabling, hide is called only if it is initialised.
     */
    private void setupDoKitSwitch() {
        SettingsButton dokitButton = SettingsButton.findSettingsButton(this, R.id.debug_show_dokit, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        dokitButton.setButtonTitle(R.string.debug_setting_dokit);
        dokitButton.setSwitchStyles(SharedPreferencesCommonUtils.isDokitMode());
        dokitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesCommonUtils.setDokitMode(dokitButton.isSwitchOff());
                dokitButton.setSwitchStyles(SharedPreferencesCommonUtils.isDokitMode());
                if (SharedPreferencesCommonUtils.isDokitMode()) {
                    if (isDoKitInit()) {
                        DoKit.show();
                    } else {
                        new DoKit.Builder(ApplicationContext.getApplication())
                                .build();
                        DoKit.show();
                    }
                } else {
                    if (isDoKitInit()) {
                        DoKit.hide();
                    }
                }
            }
        });
    }

    /**
     * Follows the same inversion as the DoKit switch. The persisted UETool mode decides whether
     * the menu is shown through the Kotlin extension or dismissed.
     */
    private void setupUeModeSwitch() {
        SettingsButton ueModeButton = SettingsButton.findSettingsButton(this, R.id.debug_show_ue_mode, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        ueModeButton.setButtonTitle(R.string.debug_setting_ue_mode);
        ueModeButton.setSwitchStyles(SharedPreferencesCommonUtils.isUeToolMode());
        ueModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesCommonUtils.setUeToolMode(ueModeButton.isSwitchOff());
                ueModeButton.setSwitchStyles(SharedPreferencesCommonUtils.isUeToolMode());
                if (SharedPreferencesCommonUtils.isUeToolMode()) {
                    PPUEToolExtKt.showUETMenu();
                } else {
                    UETool.dismissUETMenu();
                }
            }
        });
    }

    /**
     * setupJacocoSwitch and setupActivityCoverageSwitch must run before setupHookerSwitch.
     * refreshHookerState dereferences jacocoButton and activityCoverageButton, which would still
     * be null on the first resume if the order were reversed.
     */
    private void refreshAllSettings() {
        updateServerEnvLabel();
        // Re-reads checkJsKey from SharedPreferencesUtils into AppConfig.isCheckJsUrl on each
        // resume.
        setupJsbItems();
        setupFpsSwitch();
        setupAbTestSwitch();
        setupJacocoSwitch();
        setupActivityCoverageSwitch();
        updateCoverageText();
        setupHookerSwitch();
        setupReserved();
        showDeviceId();
        setupPlaceholder();
        setupFeatureSwitch();
        setupDeleteResxDir();
        setupClearPlayerCache();
        setupUeModeSwitch();
        setupDoKitSwitch();
    }

    private void setupPlaceholder() {

    }

    /**
     * Shows the coverage report view and refreshes its text only while coverage is enabled.
     * Otherwise the view is hidden.
     */
    private void refreshActivityCoverageState() {
        activityCoverageButton.setSwitchStyles(LZInstrumentation.isActivityCoverageEnabled());
        if (LZInstrumentation.isActivityCoverageEnabled()) {
            binding.activityCoverageView.setVisibility(View.VISIBLE);
            updateCoverageText();
        } else {
            binding.activityCoverageView.setVisibility(View.GONE);
        }
    }

    /**
     * Re-running setupJacocoSwitch and setupActivityCoverageSwitch when the hooker is enabled
     * reloads their states. This is needed because the disable branch of the hooker listener may
     * have just changed them.
     */
    private void refreshHookerState() {
        hookerButton.setSwitchStyles(Hooker.isEnabled());
        if (Hooker.isEnabled()) {
            jacocoButton.setVisibility(View.VISIBLE);
            setupJacocoSwitch();
            activityCoverageButton.setVisibility(View.VISIBLE);
            setupActivityCoverageSwitch();
        } else {
            jacocoButton.setVisibility(View.GONE);
            activityCoverageButton.setVisibility(View.GONE);
            binding.activityCoverageView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the clicks for the rows bound to the shared listener in initView. Rows not listed
     * there never reach this method.
     */
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.debug_activity_coverage_view:
                // Confirming the dialog clears the recorded started-activities file and then
                // closes this screen.
                new SafeDialog(this, CommonDialog.createTwoButtonDialog(this, "清除覆盖率数据",
                        "是否清除onStartedActivities.txt", "取消", null, "确定", new Runnable() {
                    @Override
                    public void run() {
                        ActivityCoverageUtil.clearOnStartedActivities();
                        finish();
                    }
                }, null)).showSafely();
                break;
            case R.id.debug_confirm_version_code:
                try {
                    String input = versionCodeEdit.getText().toString();
                    // An empty field does nothing. This break leaves the switch without showing a
                    // toast.
                    if (input.isEmpty()) {
                        break;
                    }
                    // Non-numeric input throws NumberFormatException, which the catch below
                    // prints, and no toast is shown.
                    int versionCode = Integer.parseInt(input);
                    // Only values of 130000 or more are stored. For example, "130000" is saved and
                    // triggers an exit, while "129999" shows the "too small" toast.
                    if (versionCode >= 130000) {
                        SettingMmkvUtils.setDebugVersionCode(versionCode);
                        ShowUtils.showToastIfNotEmpty(this, "设置成功，重启应用后生效！");
                        // The app exits one second later, which lets the success toast appear
                        // before the process goes away.
                        versionCodeEdit.postDelayed(this::exitApp, 1000L);
                        break;
                    }
                    ShowUtils.showToastIfNotEmpty(this, "版本号太小，请重新输入！");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.debug_environment_analysis_item: {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://devops.example/dns/"));
                startActivity(intent);
                break;
            }
            case R.id.debug_home_palette:
                new DebugPaletteDialog().show(getSupportFragmentManager(), "DebugPaletteDialog");
                break;
            case R.id.debug_home_pendant:
                ModuleServiceUtil.LiveService.firstChargeService.homePendantEntrance(this);
                break;
            case R.id.debug_match_enter:
                MatchTestDialog.Companion.show(this);
                break;
            case R.id.debug_push_item:
                startActivity(new Intent(this, DebugSettingPushActivity.class));
                break;
            case R.id.debug_splash:
                startActivity(new Intent(this, DebugTestSplashActivity.class));
                break;
            case R.id.debug_standardui:
                startActivity(new Intent(this, StandardUITestActivity.class));
                break;
            case R.id.debug_switch_abtest_item:
                showABTestList(this);
                break;
            case R.id.debug_switch_environment_item:
                ServerEnvUtils.showServerSelectDialog(this);
                break;
            case R.id.debug_switch_flutter_test:
                ModuleServiceUtil.HostService.hostModuleService.startTestVap(this);
                break;
            case R.id.debug_web_item:
                startActivity(WebTestActivity.intentFor(this));
                break;
            case R.id.test_compose:
                ModuleServiceUtil.UserService.userModuleService.startTestComposeActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Copies assets/external/<pluginName> into the files dir under the same name. The returned
     * absolute path is where that copy lands, or null if the copy failed.
     */
    public static String simulateInstallExternalPlugin(String pluginName) {
        // The asset is read from the external subfolder but written under the bare plugin name,
        // because openFileOutput only accepts a name inside the files directory.
        Logz.i("InstallExternalPlugin " + pluginName);
        String separator = File.separator;
        String assetsPath = "external" + separator + pluginName;
        // This path is built from getFilesDir, the directory openFileOutput writes into, so it
        // points at the file the copy produces.
        String installPath = ApplicationContext.getAppContext().getFilesDir().getAbsolutePath() + separator + pluginName;
        File installFile = new File(installPath);
        copyAssetsFileToAppFiles(assetsPath, pluginName);
        // A failed copy deletes the target file, so its absence here is what signals failure to
        // the caller.
        return installFile.exists() ? installPath : null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // binding is assigned here. Every later method that touches binding relies on initView
        // having run first.
        binding = ActivityDebugSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        buildText = findViewById(R.id.tv_build);
        // The current version code is shown both as build text and as the edit field's hint, for
        // comparison with the value to enter.
        buildText.setText("Build:  " + PPMobileUtils.getVersionCode(this));
        versionCodeEdit = findViewById(R.id.debug_edit_version_code);
        versionCodeEdit.setHint("Build:  " + PPMobileUtils.getVersionCode(this));

        binding.settingHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.debug_wechat_token).setOnClickListener(this::onWechatTokenClick);
        findViewById(R.id.debug_share).setOnClickListener(this::onShareClick);

        // This row is looked up and titled, but its click listener has an empty body.
        appDnsButton = SettingsButton.findSettingsButton(this, R.id.debug_close_app_dns_item, SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        appDnsButton.setButtonTitle(R.string.debug_setting_open_app_dns);
        appDnsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Every click-only row shares this one listener, which forwards to the private onClick
        // dispatcher through onNoDoubleClick.
        OnLizhiClickListener onClickListener = new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                DebugSettingActivity.this.onClick(v);
            }
        };

        findViewById(R.id.debug_switch_environment_item).setOnClickListener(onClickListener);
        findViewById(R.id.debug_environment_analysis_item).setOnClickListener(onClickListener);
        findViewById(R.id.debug_switch_abtest_item).setOnClickListener(onClickListener);
        findViewById(R.id.debug_push_item).setOnClickListener(onClickListener);
        findViewById(R.id.debug_web_item).setOnClickListener(onClickListener);
        findViewById(R.id.debug_activity_coverage_view).setOnClickListener(onClickListener);
        findViewById(R.id.debug_match_enter).setOnClickListener(onClickListener);
        findViewById(R.id.debug_switch_flutter_test).setOnClickListener(onClickListener);
        findViewById(R.id.debug_home_pendant).setOnClickListener(onClickListener);
        findViewById(R.id.debug_standardui).setOnClickListener(onClickListener);
        findViewById(R.id.debug_splash).setOnClickListener(onClickListener);
        findViewById(R.id.debug_home_palette).setOnClickListener(onClickListener);
        findViewById(R.id.test_compose).setOnClickListener(onClickListener);
        findViewById(R.id.debug_confirm_version_code).setOnClickListener(onClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for the @Subscribe handler below to receive ThirdAuthEvent on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for an instance that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Called on every destroy, whether or not the home pendant row was used.
        ModuleServiceUtil.LiveService.firstChargeService.homePendantReset();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All switches are rebuilt on each resume, so changes made on screens opened from here are
        // reflected on return.
        refreshAllSettings();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdAuthEventRec(ThirdAuthEvent event) {

    }

    //切换ABTest
    public void showABTestList(BaseActivity activity) {

        // The choice index maps directly to the group: 0 for A and 1 for B. Any other index leaves
        // the group unchanged, and the label is refreshed in every case.
        Dialog dialog = CommonDialog.createChoiceDialogNoSelection(activity, "选择ABTest用户", new String[]{activity.getResources().getString(R.string.a_test), activity.getResources().getString(R.string.b_test)}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        CylaVikCore.abTestGroup = 0;
                        break;
                    case 1:
                        CylaVikCore.abTestGroup = 1;
                        break;
                    default:
                        break;
                }
                updateEnvLabel();
            }
        });

        new SafeDialog(activity, dialog).showSafely();
    }

    /**
     * Reuses an existing FPSStat but resets it, then attaches it as the listener of a Takt overlay
     * at the top left with a 250 interval. Calling this twice without stopping resets the same
     * stat object.
     */
    public static void startFPSStat() {
        if (fpsStat == null) {
            fpsStat = new FPSStat();
        }
        fpsStat.reset();
        Takt.stock((Application) ApplicationContext.getAppContext())
                .seat(Seat.TOP_LEFT)
                .interval(250)
                .color(-1)
                .size(14)
                .listener(fpsStat)
                .play();
    }
    
    /**
     * fpsStat is cleared only after end() returns. If end() throws, the field stays set and the
     * FPS switch keeps showing on.
     */
    public static void stopFPSStat() {
        if (fpsStat != null) {
            try {
                fpsStat.end();
                fpsStat = null;
                Takt.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a cold Observable that builds and shows the dialog on each subscription. It emits
     * true for the positive button or false for the negative one, then completes.
     */
    public Observable<Boolean> showMutilAlertDialog(View v, final boolean... checkValues) {
        final String[] items = new String[]{"tcpAppDns", "httpAppDns", "httpBakAppDns"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.debug_setting_open_app_dns);
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                builder.setMultiChoiceItems(items, checkValues, new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // The caller's checkValues array is updated in place as boxes are ticked.
                        // After an emission it holds the final selection.
                        checkValues[which] = isChecked;
                    }
                });
                builder.setPositiveButton(17039370, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Dismisses through the shared alertDialog field, which is assigned below
                        // before the dialog can be shown or clicked.
                        alertDialog.dismiss();
                        emitter.onNext(Boolean.valueOf(true));
                        emitter.onComplete();
                    }
                });
                builder.setNegativeButton(17039360, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        alertDialog.dismiss();
                        emitter.onNext(Boolean.valueOf(false));
                        emitter.onComplete();
                    }
                });
                // Each subscription overwrites alertDialog, so only the latest dialog is reachable
                // through the field.
                alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }
}

/*
 * Routes each launch of the app's entry screen once boot work allows it. onCreate stores the
 * launch intent and, from the static last task id and the CLEAR_TOP flag, decides whether to
 * finish after routing. onResume calls handleIntent when the boot manager reports entry logic
 * done; otherwise it registers with EventBus and waits for BootStartEntryLogicEvent. handleIntent
 * takes one path: forced exit, plain exit, notification, scheme or component deep link, or the
 * splash path. The splash path shows a privacy dialog when needed, otherwise dispatches to login
 * once boot dispatch is done or waits for BootDispatchActivityEvent.
 */
package com.dorvinia.cylavik.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.tools.AppPermissionDelegate;
import com.zalnera.base.utils.AppRunStatusListenerDelegate;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.app.ServerConfig;
import com.dorvinia.cylavik.app.boot.core.BootTaskManager;
import com.dorvinia.cylavik.common.CommonModule;
import com.dorvinia.cylavik.common.base.events.PrivacyAgreeEvent;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.commonbusiness.base.utils.CoreServiceHelper;
import com.dorvinia.cylavik.commonbusiness.base.utils.PrivacyUtil;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.basecore.ITNetSceneQueue;
import com.dorvinia.cylavik.network.scene.NetSceneLocalProxy;
import com.dorvinia.cylavik.page.SchemeJumpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zalnera.kotlin.common.events.BootDispatchActivityEvent;
import zalnera.kotlin.common.events.BootStartEntryLogicEvent;

public class EntryPointActivity extends AppCompatActivity {
    public static final String APP_SCHEME = "zalnera";
    public static final String CAN_FINISH = "can_finish";
    public static final String HOST_BROWSER = "browser";
    public static final String KEY_COMPONENT_NAME = "component_name";
    public static final String KEY_GOTO_LOGIN_OR_REGISTER = "goto_login_or_register";
    public static final String KEY_NEED_SESSION = "need_session";
    public static final String KEY_PRIVACY_POLICY_AGREE_TIME = "key_privacy_policy_agree_time";
    public static final String KEY_SHOW_RECORD_GUIDE = "KEY_SHOW_RECORD_GUIDE";
    /**
     * Static, so it outlives each instance: holds the task id last recorded by onCreate, which
     * lets a later instance tell that it was launched into the same task.
     */
    private static int lastTaskId = 0;
    /**
     * Created on the first checkAppPermission call; onRequestPermissionsResult forwards results
     * only when it exists.
     */
    private AppPermissionDelegate permissionDelegate;
    /**
     * Guards dispatchToLogin so login is dispatched once per intent; onNewIntent clears it.
     */
    private boolean loginDispatched;
    /**
     * The intent being routed. handleIntent sets it to null after a completed pass, so the next
     * pass re-reads getIntent().
     */
    private Intent launchIntent;

    // 同一任务栈内再次启动且不是 CLEAR_TOP 启动时，处理完意图后结束自身
    private boolean shouldFinish = false;
    /**
     * True whenever the launch intent carries FLAG_ACTIVITY_CLEAR_TOP, as the intent from
     * backToEntryAndExitApp does; such launches never set shouldFinish.
     */
    private boolean fromLauncher = false;

    /**
     * 以 CAN_FINISH 标记重新启动入口页，用于退出 App。
     *
     * @param activity 任意一个Activity
     */
    public static void backToEntryAndExitApp(Activity activity) {
        MethodTracer.i(1230);
        Intent intent = new Intent(activity, EntryPointActivity.class);
        intent.putExtra(EntryPointActivity.CAN_FINISH, true);
        // CLEAR_TOP removes activities above an existing entry instance in the task, and the
        // CAN_FINISH extra then makes handleIntent finish it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        MethodTracer.o(1230);
    }

    public static Intent getLauchIntent(Context context) {
        MethodTracer.i(1229);
        Intent laucherIntent = new Intent(Intent.ACTION_MAIN);
        laucherIntent.setClassName(context, EntryPointActivity.class.getName());
        laucherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // A non-Activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            laucherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        MethodTracer.o(1229);
        return laucherIntent;
    }

    private boolean checkAppPermission() {
        MethodTracer.i(1242);
        if (permissionDelegate == null) {
            permissionDelegate = new AppPermissionDelegate();
        }
        // Returns the delegate's privacy check result, though onPrivacyAgreeEvent does not use it.
        boolean granted = permissionDelegate.checkPrivacy(this);
        MethodTracer.o(1242);
        return granted;
    }

    /**
     * 跳转到登录注册界面
     */
    private void dispatchToLogin() {
        MethodTracer.i(1236);
        if (loginDispatched) {
            MethodTracer.o(1236);
            return;
        }
        loginDispatched = true;
        ModuleServiceUtil.LoginService.loginModuleService.toAppLoginDispatch(this);
        MethodTracer.o(1236);
    }

    private void handleIntent() {
        MethodTracer.i(1234);
        try {
            // Falls back to getIntent() after a previous pass cleared launchIntent, for example
            // when onResume runs again.
            if (launchIntent == null) {
                launchIntent = getIntent();
            }
            // A forced exit acts only while the app is not already marked fully exited; otherwise
            // the intent falls through to the other branches.
            if (launchIntent.getBooleanExtra("absolutely_exit", false) && !CoreServiceHelper.isFullyExit()) {
                PPLogUtil.logFormatted("exit absolutely!!!");
                Intent toExitIntent = launchIntent.getParcelableExtra("exit_and_view");
                // The optional follow-up intent starts only if it resolves to an exported
                // activity, and its URI grant flags are removed first so it carries no read,
                // write, persistable or prefix URI permission.
                if (null != toExitIntent && isExportedActivity(toExitIntent)) {
                    PPLogUtil.logFormatted("jump to exit:%s", toExitIntent);
                    toExitIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    startActivity(toExitIntent);
                }
                // Returns early, so shouldFinish is not checked and launchIntent keeps this
                // intent.
                finish();
                LZAppMgr.getInstance().processExit();
                MethodTracer.o(1234);
                return;
            } else if (launchIntent.getBooleanExtra(CAN_FINISH, false)) {
                PPLogUtil.logFormatted("exit obviously");
                // A plain exit clears the names kept by the run-status delegate and finishes,
                // without the process exit the branch above performs.
                AppRunStatusListenerDelegate.Companion.getInstance().clearNames();
                finish();
            } else {
                CoreServiceHelper.setFullyExit(false);
                String action = launchIntent.getStringExtra("nofification_type");
                // The two known notification types are only logged; no screen is opened for them.
                if (null != action
                        && (action.equals("new_msg_nofification") || action.equals("update_nofification"))) {
                    if (action.equals("new_msg_nofification")) {
                        PPLogUtil.logFormatted("dealWith NewMsgNotification");
                    } else {
                        PPLogUtil.logFormatted("dealWith UpdateNotification");
                    }
                } else if ((launchIntent.getData() != null && APP_SCHEME.equals(launchIntent.getData().getScheme()))
                        || launchIntent.hasExtra(KEY_COMPONENT_NAME)) {

                    // Deep links reach here when the data scheme equals APP_SCHEME or a component
                    // extra is present. A local scene with an empty callback is queued when the
                    // scene queue exists.
                    ITNetSceneQueue netSceneQueue = CylaVikCore.getNetSceneQueue();
                    if (null != netSceneQueue) {
                        netSceneQueue.send(new NetSceneLocalProxy(dispatcher -> {
                        }));
                    }

                    PPLogUtil.logFormatted("[Launching Application]");
                    CoreServiceHelper.setFullyExit(false);
                    ComponentName componentName = launchIntent.getParcelableExtra(KEY_COMPONENT_NAME);
                    // Push grouping extras are removed together whenever a group id is present, so
                    // gotoComponentIntent does not copy them to the target.
                    if (!TextUtils.isEmptyOrNull(launchIntent.getStringExtra("push_notification_group_id"))) {
                        launchIntent.removeExtra("push_notification_group_id");
                        launchIntent.removeExtra("push_notification_channel");
                    }

                    Uri uri = launchIntent.getData();
                    PPLogUtil.logFormatted("data=%s", uri != null ? uri.toString() : "");
                    // Order decides: a scheme URI wins over a component extra. Example: APP_SCHEME
                    // data plus a component extra goes to SchemeJumpUtil and the component is
                    // ignored; no such URI and no component falls back to the splash path.
                    if (uri != null && APP_SCHEME.equals(uri.getScheme())) {
                        PPLogUtil.logFormatted("handleExternalUri");
                        SchemeJumpUtil.getInstance().handleExternalUri(this, launchIntent);
                    } else if (componentName == null) {
                        PPLogUtil.logFormatted("componentName == null");
                        startSplashOrPrivacy();
                    } else if (launchIntent.getBooleanExtra(KEY_NEED_SESSION, false) && !LoginUserInfoUtil.isSessionActive()) {
                        // A component that needs a session while none is active opens the login
                        // entrance with request code 4098, whose result onActivityResult uses to
                        // adjust this intent's extras.
                        PPLogUtil.logFormatted("ValidatePhoneNumActivity");
                        // 直接跳转登录界面
                        if (launchIntent.getBooleanExtra(KEY_GOTO_LOGIN_OR_REGISTER, true)) {
                            ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(this, 4098);
                        } else {
                            ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(this, 4098);
                        }
                    } else {
                        PPLogUtil.logFormatted("gotoIntentComponent");
                        gotoComponentIntent();
                    }
                } else {
                    CoreServiceHelper.setFullyExit(false);
                    PPLogUtil.logFormatted("App start end");
                    Logz.v("WorkerProfile onCreate EntryPointActivity start Splash");
                    Logz.v("AppStart EntryPointActivity onResume startSplashActivity");
                    startSplashOrPrivacy();
                }
            }
            // Set in onCreate for a repeat launch into the same task without CLEAR_TOP; the entry
            // screen closes once the intent is routed.
            if (shouldFinish) {
                finish();
            }
            // Cleared only after a pass completes; an exception skips this line and leaves the
            // intent in place.
            launchIntent = null;
        } catch (Exception e) {
            // Any failure while routing is logged and swallowed, so the callback that called
            // handleIntent does not crash.
            Logz.e(e);
        }
        MethodTracer.o(1234);
    }

    private void startSplashOrPrivacy() {
        MethodTracer.i(1235);
        // Without agreement the privacy dialog activity opens and this activity listens for
        // PrivacyAgreeEvent.
        if (!PrivacyUtil.isPrivacyAgreed()) {
            ModuleServiceUtil.UserService.userModuleService.checkPrivacyDialogActivity(this);
            registerEventBus();
            MethodTracer.o(1235);
        } else {
            long modifyTime = ServerConfig.getInstance().getPrivacyModifyTime();
            long agreeTime = SharedPreferencesUtils.getLong2(KEY_PRIVACY_POLICY_AGREE_TIME);
            Logz.tag("EntryPointActivity").i("run modifyTime:" + modifyTime +
                    "，agreeTime=" + agreeTime);
            // The update dialog shows only when the policy changed after the user agreed and the
            // change time is already past. Example: agreed at 1000, modified at 2000, now 3000
            // shows it; modified at 4000 with now 3000 does not, and login dispatch goes ahead.
            if (modifyTime > agreeTime && modifyTime < System.currentTimeMillis()) {
                // An already shown dialog is left alone, and nothing else happens on this pass.
                if (ModuleServiceUtil.UserService.userModuleService.checkPrivacyDialogExist()) {
                    MethodTracer.o(1235);
                } else {
                    ModuleServiceUtil.UserService.userModuleService.startPrivacyDialogActivity(this, ServerConfig.getInstance().getPrivacyModifyContent(),
                            ServerConfig.getInstance().getPrivacyModifyTitle());
                    registerEventBus();
                    MethodTracer.o(1235);
                }
            } else {
                Logz.tag("EntryPointActivity").d("EntryPoint onResume dispatch");
                // If boot has not finished its dispatch step, onBootDispatchActivityEvent calls
                // dispatchToLogin later.
                if (BootTaskManager.get().isDispatchActivityDone()) {
                    dispatchToLogin();
                } else {
                    registerEventBus();
                }
                MethodTracer.o(1235);
            }
        }

    }

    private void gotoComponentIntent() {
        MethodTracer.i(1246);
        Intent comIntent = new Intent();
        // Reads the component from getIntent(), not launchIntent, and removes it there so a later
        // pass does not launch the same component again.
        ComponentName componentName = getIntent().getParcelableExtra(KEY_COMPONENT_NAME);
        comIntent.setComponent(componentName);
        getIntent().removeExtra(KEY_COMPONENT_NAME);
        // putExtras copies the launch intent's extras. When launchIntent and getIntent() are the
        // same object, as onCreate and onNewIntent leave them, the component extra removed above
        // is not copied.
        comIntent.putExtras(launchIntent);
        // Only exported targets are started; any other target is dropped without notice.
        if (isExportedActivity(comIntent)) {
            startActivity(comIntent);
        }
        MethodTracer.o(1246);
    }

    private boolean isExportedActivity(Intent intent) {
        // An intent that matches no activity resolves to null and counts as not exported.
        ActivityInfo info = intent.resolveActivityInfo(getPackageManager(), 0);
        return info != null && info.exported;
    }

    //注册EventBus事件
    private void registerEventBus() {
        MethodTracer.i(1240);
        // EventBus throws if the same subscriber registers twice, so every registration goes
        // through this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(1240);
    }

    //注销EventBus事件
    private void unregisterEventBus() {
        MethodTracer.i(1241);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(1241);
    }

    @Override
    public void finish() {
        MethodTracer.i(1245);
        super.finish();
        MethodTracer.o(1245);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodTracer.i(1247);
        PPLogUtil.logFormatted("EntryPointActivity onActivityResult requestCode = %s, resultCode = %s", requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only non-OK results change state. For 4098, result 1 sets goto_login_or_register to
        // false, and any other code, such as cancel (0), removes the component extra so the deep
        // link is dropped. 4097 works the same way, with result 2 setting it to true. Request 10
        // with OK sets the record guide flag to false.
        switch (requestCode) {
            case 4098:
                if (resultCode != RESULT_OK) {
                    if (resultCode != 1) {
                        getIntent().removeExtra(KEY_COMPONENT_NAME);
                    } else {
                        getIntent().putExtra(KEY_GOTO_LOGIN_OR_REGISTER, false);
                    }
                }
                break;
            case 4097:
                if (resultCode != RESULT_OK) {
                    if (resultCode != 2) {
                        getIntent().removeExtra(KEY_COMPONENT_NAME);
                    } else {
                        getIntent().putExtra(KEY_GOTO_LOGIN_OR_REGISTER, true);
                    }
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    getIntent().putExtra(KEY_SHOW_RECORD_GUIDE, false);
                }
                break;
        }
        MethodTracer.o(1247);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(1249);
        super.onBackPressed();
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(1249);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBootDispatchActivityEvent(BootDispatchActivityEvent bootDispatchActivityEvent) {
        MethodTracer.i(1238);
        Logz.tag("EntryPointActivity").d("EntryPoint onBootDispatchActivityEvent dispatch");
        dispatchToLogin();
        MethodTracer.o(1238);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBootStartEntryLogicEvent(BootStartEntryLogicEvent startEntryLogicEvent) {
        MethodTracer.i(1237);
        Logz.tag("EntryPointActivity").d("EntryPoint BootStartEntryLogicEvent");
        handleIntent();
        MethodTracer.o(1237);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(1232);
        // Keeps a launchIntent that is already set, otherwise takes the starting intent.
        if (launchIntent == null) {
            launchIntent = getIntent();
        }
        Intent intent = getIntent();
        String action = intent.getAction();

        super.onCreate(savedInstanceState);

        // A launcher-icon launch that is not the root of its task finishes this extra entry
        // screen; the rest of onCreate still runs.
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN) && !isTaskRoot()) {
            finish();
        }
        fromLauncher = (launchIntent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == Intent.FLAG_ACTIVITY_CLEAR_TOP;

        // Example: the first instance in task 12 records 12 and keeps shouldFinish false; a later
        // instance in task 12 gets shouldFinish true without CLEAR_TOP and false with it.
        if (lastTaskId == getTaskId()) {
            shouldFinish = !fromLauncher;
        } else {
            shouldFinish = false;
            lastTaskId = getTaskId();
        }

        CommonModule.getInstance().clearClipboard();

        MethodTracer.o(1232);
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(1244);
        PPLogUtil.logFormatted("EntryPointActivity onDestroy");
        super.onDestroy();
        // Drops the subscription registered by startSplashOrPrivacy or onResume, so events stop
        // reaching a destroyed activity.
        unregisterEventBus();
        MethodTracer.o(1244);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodTracer.i(1231);
        PPLogUtil.logFormatted("EntryPointActivity onNewIntent");
        // Updating both launchIntent and the activity intent makes the next handleIntent and
        // onActivityResult work on the new intent; resetting loginDispatched lets this intent
        // dispatch to login again.
        launchIntent = intent;
        super.onNewIntent(intent);
        setIntent(intent);
        loginDispatched = false;
        MethodTracer.o(1231);
    }

    @Override
    public void onPause() {
        MethodTracer.i(1243);
        super.onPause();
        MethodTracer.o(1243);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivacyAgreeEvent(PrivacyAgreeEvent privacyAgreeEvent) {
        MethodTracer.i(1239);
        // Only an agreement moves boot on: it runs the permission check, tells the boot manager
        // the agreement was accepted and reports the user as active; a refusal does nothing here.
        if ((Boolean) privacyAgreeEvent.value) {
            checkAppPermission();
            BootTaskManager.get().sendEvent("BOOT_HAS_ACCEPT_AGREEMENT");
            CobubEventUtils.reportActiveUsers();
        }
        MethodTracer.o(1239);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MethodTracer.i(1248);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only if checkAppPermission created the delegate.
        if (permissionDelegate != null) {
            permissionDelegate.onPermissionResult(requestCode, permissions, grantResults);
        }
        MethodTracer.o(1248);
    }
    @Override
    public void onResume() {
        MethodTracer.i(1233);
        try {

            // A failure in the framework's onResume is logged, and routing still goes ahead.
            super.onResume();
        } catch (Exception e) {
            Logz.tag("EntryPointActivity").e(e);
        }
        // Routing waits until boot reports entry logic done; until then onBootStartEntryLogicEvent
        // runs it.
        if (BootTaskManager.get().isEntryLogicDone()) {
            handleIntent();
        } else {
            registerEventBus();
        }

        MethodTracer.o(1233);
    }
}

/*
 * Runs three delegate tests in a booted app. Two of them start the auth SDK against the loopback
 * HTTP server and block on its init callback. They then reach the delegate either from the login
 * screen's sign-in sheet or from the login module's thirdAuth, replay the recorded intent, and
 * idle the main looper until the delegate is finishing. The third checks that a delegate still
 * running stays registered when an earlier one is destroyed late. Controllers are kept in fields
 * so the after-hook can tear them down, and that hook also resets the shared server.
 */
package com.zalnera.login.otherslogin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.zalnera.login.R;
import com.zalnera.login.activitys.LoginAndRegisterActivity;
import com.zentezo.component.auth.authsdk.sdk.LzAuthManager;
import com.zentezo.zalnera.ZalneRaBusiness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;

/**
 * Third-party sign-in's delegate screen. The login screen's "other ways" sheet starts it for WeChat
 * (type 1, a sign-in): it asks the server for the device's gender (op 12312), then the WeChat SDK,
 * which cannot sign in (no WeChat on the device): the login screen hears a cancel and drops its
 * loading dialog, and the delegate closes. Started for an authorization only (the login
 * module's thirdAuth), QQ installed, the QQ SDK's refusal closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OthersLoginDelegateActivityTest {

    /**
     * Stays null in tests that never open the login screen; leave() checks for that before tearing
     * it down.
     */
    private ActivityController<LoginAndRegisterActivity> loginScreen;
    private ActivityController<OthersLoginDelegateActivity> delegate;

    /** The auth SDK as the boot sets it up once privacy is agreed (BootAuthorizeTask). */
    private static LoopbackHttpServer authSdk() throws Exception {
        // app() hands back one shared server, which leave() resets, so each test sets its key and
        // answers again.
        LoopbackHttpServer server = LoopbackHttpServer.app();
        server.mushroomKey("YOUR_APP_SECRET");
        CountDownLatch ready = new CountDownLatch(1);
        // The init callback comes back asynchronously, so the latch turns it into a blocking wait,
        // and the assertion fails the test if nothing arrives within five seconds.
        LzAuthManager.getInstance().init(RuntimeEnvironment.getApplication(), "YOUR_APP_ID", "YOUR_APP_SECRET", ok -> {
            ready.countDown();
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(ready.await(5, TimeUnit.SECONDS));
        return server;
    }

    @Test
    public void wechatFromTheLoginScreenWithoutWechatCancelsBack() throws Exception {
        LoopbackHttpServer server = authSdk();
        // A canned protobuf reply for op 12312 with rcode 0 and gender 1, so the delegate's gender
        // request gets a successful answer.
        server.answerOp(12312, ZalneRaBusiness.ResponsePPDeviceGender.newBuilder().setRcode(0).setGender(1)
                .build().toByteArray());
        Application app = RuntimeEnvironment.getApplication();
        loginScreen = Robolectric.buildActivity(LoginAndRegisterActivity.class,
                new Intent(app, LoginAndRegisterActivity.class).putExtra(LoginAndRegisterActivity.KEY_WHERE_FROM, 1)).setup();
        LoginAndRegisterActivity login = loginScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) login.findViewById(R.id.privacyCb)).setChecked(true);
        login.findViewById(R.id.tvOtherLoginMethod).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView ways = sheet(login).requireView().findViewById(R.id.rvOperate);
        // A RecyclerView creates its rows only during layout, so the list is measured and laid out
        // by hand at 720x1280 before its first child can be found and clicked.
        ways.measure(0, 0);
        ways.layout(0, 0, 720, 1280);
        ways.getChildAt(0).findViewById(R.id.tvOperateItem).performClick(); // WeChat
        shadowOf(Looper.getMainLooper()).idle();
        // Read right after the tap, the latest dialog is the login screen's loading dialog; the
        // same object is checked again once the delegate has closed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OthersLoginDelegateActivity.class.getName(), started.getComponent().getClassName());
        // The defaults, -1 and false, make both assertions fail if an extra is missing: type 1
        // with doLogin true marks a sign-in.
        assertEquals(1, started.getIntExtra("type", -1));
        assertTrue(started.getBooleanExtra("doLogin", false));
        delegate = Robolectric.buildActivity(OthersLoginDelegateActivity.class, started).setup();
        // Waits up to 5000 ms for the server to record an op 12312 request; null would mean the
        // gender request never arrived.
        assertNotNull(server.opRequest(12312, 5000));
        // The lambda answers null while the delegate is still open and true once it is finishing.
        MainLooperWait.INSTANCE.idleUntil(() -> delegate.get().isFinishing() ? true : null);
        assertFalse(loading.isShowing());
    }

    @Test
    public void qqAuthorizationRefusedBySdkClosesTheDelegate() throws Exception {
        authSdk();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing a package under this name in the shadow package manager makes it show up as
        // installed on the device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        ActivityController<android.app.Activity> caller = Robolectric.buildActivity(android.app.Activity.class).setup();
        // Only doLogin is checked here, with true as the default, so a missing extra fails just as
        // an authorization-only start passes.
        ModuleServiceUtil.LoginService.loginModuleService.thirdAuth(caller.get(), 0);
        Intent started = shadowOf(caller.get()).getNextStartedActivity();
        assertFalse(started.getBooleanExtra("doLogin", true));
        delegate = Robolectric.buildActivity(OthersLoginDelegateActivity.class, started).setup();
        MainLooperWait.INSTANCE.idleUntil(() -> delegate.get().isFinishing() ? true : null);
    }

    @Test
    public void anEarlierDelegateDestroyedLateDoesNotFreeTheRunningOne() {
        Application app = RuntimeEnvironment.getApplication();
        // type 5 is no supported sign-in, so neither delegate starts an SDK and both stay open
        Intent intent = new Intent(app, OthersLoginDelegateActivity.class).putExtra("type", 5).putExtra("doLogin", false);
        ActivityController<OthersLoginDelegateActivity> earlier = Robolectric.buildActivity(OthersLoginDelegateActivity.class, intent).setup();
        // finish() only marks the earlier delegate as finishing; it is not destroyed until its
        // controller is driven through pause, stop and destroy after the second one is set up.
        earlier.get().finish();
        delegate = Robolectric.buildActivity(OthersLoginDelegateActivity.class, intent).setup();
        earlier.pause().stop().destroy();

        ActivityController<android.app.Activity> caller = Robolectric.buildActivity(android.app.Activity.class).setup();
        // With the later delegate still alive, thirdAuth starts nothing, so a null next-started
        // activity shows the running one is still registered.
        OthersLoginDelegateActivity.thirdAuth(caller.get(), 0);
        assertNull(shadowOf(caller.get()).getNextStartedActivity());
    }

    /**
     * The sheet is a child of one of the login screen's fragments, so each top-level fragment's
     * child manager is searched for the sheet's tag and the first match is returned.
     */
    private static DialogFragment sheet(LoginAndRegisterActivity login) {
        for (Fragment page : login.getSupportFragmentManager().getFragments()) {
            Fragment found = page.getChildFragmentManager().findFragmentByTag("PPOperateBottomSheetDialogFragment");
            if (found != null) {
                return (DialogFragment) found;
            }
        }
        // Reached when no page holds the sheet, for example when the other-ways tap opened
        // nothing.
        throw new AssertionError("no sign-in ways sheet");
    }

    @After
    public void leave() throws Exception {
        // A test that fails before building a delegate leaves this field null.
        if (delegate != null) {
            delegate.pause().stop().destroy();
        }
        if (loginScreen != null) {
            // the login screen counts itself in the foreground (a static flag) until it is paused
            loginScreen.pause().stop().destroy();
        }
        // Resetting the shared server drops this test's key and canned answers before the next
        // test configures its own.
        LoopbackHttpServer.app().reset();
        StartShell.name(null);
    }
}

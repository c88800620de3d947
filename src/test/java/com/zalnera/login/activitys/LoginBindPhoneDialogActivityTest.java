/*
 * Checks phone binding along the path the account screens use: startBindPhone with no carrier
 * number passes from the one-tap page to the phone-and-code page. The shared HTTP server answers
 * the auth server's code and authentication calls and op 12388. The test itself subscribes on the
 * default EventBus and collects the bind result events. In each test, authServer comes before
 * openBindPage, and bind drives the code-and-bind click chain. settle advances both main-looper
 * time and real time so background network work and posted callbacks can finish. After each test,
 * leave unregisters the test, destroys the page and resets the server.
 */
package com.zalnera.login.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.commonbusiness.base.models.events.LoginPhoneBindResultEvent;
import com.zalnera.login.R;
import com.zalnera.login.onelogin.activity.OneLoginBindDialogActivity;
import com.zentezo.component.auth.authsdk.sdk.LzAuthManager;
import com.zentezo.zalnera.ZalneRaBusiness;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.LoopbackHttpServer;

/**
 * Binding a phone, opened the way the account screens open it: the login module's
 * startBindPhone. With no carrier number the one-tap page hands over to the phone-and-code
 * page, whose code and bind buttons go to the auth server and to op 12388; a bound phone is
 * told to the app as the event's readers take it; a refusal leaves the page open with the
 * server's tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginBindPhoneDialogActivityTest {

    /**
     * Built by openBindPage; leave destroys it unless a test already has and set it to null.
     */
    private ActivityController<LoginBindPhoneDialogActivity> bindScreen;
    /**
     * Filled on the posting thread by onBindResult; each test expects exactly one event.
     */
    private final List<LoginPhoneBindResultEvent> bindEvents = new ArrayList<>();

    @Subscribe
    public void onBindResult(LoginPhoneBindResultEvent event) {
        // Collects every LoginPhoneBindResultEvent posted while the test is registered.
        bindEvents.add(event);
    }

    @Test
    public void bindPhoneEntrySendsTheCodeAndBindsTheAuthorizedPhone() throws Exception {
        LoopbackHttpServer server = authServer();
        // Rcode 0 in the save-binding response is the success case.
        server.answerOp(12388, ZalneRaBusiness.ResponsePPSaveBinding.newBuilder().setRcode(0).build().toByteArray());
        Dialog dialog = openBindPage();
        ((EditText) dialog.findViewById(R.id.edit_bind_input_phone)).setText("13800138000");
        dialog.findViewById(R.id.tv_bind_get_code).performClick();
        LoopbackHttpServer.Request send = server.request("/api/verifyCode/send", 5000);
        assertNotNull(send);
        // The default area code 86 and the typed phone are joined by a hyphen: "86-13800138000".
        assertEquals("86-13800138000", new JSONObject(send.text()).getString("sendTo"));
        // 1000 ms is 20 rounds of 50 ms in settle, time for the code request's callbacks to
        // finish.
        settle(1000);

        bind(dialog, server);
        LoginBindPhoneDialogActivity page = bindScreen.get();
        assertTrue(page.isFinishing());
        // The page returns KEY_BIND_RESULT true to the screen that opened it.
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra(LoginBindPhoneDialogActivity.KEY_BIND_RESULT, false));
        // the bound result as the chat, the account list and the one-tap page read it (0)
        assertEquals(1, bindEvents.size());
        // A result of 0 in the event marks a successful bind.
        assertEquals(0, bindEvents.get(0).result);
    }

    @Test
    public void refusedBindKeepsThePageOpenWithTheServersTip() throws Exception {
        LoopbackHttpServer server = authServer();
        // A nonzero rcode with a tip is the refusal case; the tip text should reach the error
        // dialog.
        server.answerOp(12388, ZalneRaBusiness.ResponsePPSaveBinding.newBuilder().setRcode(1)
                .setBindResultTip("bound to another account").build().toByteArray());
        Dialog dialog = openBindPage();
        ((EditText) dialog.findViewById(R.id.edit_bind_input_phone)).setText("13800138000");

        bind(dialog, server);
        assertFalse(bindScreen.get().isFinishing());
        // After the refusal, the bind button is enabled again so the user can retry.
        assertTrue(dialog.findViewById(R.id.fl_login).isEnabled());
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("bound to another account",
                ((TextView) error.findViewById(R.id.tv_bind_fail_tips)).getText().toString());
        assertEquals(1, bindEvents.size());
        // A refusal still posts one event, with result 1.
        assertEquals(1, bindEvents.get(0).result);
    }

    @Test
    public void leavingThePageClosesItsBindDialog() throws Exception {
        authServer();
        Dialog dialog = openBindPage();

        // Destroying the activity must also dismiss its dialog; bindScreen is then set to null so
        // leave does not destroy it twice.
        bindScreen.pause().stop().destroy();
        bindScreen = null;
        assertFalse(dialog.isShowing());
    }

    /** The stand-in as the auth server, and the auth SDK as the boot sets it up once privacy is agreed (BootAuthorizeTask). */
    private static LoopbackHttpServer authServer() throws Exception {
        // Both answers are set before init, so any auth call made during setup or binding gets a
        // reply.
        LoopbackHttpServer server = LoopbackHttpServer.app();
        server.mushroomKey("YOUR_APP_SECRET");
        server.answer("/api/verifyCode/send", "{\"code\":0,\"msg\":\"\"}");
        // The data field is itself a JSON string, whose code "auth-9" is what bind expects to be
        // sent to op 12388.
        server.answer("/api/account/authentication", "{\"code\":0,\"msg\":\"\",\"data\":\"{\\\"code\\\":\\\"auth-9\\\"}\"}");
        CountDownLatch authReady = new CountDownLatch(1);
        LzAuthManager.getInstance().init(RuntimeEnvironment.getApplication(), "YOUR_APP_ID", "YOUR_APP_SECRET", ok -> {
            authReady.countDown();
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(authReady.await(5, TimeUnit.SECONDS));
        return server;
    }

    /** From the entry to the phone-and-code page: no carrier number, so the one-tap page hands over. */
    private Dialog openBindPage() {
        // Registers before any page opens, so the bind event cannot be posted before the test
        // listens; leave unregisters.
        EventBus.getDefault().register(this);
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ModuleServiceUtil.LoginService.loginModuleService.startBindPhone(caller, "");
        Intent oneTap = shadowOf(caller).getNextStartedActivity();
        assertNotNull(oneTap);
        assertEquals(OneLoginBindDialogActivity.class.getName(), oneTap.getComponent().getClassName());
        OneLoginBindDialogActivity oneTapPage = Robolectric.buildActivity(OneLoginBindDialogActivity.class, oneTap).setup().get();
        Intent normal = shadowOf(oneTapPage).getNextStartedActivity();
        assertNotNull(normal);
        assertEquals(LoginBindPhoneDialogActivity.class.getName(), normal.getComponent().getClassName());
        // The one-tap page finishes once it has handed over to the phone-and-code page.
        assertTrue(oneTapPage.isFinishing());
        // setup runs create, start and resume, which shows the page's dialog that the next line
        // reads.
        bindScreen = Robolectric.buildActivity(LoginBindPhoneDialogActivity.class, normal).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Types a code and binds: the code goes to the auth server, its answer's code to op 12388. */
    private void bind(Dialog dialog, LoopbackHttpServer server) throws Exception {
        ((EditText) dialog.findViewById(R.id.edit_bind_input_code)).setText("246810");
        dialog.findViewById(R.id.fl_login).performClick();
        LoopbackHttpServer.Request auth = server.request("/api/account/authentication", 5000);
        assertNotNull(auth);
        // The typed code must appear in the authentication request body; the body is also the
        // failure message.
        assertTrue(auth.text(), auth.text().contains("246810"));
        settle(1000);
        LoopbackHttpServer.Request bind = server.opRequest(12388, 5000);
        assertNotNull(bind);
        // The phone sent to op 12388 is the code from the authentication answer, not the typed
        // number.
        assertEquals("auth-9", ZalneRaBusiness.RequestPPSaveBinding.parseFrom(bind.body).getPhone());
        // 2000 ms is 40 rounds, time for the op response, the event and the result handling to
        // finish.
        settle(2000);
    }

    private static void settle(long ms) throws InterruptedException {
        // Each 50 ms round advances main-looper time and also sleeps in real time, so both posted
        // delayed work and network threads make progress.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @After
    public void leave() throws Exception {
        // Undoes the register made in openBindPage so this instance gets no events after the test.
        EventBus.getDefault().unregister(this);
        if (bindScreen != null) {
            bindScreen.pause().stop().destroy();
        }
        LoopbackHttpServer.app().reset();
        StartShell.name(null);
    }
}

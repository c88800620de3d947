package com.dorvinia.cylavik;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.dorvinia.cylavik.activities.fm.NavBarActivity;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.login.activitys.LoginAndRegisterActivity;
import com.zalnera.login.fragments.LoginGetCodeNewFragment;
import com.zentezo.component.itnet.base.service.ITNetService;
import com.zentezo.zalnera.ZalneRaBusiness;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import standin.LoopbackHttpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in, the login job, from the app's start against the server stand-in: the first launch's
 * privacy agreement lets the boot set up the auth SDK (AUTH_Config, MushRoom), the entry opens the
 * login screen, the phone number's code is asked for (encrypted by MushRoom, decrypted and answered
 * by the stand-in), the code typed on the code screen is checked by the auth server and the login
 * op (12386) signs the user in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhoneSignInTest {

    private static final String PHONE = "13800138000";
    private static final long USER = 5150L;

    private LoopbackHttpServer server;
    private ActivityController<LoginAndRegisterActivity> loginScreen;

    @Before
    public void start() throws Exception {
        server = startServer();
    }

    /** The stand-in as the auth server, and the itnet service bound as on a device. */
    static LoopbackHttpServer startServer() throws Exception {
        bindItnetService();
        LoopbackHttpServer server = LoopbackHttpServer.app();
        // the sign key the app's boot hands MushRoom (BootAuthorizeTask), which the auth server shares
        server.mushroomKey("YOUR_APP_SECRET");
        server.answer("/api/verifyCode/send", "{\"code\":0,\"msg\":\"\"}");
        return server;
    }

    /**
     * Robolectric runs no bound service by itself: the itnet service that the push client binds after
     * sign-in answers with its own binder, as the system would hand it over.
     */
    static void bindItnetService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent().setClassName(app, ITNetService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(ITNetService.class, bind).create().get().onBind(bind));
    }

    @Test
    public void phoneAndCodeSignInAndOpenTheHomeScreen() throws Exception {
        server.answer("/api/account/authentication", "{\"code\":0,\"msg\":\"\",\"data\":\"{\\\"code\\\":\\\"auth-7\\\"}\"}");
        server.answerOp(12386, ZalneRaBusiness.ResponsePPLogin.newBuilder().setRcode(0).setSession("session-7")
                .setUser(LZModelsPtlbuf.user.newBuilder().setId(USER).setName("Ada")).build().toByteArray());
        loginScreen = openCodeScreen(server);
        LoginAndRegisterActivity login = loginScreen.get();

        typeCode(login, "246810");
        LoopbackHttpServer.Request auth = server.request("/api/account/authentication", 5000);
        assertNotNull(auth);
        assertTrue(auth.text(), auth.text().contains("246810"));
        assertNotNull(server.opRequest(12386, 5000));
        settle(3000);

        assertTrue(LoginUserInfoUtil.isLoggedIn());
        assertEquals(USER, LzSession.getUserHelper().getSessionUid());
        Intent home = shadowOf(login).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(NavBarActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /** From the launcher to the code screen: privacy agreed, phone entered, code asked for and sent. */
    static ActivityController<LoginAndRegisterActivity> openCodeScreen(LoopbackHttpServer server) throws Exception {
        return openCodeScreen(server, PHONE);
    }

    static ActivityController<LoginAndRegisterActivity> openCodeScreen(LoopbackHttpServer server, String phone)
            throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity entry = AppStartRun.launch(AppStartRun.launcherIntent(app));
        Intent next = awaitStarted(app, entry, 3000);
        if (next.getComponent().getClassName().endsWith(".PrivacyDialogActivity")) {
            // a first launch: agreeing lets the boot go on (BootAuthorizeTask sets up the auth SDK)
            AppStartRun.launch(next).findViewById(R.id.tv_know).performClick();
            next = awaitStarted(app, entry, 10000);
        }
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<LoginAndRegisterActivity> loginScreen =
                Robolectric.buildActivity(LoginAndRegisterActivity.class, next).setup();
        LoginAndRegisterActivity login = loginScreen.get();
        settle(1000);

        ((EditText) login.findViewById(R.id.edit_login_input_phone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.privacyCb)).setChecked(true);
        login.findViewById(R.id.tv_login_get_code).performClick();
        LoopbackHttpServer.Request send = server.request("/api/verifyCode/send", 5000);
        assertNotNull(send);
        assertTrue(new JSONObject(send.text()).getString("sendTo").endsWith(phone));
        settle(2000);
        assertTrue(login.getSupportFragmentManager().findFragmentByTag("LoginGetCodeNewFragment") instanceof LoginGetCodeNewFragment);
        return loginScreen;
    }

    /** Types the code into the code screen's text field (its semantics' set-text action, as a keyboard's input). */
    @SuppressWarnings("unchecked")
    static void typeCode(LoginAndRegisterActivity login, String code) throws Exception {
        List<SemanticsNode> all = nodes(login);
        for (SemanticsNode node : all) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                AccessibilityAction<Function1<AnnotatedString, Boolean>> set =
                        node.getConfig().get(SemanticsActions.INSTANCE.getSetText());
                set.getAction().invoke(new AnnotatedString(code, new ArrayList<>(), new ArrayList<>()));
                settle(500);
                return;
            }
        }
        throw new AssertionError("no code field on the screen");
    }

    static List<String> texts(LoginAndRegisterActivity login) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode node : nodes(login)) {
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
                for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                    out.add(s.getText());
                }
            }
        }
        return out;
    }

    static List<SemanticsNode> nodes(LoginAndRegisterActivity login) {
        View root = login.getSupportFragmentManager().findFragmentByTag("LoginGetCodeNewFragment").getView();
        RootForTest compose = (RootForTest) ((ViewGroup) root).getChildAt(0);
        List<SemanticsNode> out = new ArrayList<>();
        List<SemanticsNode> todo = new ArrayList<>();
        todo.add(compose.getSemanticsOwner().getUnmergedRootSemanticsNode());
        while (!todo.isEmpty()) {
            SemanticsNode node = todo.remove(todo.size() - 1);
            out.add(node);
            todo.addAll(node.getChildren());
        }
        return out;
    }

    /** The next screen the activity starts, waiting for it up to the given time; null if none. */
    private static Intent awaitStarted(Application app, Activity activity, long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            settle(100);
            Intent next = AppStartRun.nextStarted(app, activity);
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /** Runs the main looper, its clock moving on, while the requests and boot work go on their threads. */
    static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @After
    public void reset() throws Exception {
        leave(loginScreen);
    }

    static void leave(ActivityController<LoginAndRegisterActivity> loginScreen) throws Exception {
        if (loginScreen != null) {
            // the login screen counts itself in the foreground (a static flag) until it is paused
            loginScreen.pause().stop().destroy();
        }
        LoopbackHttpServer.app().reset();
        LoginUserInfoUtil.setUserId(0L);
        StartShell.name(null);
    }
}

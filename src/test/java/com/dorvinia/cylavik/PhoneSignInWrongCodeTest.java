/*
 * Drives the phone code screen against a loopback HTTP server whose authentication endpoint
 * answers with a refusal, then checks the screen and the sign-in state afterwards. Each test gets
 * a fresh server from PhoneSignInTest.startServer, reaches the code screen through openCodeScreen,
 * and hands the screen's controller to PhoneSignInTest.leave afterwards. The canned answer is
 * registered before anything is typed, so the authentication request that the typed code sends
 * receives it.
 */
package com.dorvinia.cylavik;

import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.login.activitys.LoginAndRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.LoopbackHttpServer;

import static com.dorvinia.cylavik.PhoneSignInTest.openCodeScreen;
import static com.dorvinia.cylavik.PhoneSignInTest.settle;
import static com.dorvinia.cylavik.PhoneSignInTest.texts;
import static com.dorvinia.cylavik.PhoneSignInTest.typeCode;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Sign-in with a wrong code: the auth server refuses the code, the code screen shows the server's
 * message, no login op is sent and no one is signed in. A first launch, like PhoneSignInTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhoneSignInWrongCodeTest {

    private LoopbackHttpServer server;
    private ActivityController<LoginAndRegisterActivity> loginScreen;

    @Before
    public void start() throws Exception {
        server = PhoneSignInTest.startServer();
    }

    @Test
    public void wrongCodeShowsTheServersErrorAndSignsNoOneIn() throws Exception {
        // The canned body carries code 3 and the message "wrong code". The test later looks for
        // that exact message on screen, so changing one means changing the other.
        server.answer("/api/account/authentication", "{\"code\":3,\"msg\":\"wrong code\"}");
        loginScreen = openCodeScreen(server);
        LoginAndRegisterActivity login = loginScreen.get();

        typeCode(login, "000000");
        // Waits up to 5000 for the request. A non-null result proves that typing the six digits
        // actually sent the code before the screen's reaction is checked.
        assertNotNull(server.request("/api/account/authentication", 5000));
        // Lets the paused looper run the handling of the answer before the screen's texts are
        // read.
        settle(2000);

        assertTrue(texts(login).toString(), texts(login).contains("wrong code"));
        // A short 500 wait is enough here, because the assertion only needs to show that no such
        // op request followed the refusal.
        assertNull(server.opRequest(12386, 500));
        assertFalse(LoginUserInfoUtil.isLoggedIn());
        // After the refusal the code screen remains open rather than finishing.
        assertFalse(login.isFinishing());
    }

    @After
    public void reset() throws Exception {
        PhoneSignInTest.leave(loginScreen);
    }
}

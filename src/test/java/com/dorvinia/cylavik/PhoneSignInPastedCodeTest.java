package com.dorvinia.cylavik;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import com.zalnera.login.activitys.LoginAndRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import kotlin.jvm.functions.Function0;
import standin.LoopbackHttpServer;

import static com.dorvinia.cylavik.PhoneSignInTest.nodes;
import static com.dorvinia.cylavik.PhoneSignInTest.openCodeScreen;
import static com.dorvinia.cylavik.PhoneSignInTest.settle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in with a code pasted from the clipboard: a long press on the code cells offers the paste
 * button, and a pasted code that fills all the cells is sent to the auth server at once, as the
 * typed last digit sends it. A first launch, like PhoneSignInTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhoneSignInPastedCodeTest {

    private LoopbackHttpServer server;
    private ActivityController<LoginAndRegisterActivity> loginScreen;

    @Before
    public void start() throws Exception {
        server = PhoneSignInTest.startServer();
    }

    @Test
    public void aPastedFullCodeIsSentAtOnce() throws Exception {
        server.answer("/api/account/authentication", "{\"code\":3,\"msg\":\"wrong code\"}");
        loginScreen = openCodeScreen(server);
        LoginAndRegisterActivity login = loginScreen.get();
        ((ClipboardManager) login.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", "246810"));

        for (SemanticsNode node : nodes(login)) {
            // the code cells' row: long-pressable, not the hidden text field
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnLongClick())
                    && !node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                AccessibilityAction<Function0<Boolean>> press = node.getConfig().get(SemanticsActions.INSTANCE.getOnLongClick());
                press.getAction().invoke();
            }
        }
        settle(500);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();

        LoopbackHttpServer.Request auth = server.request("/api/account/authentication", 5000);
        assertNotNull(auth);
        assertTrue(auth.text(), auth.text().contains("246810"));
    }

    @After
    public void reset() throws Exception {
        PhoneSignInTest.leave(loginScreen);
    }
}

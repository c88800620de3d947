/*
 * Drives PhoneSignInTest's code screen against a loopback server whose canned replies make the
 * login answer a cancelled account. It then builds the started CancelAccountActivity from its
 * intent and works its dialog. The first test checks that the server gets the recall carrying the
 * login answer's token. The second opens the prompt straight through UserAuthHelper and checks
 * that no recall arrives. dialogOf finds the prompt's dialog view for both tests, and the @After
 * hands the login screen back to PhoneSignInTest.leave.
 */
package com.dorvinia.cylavik;

import static com.dorvinia.cylavik.PhoneSignInTest.openCodeScreen;
import static com.dorvinia.cylavik.PhoneSignInTest.settle;
import static com.dorvinia.cylavik.PhoneSignInTest.typeCode;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.auth.UserAuthHelper;
import com.zalnera.common.auth.cancelAccount.CancelAccountActivity;
import com.zalnera.login.activitys.LoginAndRegisterActivity;
import com.zentezo.zalnera.ZalneRaBusiness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.LoopbackHttpServer;

/**
 * Sign-in of an account under cancellation: the login op answers rcode 4 with the cancellation's
 * token and tip, and the code screen opens the cancellation prompt (CancelAccountActivity) with
 * them; its recall button sends the recall (op 12408) with the token, its cancel button sends
 * nothing. A first launch, like PhoneSignInTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CancelledAccountSignInTest {

    /**
     * Kept as a field only so reset can hand it to PhoneSignInTest.leave. JUnit makes a new
     * instance for each test, so in thePromptsCancelSendsNoRecall it is still null when handed on.
     */
    private ActivityController<LoginAndRegisterActivity> loginScreen;

    @Test
    public void aCancelledAccountsSignInOpensThePromptAndItsRecallSendsTheToken() throws Exception {
        LoopbackHttpServer server = PhoneSignInTest.startServer();
        // The authentication reply's data is itself a JSON string, hence the double escaping; it
        // carries the code auth-7.
        server.answer("/api/account/authentication", "{\"code\":0,\"msg\":\"\",\"data\":\"{\\\"code\\\":\\\"auth-7\\\"}\"}");
        server.answerOp(12386, ZalneRaBusiness.ResponsePPLogin.newBuilder().setRcode(4)
                .setUserDestoryToken("tok-9").setUserDestoryTip("cancelled on 1 Dec").build().toByteArray());
        server.answerOp(12408, ZalneRaBusiness.ResponsePPRecallDestoryUserApply.newBuilder().build().toByteArray());
        loginScreen = openCodeScreen(server);
        LoginAndRegisterActivity login = loginScreen.get();
        typeCode(login, "246810");
        // opRequest only shows that the login request arrived. settle then lets the app handle the
        // rcode 4 answer before the started activity is read.
        assertNotNull(server.opRequest(12386, 5000));
        settle(1500);

        // getNextStartedActivity takes the intent off the shadow's queue, so it can be read only
        // once.
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(CancelAccountActivity.class.getName(), opened.getComponent().getClassName());
        // Building from the started intent passes its extras, the token and the tip, to the
        // prompt.
        CancelAccountActivity prompt = Robolectric.buildActivity(CancelAccountActivity.class, opened).setup().get();
        settle(200);
        View dialog = dialogOf(prompt);
        assertNotNull(findText(dialog, "cancelled on 1 Dec"));
        assertNotNull(findText(dialog, prompt.getString(R.string.cancel_account_activity_recallback)));
        // The confirm button carries the recall label checked above. Its click must send the
        // recall with tok-9, end the prompt and leave the user signed out.
        dialog.findViewById(R.id.tvDialogConfirm).performClick();
        ZalneRaBusiness.RequestPPRecallDestoryUserApply recall =
                ZalneRaBusiness.RequestPPRecallDestoryUserApply.parseFrom(server.opRequest(12408, 5000).body);
        assertEquals("tok-9", recall.getToken());
        assertTrue(prompt.isFinishing());
        assertFalse(LoginUserInfoUtil.isLoggedIn());
    }

    @Test
    public void thePromptsCancelSendsNoRecall() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the prompt directly with token tok-3 from a plain activity, without the login
        // flow. The server gets no canned replies and is only watched for a recall.
        UserAuthHelper.Companion.get().startOneLogin(top, "tok-3", "cancelled", false);
        CancelAccountActivity prompt = Robolectric.buildActivity(CancelAccountActivity.class,
                shadowOf(top).getNextStartedActivity()).setup().get();
        settle(200);
        dialogOf(prompt).findViewById(R.id.tvDialogCancel).performClick();
        settle(200);
        assertTrue(prompt.isFinishing());
        // A far shorter wait than in the first test, since the recall is expected never to come.
        assertNull(server.opRequest(12408, 500));
    }

    /**
     * Returns the decor view of the first DialogFragment in the prompt's fragment manager, so
     * findText and findViewById search the dialog's views. With no such fragment the test fails
     * with an AssertionError.
     */
    private static View dialogOf(Activity prompt) {
        for (Fragment f : ((CancelAccountActivity) prompt).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return ((DialogFragment) f).requireDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog");
    }

    @After
    public void reset() throws Exception {
        PhoneSignInTest.leave(loginScreen);
    }
}

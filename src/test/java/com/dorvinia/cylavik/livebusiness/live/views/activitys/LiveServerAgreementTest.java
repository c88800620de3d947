/*
 * Two Robolectric tests on a paused main looper drive the start-live screen through the agreement
 * dialog and check what the stored agreement does. signedIn prepares the app, startScreen stubs
 * the my-lives op and builds the screen, and agreement waits for the screen to start the dialog
 * and then builds the dialog from that intent. Tests must call signedIn before startScreen, and
 * startScreen before agreement. The loopback server is one shared instance, so the teardown resets
 * it, clears the stored agreement key and the user id, and restores StartShell's name, leaving the
 * next test a fresh start.
 */
package com.dorvinia.cylavik.livebusiness.live.views.activitys;

import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.online;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.component.roomStartLive.activitys.StartLiveProfileActivity;
import com.zentezo.zalnera.livebusiness.kotlin.startlive.utils.LiveServerAgreementUtil;
import com.zentezo.zalnera.livebusiness.kotlin.startlive.view.activitys.LiveServerAgreementDialogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;

/**
 * The live server agreement on the start-live screen: when the host's my-lives request (op 12615)
 * names no live on air, the screen opens the agreement dialog unless it was agreed before; agreeing
 * keeps that (the app's preferences), declining closes the start-live screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveServerAgreementTest {

    /**
     * Builds a start-live screen against a stubbed my-lives reply and returns it only once its op
     * 12615 request has reached the server; a null from opRequest within the 10000 limit fails the
     * test.
     */
    private static StartLiveProfileActivity startScreen(LoopbackHttpServer server) throws Exception {
        // The answer is registered before the screen is built, because the screen sends this
        // request during setup. An rcode of 0 with no lives set is the reply this helper always
        // serves.
        server.answerOp(12615, ZalneRaBusiness.ResponsePPMyLivesInfo.newBuilder().setRcode(0).build().toByteArray());
        StartLiveProfileActivity screen = Robolectric.buildActivity(StartLiveProfileActivity.class).setup().get();
        assertNotNull(server.opRequest(12615, 10000));
        return screen;
    }

    /**
     * Robolectric does not launch started activities itself, so this idles the looper until the
     * screen has started the dialog. It then builds the dialog from that same intent, so whatever
     * extras the screen put in reach the dialog.
     */
    private static LiveServerAgreementDialogActivity agreement(Activity from) throws Exception {
        Intent ask = MainLooperWait.INSTANCE.idleUntil(() -> started(from, LiveServerAgreementDialogActivity.class));
        return Robolectric.buildActivity(LiveServerAgreementDialogActivity.class, ask).setup().get();
    }

    @Test
    public void startScreenAsksForTheAgreementUntilItIsAgreed() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = signedIn();
        StartLiveProfileActivity screen = startScreen(server);
        LiveServerAgreementDialogActivity dialog = agreement(screen);
        // The dialog's tip has to mention the agreement by its resource name, which checks that
        // the right text was bound and not just that a dialog opened.
        TextView tip = dialog.findViewById(R.id.tip);
        assertTrue(tip.getText().toString().contains(app.getString(R.string.live_server_agreement_name)));

        // Agreeing finishes the dialog and stores the agreement at once; both are checked before
        // any settling.
        dialog.findViewById(R.id.tv_know).performClick();
        assertTrue(dialog.isFinishing());
        assertTrue(LiveServerAgreementUtil.Companion.isAgreed());
        // Settling first lets any close that was posted to the looper run, so the next assertion
        // proves that agreeing leaves the screen open.
        settle();
        assertFalse(screen.isFinishing());

        // A second screen reuses the same stubbed reply. With the agreement stored, settling and
        // then draining its started intents must find no dialog.
        StartLiveProfileActivity again = startScreen(server);
        settle();
        assertNull(started(again, LiveServerAgreementDialogActivity.class));
    }

    @Test
    public void decliningTheAgreementClosesTheStartScreen() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        signedIn();
        StartLiveProfileActivity screen = startScreen(server);
        LiveServerAgreementDialogActivity dialog = agreement(screen);

        // Declining closes the screen only after looper work runs, so the test idles until the
        // screen reports finishing instead of asserting straight away.
        dialog.findViewById(R.id.tv_no_agree_exit).performClick();
        MainLooperWait.INSTANCE.idleUntil(() -> screen.isFinishing() ? screen : null);
        assertTrue(dialog.isFinishing());
        // Declining must store nothing, so isAgreed stays false.
        assertFalse(LiveServerAgreementUtil.Companion.isAgreed());
    }

    /**
     * Settle comes first so main-looper work queued during application start has run before the
     * network and user change. online gives Robolectric's network internet capability, and user id
     * 1234 is non-zero; the teardown sets it back to 0.
     */
    private static Application signedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        LoginUserInfoUtil.setUserId(1234L);
        return app;
    }

    /** The next activity of [screen]'s class that [from] started, or null. */
    private static Intent started(Activity from, Class<?> screen) {
        // The shadow hands out started intents one at a time and in order. Each call consumes one,
        // so a later call only sees activities started afterwards.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Intents for other classes are skipped and lost. Matching is by the component's class
        // name, and the loop ends with null once the queue is empty.
        while (next != null && !screen.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    @After
    public void leave() throws Exception {
        // Removing this key from the app's preferences and committing synchronously puts isAgreed
        // back to false before the next test builds its screen.
        ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE)
                .edit().remove("key_is_agreed_live_server_agreement").commit();
        // The loopback server is a singleton shared by every test, so its stubs and recorded
        // requests are cleared here.
        LoopbackHttpServer.app().reset();
        LoginUserInfoUtil.setUserId(0L);
        StartShell.name(null);
    }
}

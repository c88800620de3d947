/*
 * Boots the app, sets user id 4321 through LoginUserInfoUtil, opens the privacy dialog from the
 * entry screen, and refuses. Unlike PrivacyDialogTest, it builds the dialog with an
 * ActivityController so it can destroy the dialog at the end. After the click it checks three
 * things: the refusal count grew, a progress dialog is showing, and no activity was started while
 * the session is still signed in. The After step logs the session out and clears the process name
 * that StartShell caches.
 */
package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.ui.other.activity.PrivacyDialogActivity;
import com.zentezo.zalnera.user.util.PrivacyRefuseCountUtil;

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

/**
 * The launch privacy dialog refused by a signed-in user: the app does not exit at once, it sends
 * the logout request first (under a progress dialog) and keeps the session until the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrivacyRefusalSignedInTest {

    @Test
    public void refusingSignedInSendsTheLogoutBeforeExiting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity entry = AppStartRun.launch(AppStartRun.launcherIntent(app));
        AppStartRun.settle();
        shadowOf(entry).getNextStartedActivity(); // whatever the entry screen itself started
        // The user id is set after the entry screen settles and before the dialog opens, so the
        // dialog's refusal sees a signed-in user.
        LoginUserInfoUtil.setUserId(4321L);
        PrivacyDialogActivity.start(entry);
        Intent intent = AppStartRun.nextStarted(app, entry);
        assertNotNull(intent);
        ActivityController<PrivacyDialogActivity> controller =
                Robolectric.buildActivity(PrivacyDialogActivity.class, intent).setup();
        PrivacyDialogActivity dialog = controller.get();
        AppStartRun.settle();
        int before = PrivacyRefuseCountUtil.getRefuseCount();

        dialog.findViewById(R.id.tv_no_agree_exit).performClick();
        assertEquals(before + 1, PrivacyRefuseCountUtil.getRefuseCount());
        // The latest dialog Robolectric recorded is the one the refusal showed. It must still be
        // showing, which means the wait for the logout answer is in progress.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // No started intent means the app has not yet gone on to its exit while the logout is
        // pending.
        assertNull(AppStartRun.nextStarted(app, dialog));
        assertTrue(LzSession.getUserHelper().isLoggedIn());

        progress.cancel(); // cancelling the wait cancels the logout request
        // Destroying the controller ends the dialog activity inside the test, after its progress
        // dialog was cancelled.
        controller.destroy();
    }

    @After
    public void leave() {
        LzSession.getUserHelper().logout();
        // StartShell.name(null) clears ProcessUtil's cached process name and resets its checked
        // flag, so the next test's boot resolves the name again.
        StartShell.name(null);
    }
}

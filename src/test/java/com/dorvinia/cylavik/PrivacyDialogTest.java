/*
 * Boots the app through its launcher intent with AppStartRun, opens the privacy dialog from the
 * entry screen, and presses one of its two buttons. Both tests share openDialogFromEntry. It
 * launches and settles the entry activity, drains what that activity started itself, calls
 * PrivacyDialogActivity.start, checks the intent that call produced, and launches it. The tests
 * then read the outcome through PrivacyUtil.isPrivacyAgreed, PrivacyRefuseCountUtil.getRefuseCount
 * and the next intent the dialog started.
 */
package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dorvinia.cylavik.activities.EntryPointActivity;
import com.dorvinia.cylavik.commonbusiness.base.utils.PrivacyUtil;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.ui.other.activity.PrivacyDialogActivity;
import com.zentezo.zalnera.user.util.PrivacyRefuseCountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * The privacy dialog of a first launch: EntryPointActivity opens it (PrivacyDialogActivity.start,
 * the call the user module's service makes), it shows the agreement text with its links, and
 * agreeing records the agreement while refusing counts the refusal and exits the app.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrivacyDialogTest {

    private Activity openDialogFromEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity entry = AppStartRun.launch(AppStartRun.launcherIntent(app));
        AppStartRun.settle();
        assertTrue(entry instanceof EntryPointActivity);
        // This intent is drained first so that the intent checked below is the one
        // PrivacyDialogActivity.start produced, not the entry screen's own.
        shadowOf(entry).getNextStartedActivity(); // whatever the entry screen itself started
        PrivacyDialogActivity.start(entry);
        Intent intent = AppStartRun.nextStarted(app, entry);
        assertNotNull(intent);
        // Checking the component proves that start targeted the dialog activity before it is
        // launched.
        assertEquals(PrivacyDialogActivity.class.getName(), intent.getComponent().getClassName());
        Activity dialog = AppStartRun.launch(intent);
        AppStartRun.settle();
        return dialog;
    }

    @Test
    public void agreeingRecordsTheAgreementAndClosesTheDialog() throws Exception {
        // The agreement must start out unset, otherwise the assertion after the click would prove
        // nothing.
        assertFalse(PrivacyUtil.isPrivacyAgreed());
        Activity dialog = openDialogFromEntry();

        CharSequence tip = ((TextView) dialog.findViewById(R.id.tip)).getText();
        assertTrue(tip instanceof Spanned);
        ClickableSpan[] links = ((Spanned) tip).getSpans(0, tip.length(), ClickableSpan.class);
        // The tip text must hold six clickable spans, so any change in the number of links in the
        // agreement text breaks this count.
        assertEquals(6, links.length);

        dialog.findViewById(R.id.tv_know).performClick();
        assertTrue(PrivacyUtil.isPrivacyAgreed());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void refusingWithoutAnAccountCountsItAndExitsTheApp() throws Exception {
        Activity dialog = openDialogFromEntry();
        // Reading the count before the click lets the test assert an increment of one instead of
        // an absolute value.
        int before = PrivacyRefuseCountUtil.getRefuseCount();

        dialog.findViewById(R.id.tv_no_agree_exit).performClick();
        assertEquals(before + 1, PrivacyRefuseCountUtil.getRefuseCount());
        assertFalse(PrivacyUtil.isPrivacyAgreed());
        Intent exit = AppStartRun.nextStarted(RuntimeEnvironment.getApplication(), dialog);
        assertNotNull(exit);
        assertEquals(EntryPointActivity.class.getName(), exit.getComponent().getClassName());
        // The exit is the entry activity started again with the boolean extra absolutely_exit.
        // Because the default is false, a missing extra fails the assertion.
        assertTrue(exit.getBooleanExtra("absolutely_exit", false));
    }
}

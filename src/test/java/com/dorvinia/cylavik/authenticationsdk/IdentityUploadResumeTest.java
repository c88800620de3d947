/*
 * Each test launches a screen the way the app does. A bare caller activity calls the screen's
 * static start with a number, the intent that call records is read back from the caller's shadow,
 * and the screen is built and set up from that intent. The main looper is then drained so posted
 * work has run before the tip line and step counter are read as text, or before the dialog and
 * finishing state are checked.
 */
package com.dorvinia.cylavik.authenticationsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older verification screens resume after the last photo step the server has: the minor screen
 * started after the ID card's back side asks for the hand-held ID photo (step 4 of 10); the adult
 * screen, for a document other than an ID card, started after its front asks for its back (step 3 of 4).
 * The minor screen's guardian sample opens again after it was closed with the back key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdentityUploadResumeTest {

    @Before
    public void setUp() {
        // This runs before each test, so the module context is set before any screen is built;
        // Robolectric provides a new application for every test.
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    private static Intent started(Activity caller) {
        // Robolectric records the start but does not launch it, so the tests build the screen from
        // this intent themselves. Reading it also removes it from the caller's queue.
        return shadowOf(caller).getNextStartedActivity();
    }

    private static String text(Activity page, int id) {
        View view = page.findViewById(id);
        // The cast fails with a ClassCastException if the id is not a TextView, and an id missing
        // from the layout gives a NullPointerException.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void minorScreenResumesAtTheHandHeldPhoto() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The second argument picks where the screen resumes; with 1 the assertions below expect
        // the hand-held ID step.
        MinorAuthActivity.start(caller, 1);
        MinorAuthActivity page = Robolectric.buildActivity(MinorAuthActivity.class, started(caller)).setup().get();
        // This runs whatever setup posted to the main thread, so the views hold their final text
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(page.getString(R.string.component_authentication_upload_identity_please_take_a_hand_up_identity),
                text(page, R.id.txv_identity_tips_line_1));
        // The counter is compared as literal text, so any change to its format, such as spacing or
        // the separator, fails here.
        assertEquals("4/10", text(page, R.id.txv_step));
    }

    @Test
    public void guardianSampleShowsAgainAfterItIsClosedWithBack() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MinorAuthActivity.start(caller, 1);
        MinorAuthActivity page = Robolectric.buildActivity(MinorAuthActivity.class, started(caller)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.showDemoDialog();
        Dialog sample = ShadowDialog.getLatestDialog();
        // The sample is closed through the dialog's own back handling, not by calling dismiss
        // directly.
        sample.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        page.showDemoDialog();
        // The second show must build a new dialog, and that dialog must be showing; a screen that
        // reuses the closed instance fails here.
        assertNotSame(sample, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adultScreenResumesAtTheDocumentsBack() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // With 16 the assertions expect the back-side tip and step 3 of 4.
        UploadIdentityActivity.start(caller, 16);
        UploadIdentityActivity page = Robolectric.buildActivity(UploadIdentityActivity.class, started(caller)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(page.getString(R.string.component_authentication_upload_identity_please_take_a_other_b),
                text(page, R.id.txv_identity_tips_line_1));
        assertEquals("3/4", text(page, R.id.txv_step));
    }

    @Test
    public void adultScreenResumedAfterTheHandHeldStepOpens() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UploadIdentityActivity.start(caller, 2);
        UploadIdentityActivity page = Robolectric.buildActivity(UploadIdentityActivity.class, started(caller)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // This only checks that the screen does not close itself when resumed with 2; it does not
        // check which step is shown.
        assertFalse(page.isFinishing());
    }
}

/*
 * Runs Launcher.launch on the Robolectric application with two links and reads the started
 * activities back from the application's shadow. An alipays-scheme link must return LAUNCH_SUCCESS
 * and start a VIEW intent carrying the link and the new-task flag. An https link must return
 * LAUNCH_FAILURE_UNSUPPORTED and start nothing.
 */
package com.zentezo.component.paylauncher.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Payment launch: a payment link opens the payment app; a link of no payment app is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LauncherTest {

    @Test
    public void paymentLinkOpensThePaymentAppOtherLinksAreRefused() {
        Application app = RuntimeEnvironment.getApplication();
        Launcher launcher = new Launcher();

        assertEquals(Launcher.LAUNCH_SUCCESS, launcher.launch(app, "alipays://platformapi/startapp?x=1"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("alipays://platformapi/startapp?x=1", started.getDataString());
        // The flag is checked through a mask, so other flags on the intent don't fail the test; an
        // Application context can only start an activity with the new-task flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        assertEquals(Launcher.LAUNCH_FAILURE_UNSUPPORTED, launcher.launch(app, "https://example.invalid/pay"));
        // getNextStartedActivity removes what it returns, so null here means nothing was started
        // after the first launch.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

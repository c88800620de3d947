/*
 * Runs a 3000 ms count-down with 1000 ms ticks on a TextView under Robolectric's main looper. It
 * first checks that the label shows the formatted seconds left and that the view is disabled. It
 * then moves the looper past the end and checks that the send-code text is back and the view is
 * enabled again.
 */
package com.dorvinia.cylavik.activities.settings.accountsecurity.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The code button's count-down: the seconds left while it runs, then the button again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LZCountDownTimerTest {

    @Test
    public void theLabelCountsDownAndThenOffersANewCode() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(app);
        TextView label = new TextView(app);
        new LZCountDownTimer(label, 3000, 1000).start();
        // Running the queued main-looper work delivers the first tick: with 3000 ms left, the
        // label's number is 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.format(app.getString(R.string.verify_code_timer), "3"), label.getText().toString());
        assertFalse(label.isEnabled());

        // Four simulated seconds go a second past the 3000 ms end, so the finish callback has run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(app.getString(R.string.validate_phone_num_bottom_text), label.getText().toString());
        assertTrue(label.isEnabled());
    }
}

/*
 * Starts the payment callback activity with a bare intent and checks that it closes. The looper is
 * paused, so the main-thread work posted during setup runs only when the test idles it.
 */
package com.dorvinia.cylavik.qwapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorvinia.cylavik.StartShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The QQ wallet's callback screen hands the wallet's answer to PayCenter's QQ pay and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class QWPayEntryActivityTest {

    @Test
    public void theWalletsAnswerIsRelayedAndTheScreenCloses() {
        // A plain intent with no extras serves as the wallet's answer.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), QWPayEntryActivity.class);
        QWPayEntryActivity entry = Robolectric.buildActivity(QWPayEntryActivity.class, answer).setup().get();
        // In paused looper mode, work the activity posts on the main thread runs only here, so the
        // finishing check must come after this.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
    }
}

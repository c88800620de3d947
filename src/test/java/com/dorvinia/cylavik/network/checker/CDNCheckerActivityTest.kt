/*
 * Runs CDNCheckerActivity under Robolectric with an intent from intentFor that carries a CDN url.
 * With a url the activity stays open after setup and shows a dialog. onChecking leaves the dialog
 * up, and onChecked(true) dismisses it and finishes the activity, also when the result comes
 * through HandleSuccessCdnCheckerCallback. Without that extra the activity finishes during setup.
 * The last test swaps ApmLog's global log channel to count lines ending in reportOnBackPressed
 * after one back press.
 */
package com.dorvinia.cylavik.network.checker

import android.app.Application
import android.os.Looper
import com.dorvinia.cylavik.cdn.callback.HandleSuccessCdnCheckerCallback
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.logger.LogChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The CDN check screen: opened with a url it starts the check by asking for the CDN host list (a
 * progress dialog shows), shows the check's progress and closes when the check ends; opened
 * without one it closes at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CDNCheckerActivityTest {

    @Before
    fun setUp() {
        // Both context holders get the application before any activity is built.
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        AppContextHolder.setContext(app)
    }

    @Test
    fun opensTheCheckAndClosesWithItsResult() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(CDNCheckerActivity::class.java,
            CDNCheckerActivity.intentFor(app, "https://cdn.example/test")).setup()
        val activity = controller.get()
        // Runs work posted during setup so the dialog's state is settled before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // Intermediate progress must not close the dialog or the screen.
        activity.onChecking(2, 3)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        activity.onChecked(true)
        // Dismissal and finish may be posted, so the looper is idled before either is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(activity.isFinishing)
        // Destroyed so the activity and its dialog do not outlive the test.
        controller.destroy()
    }

    @Test
    fun theForwardingCallbackPassesTheResultOn() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(CDNCheckerActivity::class.java,
            CDNCheckerActivity.intentFor(app, "https://cdn.example/test")).setup()
        // The callback is given the activity and passes onChecked on to it; the test sees only the
        // resulting finish.
        HandleSuccessCdnCheckerCallback(controller.get()).onChecked(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }

    @Test
    fun withoutAUrlItClosesAtOnce() {
        val activity = Robolectric.buildActivity(CDNCheckerActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aBackPressIsReportedOnce() {
        val lines = mutableListOf<String?>()
        // Saved so the finally block restores the global channel for later tests, even if an
        // assertion fails.
        val channel = ApmLog.logChannel
        // Both overloads record the message so a line is counted whichever one the back press logs
        // through.
        ApmLog.logChannel = object : LogChannel {
            override fun log(level: Int, tag: String, msg: String?) {
                lines.add(msg)
            }

            override fun log(level: Int, tag: String, msg: String?, error: Throwable?) {
                lines.add(msg)
            }
        }
        try {
            val app = RuntimeEnvironment.getApplication()
            val controller = Robolectric.buildActivity(CDNCheckerActivity::class.java,
                CDNCheckerActivity.intentFor(app, "https://cdn.example/test")).setup()
            controller.get().onBackPressed()
            // Exactly one matching line: a second report for the same press would fail here.
            assertEquals(1, lines.count { it?.endsWith("reportOnBackPressed") == true })
            controller.destroy()
        } finally {
            ApmLog.logChannel = channel
        }
    }
}

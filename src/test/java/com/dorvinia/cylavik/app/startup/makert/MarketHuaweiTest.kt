/*
 * Checks that one referrer fetch from the market class, in a runtime with no market provider to
 * answer it, leads to exactly one result event. The agent's handler is swapped for one on the
 * paused main looper, so posted events run when the test idles that looper. The events are then
 * counted from the log tag that the agent's delegate writes.
 */
package com.dorvinia.cylavik.app.startup.makert

import android.app.Application
import android.os.Looper
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog

/** The market's install attribution: each fetch posts one result event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MarketHuaweiTest {

    @Test
    fun noMarketProviderPostsOneResult() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        // the rds events go to a handler on the main looper, which the test runs
        val delegate = RDSAgent.delegate
        val handler = delegate.mH
        delegate.mH = delegate.H(Looper.getMainLooper())
        try {
            MarketHuawei().fetchReferrer("oaid")
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // Restored in finally so that later tests get the agent's own handler back, even when
            // the fetch throws.
            delegate.mH = handler
        }
        val results = ShadowLog.getLogsForTag("RDSAgentDelegate")
            .count { it.msg.contains("EVENT_SUPPORT_DOWNLOAD_STORE_RESULT") }
        assertEquals(1, results)
    }
}

/*
 * Drives the shared ActiveLogic state on virtual time. A TestScheduler is installed as the Rx
 * computation scheduler, so advancing it fires the inactivity timer without waiting. The one test
 * flips foreground, steps the clock and checks both isActive and the values pushed on
 * signalActive.
 */
package com.dorvinia.cylavik.itnet.services.stn

import android.app.Application
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The long link's liveness: five minutes in the background make it inactive until the app returns. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActiveLogicTest {

    @After
    fun tearDown() {
        // Removes the installed test scheduler so later tests get the normal computation scheduler
        // again.
        RxJavaPlugins.reset()
    }

    @Test
    fun backgroundForFiveMinutesMakesTheLinkInactiveUntilForeground() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // ActiveLogic is one object shared by every test, so the test starts from a known
        // foreground state before subscribing.
        ActiveLogic.foreground = true
        val active = ArrayList<Boolean>()
        val subscription = ActiveLogic.signalActive.subscribe { active.add(it) }
        try {
            ActiveLogic.foreground = false
            // One second short of the timeout the link must still be active; the next second
            // crosses it.
            clock.advanceTimeBy(ActiveLogic.INACTIVE_TIMEOUT - 1000, TimeUnit.MILLISECONDS)
            assertTrue(ActiveLogic.isActive)

            clock.advanceTimeBy(1000, TimeUnit.MILLISECONDS)
            assertFalse(ActiveLogic.isActive)
            assertEquals(listOf(false), active)

            ActiveLogic.foreground = true
            assertTrue(ActiveLogic.isActive)
            assertEquals(listOf(false, true), active)

            // back in the background briefly: the earlier alarm is gone, the new one not due yet
            ActiveLogic.foreground = false
            ActiveLogic.foreground = true
            clock.advanceTimeBy(ActiveLogic.INACTIVE_TIMEOUT, TimeUnit.MILLISECONDS)
            assertTrue(ActiveLogic.isActive)
            assertEquals(listOf(false, true), active)
        } finally {
            subscription.dispose()
        }
    }
}

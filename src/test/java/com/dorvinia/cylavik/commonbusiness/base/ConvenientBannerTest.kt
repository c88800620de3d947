/*
 * Checks the banner's automatic page turning against the schedule of the paused main looper. A
 * positive nextScheduledTaskTime means a turn is queued, and Duration.ZERO means nothing is. One
 * test shows ACTION_DOWN removes the pending turn and ACTION_UP queues it again. The other shows
 * that a turn, once it runs, queues the next one.
 */
package com.dorvinia.cylavik.commonbusiness.base

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.ConvenientBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The image banner turns its pages while started; a finger on it pauses the turning.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConvenientBannerTest {

    @Test
    fun aTouchPausesTheTurning() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = ConvenientBanner<String>(activity)
        activity.setContentView(banner)
        val looper = shadowOf(Looper.getMainLooper())
        // Idling first runs the tasks left by activity setup and attaching the view, so the later
        // schedule checks see only what the banner posts.
        looper.idle()

        banner.startAutoTurning(60_000)
        assertTrue(looper.nextScheduledTaskTime > Duration.ZERO)

        val now = SystemClock.uptimeMillis()
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        assertEquals(Duration.ZERO, looper.nextScheduledTaskTime)

        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertTrue(looper.nextScheduledTaskTime > Duration.ZERO)
    }

    @Test
    fun aTurnComesAndTheNextIsPosted() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = ConvenientBanner<String>(activity)
        activity.setContentView(banner)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        banner.startAutoTurning(1_000)
        // Advancing the clock by exactly the 1 000 ms interval runs the first turn; the assertion
        // then holds only if that turn queued another.
        looper.idleFor(Duration.ofMillis(1_000))
        assertTrue(looper.nextScheduledTaskTime > Duration.ZERO)
    }
}

/*
 * Checks the guide overlay's show and dismiss callbacks on a FragmentActivity. Each test makes a
 * 200 by 100 button the target and shows the guide through PPGuide's builder chain. Its listener
 * records "show" and "dismiss", and the test idles the main looper so the guide's fragment is
 * committed. The guide is then found as the fragment tagged PPGuideFragment. One test taps its
 * view outside the target, the other sends a back press to its dialog, and both expect exactly one
 * dismiss after the one show.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils.guide

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.commonbusiness.base.utils.guide.views.IGuideViewer
import com.dorvinia.cylavik.commonbusiness.base.utils.guide.views.PPGuideFragment
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The guide overlay: shown over a target view it tells its listener; a tap outside the target
 * closes it (cancel on touch outside is the default).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PPGuideTest {

    @Test
    fun guideShowsOverItsTargetAndATapOutsideClosesIt() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val target = Button(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(target, FrameLayout.LayoutParams(200, 100)) })
        val events = mutableListOf<String>()

        PPGuide.create(activity).setTarget(target).setViewListener(object : PPGuide.onGuideViewListenter {
            override fun onShow(guideViewer: IGuideViewer) {
                events += "show"
            }

            override fun onDimiss() {
                events += "dismiss"
            }
        }).show()
        // The check follows an idle, so any work that show() posted to the main looper has run
        // before the events are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("show"), events)

        val fragment = activity.supportFragmentManager.findFragmentByTag("PPGuideFragment") as PPGuideFragment
        val overlay = assertNotNullView(fragment)
        val now = SystemClock.uptimeMillis()
        // The point (900, 1500) lies far outside the button, which a FrameLayout places at its
        // top-left corner at 200 by 100.
        val up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 900f, 1500f, 0)
        overlay.dispatchTouchEvent(up)
        // The event comes from the MotionEvent pool, so it is returned once it has been
        // dispatched.
        up.recycle()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("show", "dismiss"), events)
    }

    @Test
    fun oneBackPressClosesTheGuideOnce() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val target = Button(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(target, FrameLayout.LayoutParams(200, 100)) })
        val events = mutableListOf<String>()

        PPGuide.create(activity).setTarget(target).setViewListener(object : PPGuide.onGuideViewListenter {
            override fun onShow(guideViewer: IGuideViewer) {
                events += "show"
            }

            override fun onDimiss() {
                events += "dismiss"
            }
        }).show()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentByTag("PPGuideFragment") as PPGuideFragment
        val dialog = fragment.dialog!!
        // A full back press is a down followed by an up; the single expected "dismiss" shows the
        // pair closes the guide once, not once per event.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("show", "dismiss"), events)
    }

    /**
     * Turns a missing fragment view into a plain assertion failure instead of a
     * NullPointerException from a bare !! later.
     */
    private fun assertNotNullView(fragment: PPGuideFragment): android.view.View {
        val view = fragment.view
        assertNotNull(view)
        return view!!
    }
}

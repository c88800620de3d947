package com.dorvinia.cylavik.common.base.views.widget

import android.app.Activity
import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The banner that slides down from the top and hides itself 5 seconds after it is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenTopMessageViewTest {

    @Test
    fun aSecondMessageStaysItsFullTimeAfterTheFirstOnesTimer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ScreenTopMessageView(activity)
        activity.setContentView(view)
        var hides = 0
        view.setOnScreenTopMessage(object : ScreenTopMessageView.OnScreenTopMessage {
            override fun onMessageBeenHidden() {}
            override fun onMessageBeenShown() {}
            override fun onMessageButtonClick() {}
            override fun onMessageWillBeHidden() { hides++ }
            override fun onMessageWillBeShown() {}
        })
        val mainLooper = shadowOf(Looper.getMainLooper())
        mainLooper.idle()
        view.showMessageText("first", android.R.string.ok)
        view.show()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        // The method tracer's thread also moves the clock, so the tasks are run one by one in the
        // order they are due, and a check due 4 s into the second message is posted just before it.
        var hidesAt4s = -1
        view.postDelayed({ hidesAt4s = hides }, 4000)
        view.showMessageText("second", android.R.string.ok)
        view.show()
        while (hidesAt4s < 0) {
            mainLooper.runOneTask()
        }
        assertEquals(0, hidesAt4s)
    }
}

package com.zentezo.walrus.vap.demo

import android.app.Application
import android.os.Looper
import com.zentezo.walrus.vap.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The VAP demo page: it takes its effect file (already in the app's files, so no asset copy), starts
 * the play after its delay, and, as the host's VAP cannot render, shows the player's failure as a toast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VapAnimActivityTest {

    @Test
    fun demoPlayShowsThePlayersFailure() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        File(app.filesDir, "vap.mp4").writeBytes(ByteArray(64))
        val activity = Robolectric.buildActivity(VapAnimActivity::class.java).setup().get()
        assertNotNull(activity.findViewById(R.id.vapAnimView))

        var text: String? = null
        val end = System.currentTimeMillis() + 5000
        while (text == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            text = ShadowToast.getTextOfLatestToast()
        }
        assertEquals("0x4 render create fail", text)
    }
}

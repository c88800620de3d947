package com.zentezo.walrus.vap.widgets

import android.app.Activity
import android.app.Application
import com.zentezo.walrus.bridge.IAnimListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A VAP effect played through WalrusVapAnimView: the view hands the file to its BaseAnimView (inflated
 * from layout_anim_vap_content), whose player fails on the host (no render); the failure passes
 * BaseAnimView's own listener to the view's, and the view's animation listener hears the error
 * with the play's trace id and the player's reason. The view attaches its listener after startPlay
 * (the app's order), so the first play's failure may come before it on the render thread; the second
 * play fails with the listener already in place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalrusVapPlayTest {

    @Test
    fun vapPlayFailureReachesTheViewListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = WalrusVapAnimView(activity)
        val file = File.createTempFile("effect", ".mp4").apply { writeBytes(ByteArray(64)); deleteOnExit() }
        val entity = WalrusChildAnimParams(file, WalrusAnimParams(file).apply { traceId = "vap-1" })
        val failed = CountDownLatch(1)
        var trace: String? = null
        var reason: String? = null
        view.setAnimViewListener(object : IAnimListener {
            override fun onStart(traceId: String) {}
            override fun onSuccess(traceId: String) {}
            override fun onCancel(traceId: String) {}
            override fun onError(traceId: String, errorMsg: String?) {
                trace = traceId
                reason = errorMsg
                failed.countDown()
            }
        })

        view.play(entity)
        view.play(entity)

        assertTrue(failed.await(5, TimeUnit.SECONDS))
        assertEquals("vap-1", trace)
        assertEquals("0x4 render create fail", reason)
    }
}

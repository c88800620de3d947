package com.zentezo.dorvinia.svga.serviceimpl

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.zentezo.dorvinia.svga.listener.OnSvgaAnimationLoadListener
import com.zentezo.dorvinia.svga.listener.OnSvgaPerformListener
import com.zentezo.dorvinia.svga.widget.LtSvgaImageView
import com.zentezo.opensource.svgaplayer.SVGAImageView
import com.zentezo.opensource.svgaplayer.SVGAVideoEntity
import com.zentezo.walrus.svga.widgets.WalrusSvgaPlayTest
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The SVGA load service: a file path is parsed by the fork's parser, the listener hears the
 * animation's size, its start (frame 0) and its end, and the view drops the animation after the
 * play (clear is the default of this call); a path that is neither a file nor an asset ends in the
 * service's parse error code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeLoadServiceTest {

    private fun listener(events: MutableList<String>) = object : OnSvgaPerformListener {
        override fun onStart() { events += "start" }
        override fun onFinish() { events += "finish" }
        override fun onError(code: Int, message: String?) { events += "error $code" }
        override fun onEntityConfig(width: Double, height: Double) { events += "size ${width}x$height" }
    }

    private fun runUntil(events: List<String>, count: Int) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 5000
        while (events.size < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            looper.idleFor(100, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun fileLoadsPlaysOnceAndIsCleared() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LtSvgaImageView(activity).apply { loops = 1 }
        val file = WalrusSvgaPlayTest.svgaFile(width = 120f, height = 60f, fps = 20, frames = 10)
        val events = mutableListOf<String>()

        NativeLoadService().loadSvgaAnimation(view, file.absolutePath, listener(events))
        runUntil(events, 3)

        // the animator steps frame 0 at its start and on its first frame: onStart may come twice
        assertEquals(listOf("size 120.0x60.0", "start", "finish"), events.distinct())
        assertNull(view.drawable)
    }

    @Test
    fun aNewPathLoadsOverADrawableShownWithoutPathTag() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LtSvgaImageView(activity).apply { loops = 1 }
        val first = WalrusSvgaPlayTest.svgaFile(width = 120f, height = 60f, fps = 20, frames = 10)
        val second = WalrusSvgaPlayTest.svgaFile(width = 200f, height = 100f, fps = 20, frames = 10)
        val service = NativeLoadService()
        val shown = mutableListOf<String>()
        // this overload shows the animation but records no path on the view
        service.loadSvgaAnimation(view, first.absolutePath, false, object : OnSvgaAnimationLoadListener {
            override fun onLoadSuccess(imageView: SVGAImageView, videoEntity: SVGAVideoEntity?) { shown += "first" }
            override fun onLoadFailed(imageView: SVGAImageView) { shown += "failed" }
        })
        runUntil(shown, 1)
        val events = mutableListOf<String>()

        service.loadSvgaAnimation(view, second.absolutePath, listener(events))
        runUntil(events, 1)

        assertEquals(listOf("first"), shown)
        assertEquals("size 200.0x100.0", events.firstOrNull())
    }

    @Test
    fun unreadablePathEndsInParseError() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LtSvgaImageView(activity)
        val events = mutableListOf<String>()

        NativeLoadService().loadSvgaAnimation(view, "no/such/effect.svga", listener(events))
        runUntil(events, 1)

        assertEquals(listOf("error 12001"), events)
    }
}

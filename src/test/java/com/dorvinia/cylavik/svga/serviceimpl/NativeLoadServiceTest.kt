/*
 * Runs NativeLoadService against real SVGAImageView instances with the main looper paused. As a
 * result, the service's background parse and its main-thread hand-off only move forward when
 * waitFor idles the looper. An Events listener records which view each callback received. The
 * tests then read the drawable the service set and the path tag it left on the view.
 */
package com.dorvinia.cylavik.svga.serviceimpl

import android.os.Looper
import com.dorvinia.cylavik.svga.listener.OnSvgaPerformListener
import com.opensource.svgaplayer.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zentezo.dorvinia.svga.bean.ConfigBuild
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File

/**
 * The SVGA load service: a file is parsed off the main thread, shown in the view with the
 * config's text and avatar in place of their layers and tagged with its path; a name that
 * is neither a file nor an asset ends in a load failure.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NativeLoadServiceTest {

    /**
     * Each field stays null until its callback fires, so a non-null value shows both which outcome
     * happened and which view it came with.
     */
    private class Events : OnSvgaPerformListener {
        var loaded: SVGAImageView? = null
        var failed: SVGAImageView? = null
        override fun onLoadSuccess(imageView: SVGAImageView, svgaVideoEntity: SVGAVideoEntity?) {
            loaded = imageView
        }

        override fun onLoadFailed(imageView: SVGAImageView) {
            failed = imageView
        }
    }

    /**
     * In PAUSED mode, tasks posted to the main looper never run on their own, so each 20 ms round
     * idles it to let the service's posted callbacks arrive. After 5 s it returns without failing,
     * leaving the asserts that follow to report the timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aFileIsShownWithItsConfigAndPlayed() {
        val context = RuntimeEnvironment.getApplication()
        // The same cache file is rewritten at the start of each test, so every test starts from
        // identical bytes.
        val file = File(context.cacheDir, "gift.svga").apply { writeBytes(byteArrayOf(0x50, 0x4b, 3, 4, 9, 9)) }
        val view = SVGAImageView(context)
        val events = Events()
        val build = ConfigBuild().setContent("hello").setAvatar("https://img.example/a.png").setTextSize(30)

        NativeLoadService().loadSvgaAnimation(view, file.path, build, false, events)
        waitFor { events.loaded != null || events.failed != null }

        assertSame(view, events.loaded)
        val drawable = view.drawable as SVGADrawable
        // The config's content is stored under the key "text", with its size of 30 in the paint
        // under the same key. The avatar URL is stored under the image key "head".
        assertEquals("hello", drawable.c().dynamicText["text"])
        assertEquals(30f, drawable.c().dynamicTextPaint["text"]!!.textSize)
        assertEquals("https://img.example/a.png", drawable.c().dynamicImageUrl["head"])
        // The tag ties the view to the path it is showing; the repeat-load test works on this same
        // pairing of view and path.
        assertEquals(file.path, view.getTag(R.id.social_image_svga))
    }

    @Test
    fun twoAnimationsLoadedByOneServiceKeepTheirOwnTextSize() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "gift.svga").apply { writeBytes(byteArrayOf(0x50, 0x4b, 3, 4, 9, 9)) }
        val service = NativeLoadService()
        val first = SVGAImageView(context)
        val firstEvents = Events()
        service.loadSvgaAnimation(first, file.path, ConfigBuild().setContent("one").setTextSize(30), false, firstEvents)
        waitFor { firstEvents.loaded != null || firstEvents.failed != null }

        val second = SVGAImageView(context)
        val secondEvents = Events()
        service.loadSvgaAnimation(second, file.path, ConfigBuild().setContent("two").setTextSize(40), false, secondEvents)
        waitFor { secondEvents.loaded != null || secondEvents.failed != null }

        assertSame(first, firstEvents.loaded)
        assertSame(second, secondEvents.loaded)
        // Both sizes survive, so the second load through the shared service did not overwrite the
        // paint already given to the first view.
        assertEquals(30f, (first.drawable as SVGADrawable).c().dynamicTextPaint["text"]!!.textSize)
        assertEquals(40f, (second.drawable as SVGADrawable).c().dynamicTextPaint["text"]!!.textSize)
    }

    @Test
    fun theSameFileLoadedAgainKeepsWhatIsShown() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "gift.svga").apply { writeBytes(byteArrayOf(0x50, 0x4b, 3, 4, 9, 9)) }
        val view = SVGAImageView(context)
        val events = Events()
        NativeLoadService().loadSvgaAnimation(view, file.path, null, false, events)
        waitFor { events.loaded != null || events.failed != null }
        val shown = view.drawable

        val again = Events()
        NativeLoadService().loadSvgaAnimation(view, file.path, null, false, again)
        waitFor { again.loaded != null || again.failed != null }

        // Loading the path the view already shows reports no success and keeps the same drawable
        // object. Because no success arrives, the wait before this line ends either on a failure
        // or after its full 5 s.
        assertNull(again.loaded)
        assertSame(shown, view.drawable)
    }

    @Test
    fun aNameThatIsNoFileNorAssetFails() {
        val view = SVGAImageView(RuntimeEnvironment.getApplication())
        val events = Events()

        // A relative name that is neither an existing file nor an asset must reach onLoadFailed
        // with this view and leave it without a drawable.
        NativeLoadService().loadSvgaAnimation(view, "effects/missing.svga", null, false, events)
        waitFor { events.loaded != null || events.failed != null }

        assertSame(view, events.failed)
        assertNull(view.drawable)
    }
}

/*
 * Plays generated SVGA files through the view that AnimViewCreator makes for TYPE_SVGA, and
 * through the preparser that WalrusAnimParserFactory returns for the same type. svgaFile writes a
 * temp file with the size, frame rate and frame count the caller picks. The play tests read the
 * listener's events and the view's effectDuration; the preparse test reads the model delivered to
 * the preparser's callback. Expected durations are frames divided by fps, in milliseconds.
 */
package com.zentezo.walrus.svga.widgets

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import com.zentezo.walrus.bridge.IAnimListener
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.preparse.WalrusAnimParserFactory
import com.zentezo.walrus.bridge.listener.WalrusAnimPreparseCallback
import com.zentezo.walrus.bridge.model.cache.WalrusAnimationPreparseModel
import com.zentezo.walrus.treasure.AnimViewCreator
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.Deflater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * SVGA effects through the walrus player: the view comes from the SVGA service the app loads by
 * class name (AnimViewCreator), the file is an SVGA 2 file (deflated protobuf) that the fork's parser
 * decodes; the listener hears the start and, once the frames have played, the end. The preparser the
 * app picks by type (WalrusAnimParserFactory) reads the same file's size, rate and frames, and
 * refuses a file that is no SVGA.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalrusSvgaPlayTest {

    @Test
    fun svgaEffectPlaysToItsEnd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AnimViewCreator(activity, WalrusAnimType.TYPE_SVGA).createView()
        activity.setContentView(view.view)
        val file = svgaFile(width = 300f, height = 200f, fps = 20, frames = 40)
        val events = mutableListOf<String>()
        val times = mutableListOf<Long>()
        view.setAnimViewListener(object : IAnimListener {
            // Under Robolectric, SystemClock.uptimeMillis is the main looper's clock, moved by
            // idleFor rather than by wall time, so the gap checked below is measured in looper
            // time.
            override fun onStart(traceId: String) { events += "start $traceId"; times += SystemClock.uptimeMillis() }
            override fun onSuccess(traceId: String) { events += "success $traceId"; times += SystemClock.uptimeMillis() }
            override fun onCancel(traceId: String) { events += "cancel $traceId" }
            override fun onError(traceId: String, errorMsg: String?) { events += "error $traceId $errorMsg" }
        })

        // The same file feeds both params objects; the traceId set here is what each listener
        // callback reports.
        view.play(WalrusChildAnimParams(file, WalrusAnimParams(file).apply { traceId = "svga-1" }))
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 5000
        // Each pass sleeps 20 ms of real time so work on other threads can progress, then advances
        // the looper 50 ms so timed main-thread posts fire; the loop ends after two events or five
        // wall-clock seconds.
        while (events.size < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            looper.idleFor(50, TimeUnit.MILLISECONDS)
        }

        assertEquals(listOf("start svga-1", "success svga-1"), events)
        assertEquals(2000L, view.effectDuration)
        // 40 frames at 20 fps: the end comes once the frames have played
        assertTrue(times[1] - times[0] >= 2000)
        assertFalse(view.isRunning)
    }

    @Test
    fun effectDurationKeepsThePartSecond() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AnimViewCreator(activity, WalrusAnimType.TYPE_SVGA).createView()
        activity.setContentView(view.view)
        // 45 frames at 30 fps is not a whole number of seconds, so this case shows that
        // effectDuration is not rounded to whole seconds.
        val file = svgaFile(width = 300f, height = 200f, fps = 30, frames = 45)
        val events = mutableListOf<String>()
        view.setAnimViewListener(object : IAnimListener {
            override fun onStart(traceId: String) { events += "start $traceId" }
            override fun onSuccess(traceId: String) { events += "success $traceId" }
            override fun onCancel(traceId: String) { events += "cancel $traceId" }
            override fun onError(traceId: String, errorMsg: String?) { events += "error $traceId $errorMsg" }
        })

        view.play(WalrusChildAnimParams(file, WalrusAnimParams(file).apply { traceId = "svga-2" }))
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 5000
        // Only the start is awaited; the duration assertion below is made at that point.
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            looper.idleFor(50, TimeUnit.MILLISECONDS)
        }

        assertEquals("start svga-2", events.firstOrNull())
        // 45 frames at 30 fps last one and a half seconds
        assertEquals(1500L, view.effectDuration)
    }

    @Test
    fun preparserReadsTheFileAndRefusesOtherData() {
        val parser = WalrusAnimParserFactory.getParser(WalrusAnimType.TYPE_SVGA)!!
        // The activity is built but not set up, because it is used here only as a Context.
        val context = Robolectric.buildActivity(Activity::class.java).get()

        val good = preparse(parser, context, svgaFile(width = 300f, height = 200f, fps = 25, frames = 50))
        assertNotNull(good.first)
        // The width and height are written as floats and read back as 300 and 200, and 50 frames
        // at 25 fps give 2000 ms.
        assertEquals(listOf(300, 200, 25, 50), good.first!!.let { listOf(it.width, it.height, it.fps, it.frameCount) })
        assertEquals(2000L, good.first!!.duration)

        // Data that svgaFile would never write, used to check the refusal path and its message.
        val junk = File.createTempFile("junk", ".svga").apply { writeBytes(ByteArray(32) { 7 }); deleteOnExit() }
        val bad = preparse(parser, context, junk)
        assertNull(bad.first)
        assertEquals("Parse SVGA file failed", bad.second)
    }

    private fun preparse(
        parser: com.zentezo.walrus.bridge.service.IAnimPreparser,
        context: android.content.Context,
        file: File
    ): Pair<WalrusAnimationPreparseModel?, String?> {
        // One latch serves both callbacks, so whichever comes first releases the wait. The main
        // looper is not idled meanwhile, so a callback that needs a main-looper turn would make
        // the await below time out.
        val done = CountDownLatch(1)
        var model: WalrusAnimationPreparseModel? = null
        var error: String? = null
        parser.preparse(context, file, object : WalrusAnimPreparseCallback {
            override fun onSuccess(model2: WalrusAnimationPreparseModel) {
                model = model2
                done.countDown()
            }

            override fun onError(code: Int, message: String?) {
                error = message
                done.countDown()
            }
        })
        // A false await, meaning no callback within five seconds, fails the test instead of
        // returning an empty pair.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        return model to error
    }

    companion object {
        /** An SVGA 2 file: the deflated protobuf MovieEntity with its params and one sprite. */
        fun svgaFile(width: Float, height: Float, fps: Int, frames: Int): File {
            // The params fields go in order: two little-endian floats, then fps and frame count,
            // each after its tag byte. write(Int) keeps only the low 8 bits, so fps and frames
            // must stay below 128 to remain valid one-byte protobuf varints.
            val params = ByteArrayOutputStream().apply {
                write(0x0D); write(floatBytes(width))
                write(0x15); write(floatBytes(height))
                write(0x18); write(fps)
                write(0x20); write(frames)
            }.toByteArray()
            // The sprite holds one string field of length 3, "img".
            val sprite = byteArrayOf(0x0A, 3) + "img".toByteArray()
            // The movie fields are the version string "2.0", then params and sprite as
            // length-prefixed nested messages. Each length is a single byte, so each nested
            // message must also stay below 128 bytes.
            val movie = ByteArrayOutputStream().apply {
                write(0x0A); write(3); write("2.0".toByteArray())
                write(0x12); write(params.size); write(params)
                write(0x22); write(sprite.size); write(sprite)
            }.toByteArray()
            val deflater = Deflater().apply { setInput(movie); finish() }
            val out = ByteArrayOutputStream()
            val buf = ByteArray(1024)
            // deflate returns how many bytes it put into buf, possibly 0; after finish(), the loop
            // keeps draining until finished reports true.
            while (!deflater.finished()) {
                out.write(buf, 0, deflater.deflate(buf))
            }
            // end releases the Deflater's native memory.
            deflater.end()
            // deleteOnExit removes the file when the JVM exits, not when the test ends.
            return File.createTempFile("effect", ".svga").apply { writeBytes(out.toByteArray()); deleteOnExit() }
        }

        private fun floatBytes(v: Float): ByteArray =
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(v).array()
    }
}

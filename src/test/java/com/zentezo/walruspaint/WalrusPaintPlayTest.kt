/*
 * Plays painted gifts through WalrusAnimView with TYPE_PAINT, records the listener's callbacks in
 * order as strings and checks that the view stops running. Each play advances the main looper by
 * 10 seconds, which covers the 300, 1000 and 500 times set in the first case even when summed to
 * 1800. One case plays a painting with no strokes and expects the same start and end. Another
 * parses painting JSON with WalrusPlayPaintedItemUtil.fromJson, without a view size, and checks
 * that the stroke survives and the size falls back to the default.
 */
package com.zentezo.walruspaint

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.view.ViewGroup
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.model.paint.WalrusAnimPaintParams
import com.zentezo.walrus.bridge.model.paint.WalrusBrushItem
import com.zentezo.walrus.bridge.model.paint.WalrusPaintInfoItem
import com.zentezo.walrus.bridge.model.paint.WalrusPoint
import com.zentezo.walrus.widget.WalrusAnimView
import com.zentezo.walruspaint.model.PaintViewSize
import com.zentezo.walruspaint.model.WalrusPlayPaintedItem
import com.zentezo.walruspaint.model.WalrusPlayPaintedItemUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A graffiti gift plays through the walrus container: WalrusAnimView loads the paint service by
 * its type, the painted view stamps each point in turn, and the listener hears start, then end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalrusPaintPlayTest {

    @Test
    fun paintedGiftPlaysItsPointsAndEnds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val animView = WalrusAnimView(activity)
        // The fixed 540 by 960 layout gives the container a real size to draw in.
        activity.setContentView(animView, ViewGroup.LayoutParams(540, 960))
        // Recording events as strings lets one equality check cover order and the absence of
        // errors, since an error would add an entry like "error <message>".
        val events = mutableListOf<String>()
        animView.setAnimListener(object : WalrusAnimListener {
            override fun onAnimationStart() {
                events.add("start")
            }

            override fun onAnimationEnd() {
                events.add("end")
            }

            override fun onError(message: String?) {
                events.add("error $message")
            }
        })
        val brush = WalrusBrushItem().apply {
            // A blank 16x16 bitmap is enough as the brush image; only the sequence of callbacks is
            // checked, not pixels.
            brushImage = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
            brushSize = 20f
        }
        // One stroke of three points, so the painted view has several stamps to step through
        // before it ends.
        val stroke = WalrusPaintInfoItem(
            brush, arrayListOf(WalrusPoint(100f, 100f), WalrusPoint(200f, 300f), WalrusPoint(300f, 500f))
        )
        // The painting carries its own view size, separate from the container's layout size.
        val painting = WalrusPlayPaintedItem(PaintViewSize(960f, 540f), arrayListOf(stroke))
        val params = WalrusAnimPaintParams().apply {
            playPaintedItem = painting
            animationTime = 300f
            // Together with the animation and dismiss times, 1800 in all, well inside the 10 s the
            // looper is advanced.
            showTime = 1000f
            dismissAnimationTime = 500f
        }

        animView.playAnim(WalrusAnimType.TYPE_PAINT, WalrusAnimParams.from(params))
        // idleFor moves the main looper's clock 10 s ahead and runs each delayed step the play
        // posts within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertEquals(listOf("start", "end"), events)
        assertEquals(false, animView.isRunning())
    }

    @Test
    fun paintingJsonWithoutViewSizeKeepsItsStrokes() {
        // The coordinates come as strings and no view size key is present, so the parser has to
        // supply the size itself.
        val json = """{"pointInfos":[{"brushItem":{"brushImageId":"b1"},"points":[{"x":"100","y":"200"}]}]}"""

        // The lambda supplies the brush bitmap for an image id, here a blank 16x16 one for any id.
        val painting = WalrusPlayPaintedItemUtil.fromJson(json) { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888) }

        assertEquals(1, painting.pointInfos.size)
        // Equals a no-arg PaintViewSize, so a missing size falls back to the default instead of
        // failing the parse.
        assertEquals(PaintViewSize(), painting.paintViewSize)
    }

    @Test
    fun paintingWithoutPointsEndsAtOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val animView = WalrusAnimView(activity)
        activity.setContentView(animView, ViewGroup.LayoutParams(540, 960))
        val events = mutableListOf<String>()
        animView.setAnimListener(object : WalrusAnimListener {
            override fun onAnimationStart() {
                events.add("start")
            }

            override fun onAnimationEnd() {
                events.add("end")
            }

            override fun onError(message: String?) {
                events.add("error $message")
            }
        })
        val params = WalrusAnimPaintParams().apply {
            // An empty stroke list: the play must still report start and then end, with no error
            // and without hanging.
            playPaintedItem = WalrusPlayPaintedItem(PaintViewSize(960f, 540f), arrayListOf())
        }

        animView.playAnim(WalrusAnimType.TYPE_PAINT, WalrusAnimParams.from(params))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertEquals(listOf("start", "end"), events)
        assertEquals(false, animView.isRunning())
    }
}

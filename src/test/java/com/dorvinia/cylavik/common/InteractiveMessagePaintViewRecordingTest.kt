/*
 * Three separate areas share one Robolectric application, and both context holders are initialised
 * with it before each test. The message tests build a protobuf interactive message, round-trip it
 * through bytes, and convert it to a conversation. The paint tests feed synthetic touch events
 * straight to a PaintableImageView and check hasLines and undo. The recording test compares a path
 * constant with FileModel.storagePath and checks that the folder exists on disk.
 */
package com.dorvinia.cylavik.common

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.common.base.models.bean.LineInfo
import com.dorvinia.cylavik.common.base.models.bean.RecordConfig
import com.dorvinia.cylavik.common.base.models.bean.social.PPInteractiveMessage
import com.dorvinia.cylavik.common.base.models.file.FileModel
import com.dorvinia.cylavik.common.base.views.widget.PaintableImageView
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.zalnera.ZalneRaBusiness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * Common: the interactive-message entry of the message list, the screenshot editor's
 * paint view and the recording paths.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InteractiveMessagePaintViewRecordingTest {

    /**
     * A getter is used so that each use reads the current test's application instead of one
     * captured once.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun initAppContexts() {
        // Both holders are set again before each test because Robolectric provides a new
        // application for every test.
        ApplicationContext.init(app)
        LZAuthApplicationContext.init(app)
    }

    @Test
    fun interactiveMessagesBecomeOneConversationWithAllUnreadCounts() {
        val pb = ZalneRaBusiness.structPPInteractiveMessage.newBuilder()
            .setInteractiveMessages(
                ZalneRaBusiness.structPPMessage.newBuilder().setContent("liked your trend").setCreateTime(1_700_000_123_456L)
            )
            .setUnReadComment(2).setUnReadLike(3).setUnReadFan(1).setUnReadForward(4)
            .build()
        // Round-tripping through bytes means the conversion runs on a parsed message, as a
        // received one would be.
        val parsed = ZalneRaBusiness.structPPInteractiveMessage.parseFrom(pb.toByteArray())
        val conversation = PPInteractiveMessage(parsed).toConversation()!!
        // The unread counts add up as 2 comments + 3 likes + 1 fan + 4 forwards = 10.
        assertEquals(10, conversation.unreadCount)
        assertEquals("liked your trend", conversation.content)
        assertEquals(app.getString(R.string.trend_update_message), conversation.title)
        // seconds, from the message's milliseconds
        assertEquals(1_700_000_123, conversation.time)
        assertEquals(8L, conversation.id)
    }

    @Test
    fun noInteractiveMessageMeansNoConversation() {
        val pb = ZalneRaBusiness.structPPInteractiveMessage.newBuilder().setUnReadLike(3).build()
        // Unread counts alone, with no interactive message set, give null instead of a
        // conversation.
        assertNull(PPInteractiveMessage(pb).toConversation())
    }

    private fun touch(view: PaintableImageView, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Both the down time and the event time are now, and metaState is 0. The event goes
        // straight to onTouchEvent, bypassing dispatch, and is recycled afterwards because
        // obtained events come from a shared pool.
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.onTouchEvent(event)
        event.recycle()
    }

    @Test
    fun paintViewDrawsStrokesOnlyWhenAllowedAndUndoesTheLast() {
        val view = PaintableImageView(app, null)
        view.setCurrentCanDraw(false)
        touch(view, MotionEvent.ACTION_DOWN, 5f, 5f)
        // With drawing turned off, a down event adds no line.
        assertFalse(view.hasLines())

        view.setCurrentCanDraw(true)
        touch(view, MotionEvent.ACTION_DOWN, 5f, 5f)
        touch(view, MotionEvent.ACTION_MOVE, 15f, 25f)
        touch(view, MotionEvent.ACTION_UP, 30f, 40f)
        // One down, move and up sequence makes a stroke, and a single undo then leaves no lines at
        // all.
        assertTrue(view.hasLines())
        view.undo()
        assertFalse(view.hasLines())
    }

    @Test
    fun paintViewDrawsAMosaicStrokeWithNoPictureWithoutCrashing() {
        val view = PaintableImageView(app, null)
        view.setCurrentCanDraw(true)
        // The view has no image set when a mosaic stroke is drawn.
        view.setLineType(LineInfo.LineType.MosaicLine)
        touch(view, MotionEvent.ACTION_DOWN, 5f, 5f)
        touch(view, MotionEvent.ACTION_MOVE, 15f, 25f)
        touch(view, MotionEvent.ACTION_UP, 30f, 40f)
        assertTrue(view.hasLines())
        // Drawing onto a 50×50 bitmap canvas must not throw, and the mosaic line must remain
        // afterwards.
        view.draw(Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)))
        assertTrue(view.hasLines())
    }

    @Test
    fun recordingsGoToTheRecordFolderOfTheAppFiles() {
        val path = RecordConfig.DEFAULT_RECORD_PATH
        assertEquals(FileModel.storagePath + "record/recording.aac", path)
        // This requires the record folder to exist on disk, not just the path string to match.
        assertTrue(File(FileModel.storagePath + "record/").isDirectory)
    }
}

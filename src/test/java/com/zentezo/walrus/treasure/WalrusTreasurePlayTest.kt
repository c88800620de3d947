/*
 * Plays WalrusTreasureResourceResult values through the view that AnimViewCreator makes for
 * TYPE_TREASURE, using WalrusSvgaPlayTest.svgaFile for real effect files. item builds one SVGA
 * resource entry. play attaches the treasure error listener and the animation listener to one
 * shared event list, starts the play and pumps the looper until the play ends. Because both
 * listeners write to the same list, each test asserts the exact order of item failures relative to
 * the start and the end.
 */
package com.zentezo.walrus.treasure

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.zentezo.walrus.bridge.IAnimListener
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimTreasureErrorListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasurePlayError
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceItem
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceResult
import com.zentezo.walrus.bridge.widgets.AnimViewTreasureErrorProtocol
import com.zentezo.walrus.svga.widgets.WalrusSvgaPlayTest
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A treasure effect through the treasure service the app loads by class name: the base gift's SVGA
 * effect plays in a child SVGA player, a target gift whose effect file is missing is told to the
 * treasure error listener, and the play ends in success because not every effect failed; when every
 * effect fails the play ends in the collected failure message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalrusTreasurePlayTest {

    private fun item(id: String, path: String) = WalrusTreasureResourceItem().apply {
        effectId = id
        // giftId is "g" followed by the effect id, so the failure message for id 1 reads
        // giftId=g1.
        giftId = "g$id"
        effectType = "svga"
        effectFilePath = path
    }

    private fun play(result: WalrusTreasureResourceResult, events: MutableList<String>) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AnimViewCreator(activity, WalrusAnimType.TYPE_TREASURE).createView()
        activity.setContentView(view.getView())
        (view as AnimViewTreasureErrorProtocol).setTreasureErrorListener(object : WalrusAnimTreasureErrorListener {
            override fun onItemFail(error: WalrusTreasurePlayError) {
                events += "item ${error.effectId} ${error.errorMsg}"
            }
        })
        view.setAnimViewListener(object : IAnimListener {
            override fun onStart(traceId: String) { events += "start" }
            override fun onSuccess(traceId: String) { events += "success" }
            override fun onCancel(traceId: String) { events += "cancel" }
            override fun onError(traceId: String, errorMsg: String?) { events += "error $errorMsg" }
        })
        view.play(WalrusChildAnimParams(result, WalrusAnimParams(result).apply { traceId = "t-1" }))
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 8000
        // The loop stops on success, on any error, or after eight wall-clock seconds; each pass
        // sleeps 20 ms of real time and advances the looper 100 ms.
        while (events.none { it == "success" || it.startsWith("error") } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            looper.idleFor(100, TimeUnit.MILLISECONDS)
        }
        // This check runs inside play, so a play still running at the deadline fails here before
        // the event list is compared.
        assertFalse(view.isRunning)
    }

    @Test
    fun baseEffectPlaysAndMissingTargetIsReported() {
        // 20 frames at 20 fps gives a one-second base effect.
        val svga = WalrusSvgaPlayTest.svgaFile(width = 100f, height = 100f, fps = 20, frames = 20)
        val events = mutableListOf<String>()
        play(WalrusTreasureResourceResult().apply {
            baseGift = item("1", svga.absolutePath)
            // The ".missing" suffix names a path that was never written, so the target's effect
            // file cannot be found.
            targetGifts = listOf(item("2", svga.absolutePath + ".missing"))
        }, events)

        assertEquals(listOf("start", "item 2 effect file not found", "success"), events)
    }

    @Test
    fun everyEffectFailingEndsInError() {
        val events = mutableListOf<String>()
        play(WalrusTreasureResourceResult().apply {
            // The only gift has no file, so every effect fails and the play ends on the error
            // path; imageFail is empty in the expected message.
            baseGift = item("1", "/no/such/a.svga")
        }, events)

        assertEquals(
            listOf("start", "item 1 effect file not found",
                "error {effectFail:giftId=g1,effectId=1,effectType=svga,failReason=effect file not found,imageFail:}"),
            events
        )
    }
}

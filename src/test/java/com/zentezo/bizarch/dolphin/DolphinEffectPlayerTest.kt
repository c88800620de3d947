/*
 * Drives a DolphinEffectPlayer built on the Robolectric application and records each delegate
 * callback as a string. This lets the tests check both the order of callbacks and whether the
 * player reported to the delegate is the outer DolphinEffectPlayer. The player's children show
 * which concrete player it chose, read at index 0.
 */
package com.zentezo.bizarch.dolphin

import android.app.Application
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectImagePlayer
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayStateDelegate
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayer
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayerParams
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayerProtocol
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectSvgaPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The effect player's job: it picks the player for the effect's file, keeps a player of the same
 * kind for the next effect, swaps it for another kind, and reports to its listener as itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DolphinEffectPlayerTest {

    /**
     * JUnit makes a new instance of the class for each test, so this list starts empty in every
     * test.
     */
    private val events = mutableListOf<String>()

    private fun newPlayer() = DolphinEffectPlayer(RuntimeEnvironment.getApplication()).also { player ->
        player.delegate = object : DolphinEffectPlayStateDelegate {
            override fun effectPlayStateStart(player: DolphinEffectPlayerProtocol) {
                // Records true only when the reporting player is the outer DolphinEffectPlayer.
                events += "start ${player is DolphinEffectPlayer}"
            }

            override fun effectPlayStateFinished(player: DolphinEffectPlayerProtocol) {
                events += "finished"
            }

            override fun effectPlayStateFailed(player: DolphinEffectPlayerProtocol, error: Throwable?) {
                events += "failed ${player is DolphinEffectPlayer}"
            }
        }
    }

    @Test
    fun blankEffectFailsWithoutAPlayer() {
        val player = newPlayer()
        // A whitespace-only path counts as blank. The delegate hears a failure and no child player
        // is added.
        player.playAnim(DolphinEffectPlayerParams("  "))
        assertEquals(listOf("failed true"), events)
        assertEquals(0, player.childCount)
    }

    @Test
    fun effectsGoToThePlayerOfTheirKind() {
        val player = newPlayer()
        player.playAnim(DolphinEffectPlayerParams("https://cdn.example/effects/badge.png"))
        assertEquals(1, player.childCount)
        val imagePlayer = player.getChildAt(0)
        assertTrue(imagePlayer is DolphinEffectImagePlayer)
        assertEquals("start true", events.first())

        // another image keeps the same player
        player.playAnim(DolphinEffectPlayerParams("https://cdn.example/effects/frame.webp?v=2"))
        // The query string in frame.webp?v=2 still leaves it an image. assertSame shows that the
        // existing child is reused, not replaced.
        assertSame(imagePlayer, player.getChildAt(0))

        // an SVGA effect swaps it for the animation player
        player.playAnim(DolphinEffectPlayerParams("https://cdn.example/effects/car.SVGA?sign=1"))
        // The upper-case .SVGA extension followed by a query string is still taken as SVGA. The
        // image player is removed, leaving a single child.
        assertEquals(1, player.childCount)
        assertTrue(player.getChildAt(0) is DolphinEffectSvgaPlayer)
    }
}

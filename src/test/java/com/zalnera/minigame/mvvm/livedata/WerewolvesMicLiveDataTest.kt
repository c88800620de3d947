package com.zalnera.minigame.mvvm.livedata

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The werewolf game's mic state words: the phase opens the day mic (bit 4) or the night mic (bit 8)
 * and closes the other; each game keeps its own words, and reset gives back the initial ones.
 */
@RunWith(RobolectricTestRunner::class)
class WerewolvesMicLiveDataTest {

    @Test
    fun phaseOpensOneSceneAndEachGameKeepsItsOwnWords() {
        val game = WerewolvesMicLiveData(enableLog = false)
        val other = WerewolvesMicLiveData(enableLog = false)

        game.setPhase(1)
        assertEquals(199, game.dayLiveData.value)
        assertEquals(187 and 8.inv(), game.nightLiveData.value)

        game.setPhase(2)
        game.setAllPaused(false)
        assertEquals(199 and 4.inv() and 128.inv(), game.dayLiveData.value)
        assertEquals(187 and 128.inv(), game.nightLiveData.value)
        assertEquals(187, other.nightLiveData.value)

        game.reset()
        assertEquals(199, game.dayLiveData.value)
        assertEquals(187, game.nightLiveData.value)
    }
}

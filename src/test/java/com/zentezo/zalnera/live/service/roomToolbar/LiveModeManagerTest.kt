package com.zentezo.zalnera.live.service.roomToolbar

import android.app.Application
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The room's mode as the main data's liveModeId sets it: a change is reported once, an unknown id
 * falls back to entertainment, and leaving the room starts the next one uninitialised.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveModeManagerTest {

    @After
    fun tearDown() {
        LiveModeManager.reset()
    }

    @Test
    fun modeIdSwitchesTheRoomModeOnce() {
        LiveModeManager.reset()
        assertFalse(LiveModeManager.isInitialized)

        assertTrue(LiveModeManager.updateMode(LiveModeType.Radio.value))
        assertTrue(LiveModeManager.isRadio)
        assertEquals(LiveModeType.Radio.value, LiveModeManager.getCurrentModeValue())
        // the same id again changes nothing
        assertFalse(LiveModeManager.updateMode(LiveModeType.Radio.value))

        assertTrue(LiveModeManager.updateMode(LiveModeType.Sing.value))
        assertTrue(LiveModeManager.isSing)
    }

    @Test
    fun unknownIdFallsBackToEntertainmentAndSwitchingRoomResets() {
        LiveModeManager.reset()
        LiveModeManager.updateMode(LiveModeType.Interactive.value)
        assertTrue(LiveModeManager.isInteractive)

        assertTrue(LiveModeManager.updateMode(-7))
        assertTrue(LiveModeManager.isEntertainment)

        // the first update after a reset counts as initialising even when the mode stays
        LiveModeManager.onRoomSwitched()
        assertFalse(LiveModeManager.isInitialized)
        assertFalse(LiveModeManager.updateMode(LiveModeType.Entertainment.value))
        assertTrue(LiveModeManager.isInitialized)
    }
}

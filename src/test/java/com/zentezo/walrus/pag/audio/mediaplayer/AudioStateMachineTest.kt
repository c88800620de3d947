/*
 * Drives a WalrusStateMachine that starts in AudioState.Default through one audio player
 * lifecycle. It checks that driveState returns false and keeps the current state for a refused
 * transition, and returns true for an allowed one.
 */
package com.zentezo.walrus.pag.audio.mediaplayer

import android.app.Application
import com.zentezo.walrus.common.state.WalrusStateMachine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The PAG animation's audio player moves only along the transitions its states allow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioStateMachineTest {

    @Test
    fun playGoesThroughPrepareAndDestroyedIsFinal() {
        val machine = WalrusStateMachine(AudioState.Default)
        var started = false

        // Playing straight from Default is refused, so a play must first pass through Preparing
        // and PreparePlay.
        assertFalse(machine.driveState(AudioState.Playing) { started = true })
        assertEquals(AudioState.Default, machine.getCurrentState())

        assertTrue(machine.driveState(AudioState.Preparing))
        assertTrue(machine.driveState(AudioState.PreparePlay))
        // The block passed with an accepted transition runs, which is what sets started.
        assertTrue(machine.driveState(AudioState.Playing) { started = true })
        assertTrue(started)

        // Once the machine is Destroyed, even a return to Default is refused.
        assertTrue(machine.driveState(AudioState.Destroyed))
        assertFalse(machine.driveState(AudioState.Default))
        assertEquals(AudioState.Destroyed, machine.getCurrentState())
    }
}

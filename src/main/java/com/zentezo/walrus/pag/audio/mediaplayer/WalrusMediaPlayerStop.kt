/*
 * Stops the player: invoke asks the player's state machine to drive to Stopped, passing a block
 * that halts the underlying media player.
 */
package com.zentezo.walrus.pag.audio.mediaplayer

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * [WalrusMediaPlayer] Stop 处理事件
 */
internal class WalrusMediaPlayerStop(private val player: WalrusMediaPlayer) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(50560)
        transitionToStopped()
        MethodTracer.o(50560)
    }

    private fun transitionToStopped() {
        MethodTracer.i(50561)
        player.stateMachine.driveState(AudioState.Stopped) {
            MethodTracer.i(50452)
            // stop() is skipped when the underlying player is not playing, so an idle player is
            // left untouched.
            if (player.mediaPlayer.isPlaying) {
                player.mediaPlayer.stop()
            }
            MethodTracer.o(50452)
        }
        MethodTracer.o(50561)
    }
}

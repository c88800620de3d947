package com.zentezo.walrus.pag.audio.mediaplayer

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * [WalrusMediaPlayer] Stop 处理事件
 */
internal class WalrusMediaPlayerStop(private val player: WalrusMediaPlayer) : () -> Unit {

    override fun invoke() {
        MethodTracer.h(50560)
        transitionToStopped()
        MethodTracer.k(50560)
    }

    private fun transitionToStopped() {
        MethodTracer.h(50561)
        // The stop() call runs inside the transition to Stopped, and only while playing, so an
        // idle or already stopped MediaPlayer is never told to stop.
        player.stateMachine.transition(AudioState.Stopped) {
            MethodTracer.h(50452)
            if (player.mediaPlayer.isPlaying) {
                player.mediaPlayer.stop()
            }
            MethodTracer.k(50452)
        }
        MethodTracer.k(50561)
    }
}

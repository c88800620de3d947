package com.zentezo.walrus.pag.audio

import java.nio.ByteBuffer

/**
 * The audio player of a PAG effect as its first ExoPlayer form ([WalrusExoPlayer]) implements it:
 * the effect's audio bytes are handed over with [setData], then played, in a range and at a speed,
 * muted, stopped and released.
 */
interface IWalrusAudioPlayer {
    fun setData(bytes: ByteBuffer?)

    fun play()

    fun replay()

    fun stop()

    fun release()

    fun setMute(mute: Boolean)

    /** [start, end], fractions 0..1 of the audio; playback starts at start once ready. */
    fun setPlayInRange(playInRange: DoubleArray?)

    fun setSpeed(speed: Float)
}

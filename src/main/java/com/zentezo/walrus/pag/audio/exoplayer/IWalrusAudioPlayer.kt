/*
 * Contract for an audio player fed from a PAGFile, with playback, speed and mute controls and an
 * optional range given as a nullable DoubleArray.
 */
package com.zentezo.walrus.pag.audio.exoplayer

import org.libpag.PAGFile

interface IWalrusAudioPlayer {
    fun setAudioData(pagFile: PAGFile)

    fun play()

    fun setPlayInRange(playInRange: DoubleArray?)

    fun stop()

    fun setSpeed(speed: Float)

    fun replay()

    fun setMute(mute: Boolean)

    fun destroy()
}

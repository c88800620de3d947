/*
 * Contract for timed single-file image playback, with listener, status and cancel.
 */
package com.zentezo.walrus.image.widget

import java.io.File

interface Player {
    fun play(file: File?, duration: Long)
    fun setAnimListener(listener: AnimListener)
    fun isPlaying(): Boolean
    fun cancel()
}

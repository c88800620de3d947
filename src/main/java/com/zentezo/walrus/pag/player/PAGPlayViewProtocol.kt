/*
 * Operations a PAG playback view exposes: composition, looping, scaling, playback control,
 * snapshot and cache release, with view giving the Android View to place in a layout.
 */
package com.zentezo.walrus.pag.player

import android.graphics.Bitmap
import android.view.View

import org.libpag.PAGComposition

interface PAGPlayViewProtocol {
    val view: View

    fun isRunning(): Boolean

    fun play()

    fun setComposition(composition: PAGComposition?)

    fun setListener(listener: PAGPlayListener)

    fun setRenderScale(renderScale: Float)

    fun setRepeatCount(loop: Int)

    fun setScaleMode(scaleMode: Int)

    fun flush()

    fun freeCache()

    fun getComposition(): PAGComposition?

    fun getSnapshotBitmap(): Bitmap?


    fun resetToStartFrame()

    fun stop()
}

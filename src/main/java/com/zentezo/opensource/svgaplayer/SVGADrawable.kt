/*
 * Draws one frame of an SVGA video through SVGACanvasDrawer and controls that video's audio
 * streams. Changing frame or hidden redraws only when the value actually changes. Nothing is drawn
 * while hidden, which is the starting state. Audio stops go to SVGASoundManager when it is
 * initialized, otherwise to the video's soundPool.
 */
package com.zentezo.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.zentezo.opensource.svgaplayer.drawer.SVGACanvasDrawer

class SVGADrawable(
    val videoItem: SVGAVideoEntity,
    val dynamicItem: SVGADynamicEntity
) : Drawable() {

    /**
     * Starts true, so setHidden(false) is needed before any frame appears.
     */
    private var hidden = true
    var frame: Int = 0
        set(value) {
            // An equal value returns early, which avoids a redundant redraw.
            if (field == value) {
                return
            }
            field = value
            invalidateSelf()
        }
    private var scaleType = ImageView.ScaleType.MATRIX
    private val canvasDrawer: SVGACanvasDrawer = SVGACanvasDrawer(videoItem, dynamicItem)

    /**
     * Supplies an empty SVGADynamicEntity.
     */
    constructor(videoItem: SVGAVideoEntity) : this(videoItem, SVGADynamicEntity())

    // 释放音频资源
    fun release() {
        for (audio in videoItem.audioList) {
            val stream = audio.playId
            if (stream != null) {
                val streamId = stream
                if (SVGASoundManager.isInitialized()) {
                    SVGASoundManager.stop(streamId)
                } else {
                    videoItem.soundPool?.stop(streamId)
                }
            }
            // Clearing playId means a later stopAudio finds no stream.
            audio.playId = null
        }
        videoItem.clear()
    }

    override fun draw(canvas: Canvas) {
        if (hidden) {
            return
        }
        canvasDrawer.drawFrame(canvas, frame, scaleType)
    }

    /**
     * Alpha and color filters are ignored.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity() = PixelFormat.TRANSPARENT

    fun setHidden(value: Boolean) {
        if (hidden == value) {
            return
        }
        this.hidden = value
        this.invalidateSelf()
    }

    /**
     * No invalidate here, so the change shows on the next redraw.
     */
    fun setScaleType(value: ImageView.ScaleType) {
        this.scaleType = value
    }

    /**
     * 停止所有正在播放的音频
     */
    internal fun stopAudio() {
        // Unlike release, this keeps each playId and does not clear videoItem.
        videoItem.audioList.forEach {
            it.playId?.apply {
                val streamId = this
                if (SVGASoundManager.isInitialized()) {
                    SVGASoundManager.stop(streamId)
                } else {
                    videoItem.soundPool?.stop(streamId)
                }
            }
        }
    }
}

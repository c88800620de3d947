package com.dorvinia.cylavik.svga.widget

import android.content.Context
import android.util.AttributeSet

import com.opensource.svgaplayer.SVGAImageView

/**
 * SVGA view that adds fixed frame size and cache options for loaders to read.
 */
open class LtSvgaImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
):SVGAImageView(context,attrs,defStyleAttr) {
    //<editor-fold desc="LtSvgaImage">
    //定长
    var frameWidth: Int = 0
    /**
     * Zero means no fixed size has been set.
     */
    var frameHeight: Int = 0
    //是否使用内存缓存
    var needCache: Boolean = false
    //内存缓存的key
    var memoryKey: String? = null
    //是否使用磁盘缓存
    var needDiskCache: Boolean = false
    //</editor-fold>

    /** Whether leaving the window stops the animation (the player's way); false keeps it playing. */
    private var stopOnDetached: Boolean = true
    private var detaching = false

    fun setOnDetached(stop: Boolean) {
        stopOnDetached = stop
    }

    /** Plays the current animation: a paused one goes on where it stopped, else from the start. */
    fun startPlay() {
        val animator = mAnimator
        if (animator != null && animator.isPaused) animator.resume() else q()
    }

    fun pausePlay() {
        mAnimator?.pause()
    }

    fun stopPlay(clear: Boolean) {
        x(clear)
    }

    fun isPlaying(): Boolean = mAnimator?.let { it.isRunning && !it.isPaused } ?: false

    override fun x(clear: Boolean) {
        if (detaching && !stopOnDetached) return
        super.x(clear)
    }

    override fun onDetachedFromWindow() {
        detaching = true
        try {
            super.onDetachedFromWindow()
        } finally {
            detaching = false
        }
    }
}

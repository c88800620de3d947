/*
 * Subclass of LtSvgaImageView that reads an optional givenDuration from the SVGAImageView
 * styleable. When givenDuration is zero, p() calls the parent's r(null, false). Otherwise it
 * builds its own ValueAnimator over every frame of the drawable's entity. That animator runs for
 * the natural duration or a shorter given one, and it reuses the inherited update and end
 * listeners.
 */
package com.zentezo.dorvinia.svga.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import com.zentezo.opensource.svgaplayer.utils.log.LogUtils
import com.zentezo.walrus.svga.R
import java.net.MalformedURLException
import java.security.NoSuchAlgorithmException

open class LiveSvgaImageView @JvmOverloads @Throws(MalformedURLException::class, NoSuchAlgorithmException::class) constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LtSvgaImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "LiveSvgaImageView"
    }

    /**
     * Defaults to 0, which sends p() to r(null, false); it is public, so it can also be changed
     * after inflation.
     */
    var givenDuration: Int = 0
    init {
        // Views created without attributes keep givenDuration at 0.
        if (attrs != null) {
            readAttributes(attrs)
        }
    }
    private fun readAttributes(attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SVGAImageView, 0, 0
        )
        givenDuration = typedArray.getInt(R.styleable.SVGAImageView_givenDuration,0)
        LogUtils.info(TAG,"givenDuration $givenDuration")
        // Recycling must come after every read from typedArray.
        typedArray.recycle()
    }

    /**
     * 开始播放
     */
    override fun p() {
        // Only exactly zero takes this path; a negative value still goes to playAnimation, where
        // startAnimator treats it like no given duration.
        if (givenDuration == 0) {
            r(null, false)
        } else {
            playAnimation(false, givenDuration)
        }
    }

    fun playAnimation(reverse: Boolean, duration: Int) {
        u(false)
        startAnimator(reverse, duration)
    }

    private fun startAnimator(reverse: Boolean, duration: Int) {
        // Without a drawable nothing is started and no listener is notified.
        val drawable = svgaDrawable ?: return
        o()
       val entity = drawable.videoItem
       val scale = g()

        mStartFrame = 0
        mEndFrame = entity.m() - 1
        mAnimator = ValueAnimator.ofInt(mStartFrame, mEndFrame).apply {
            interpolator = LinearInterpolator()
            val count = mEndFrame - mStartFrame + 1
            // Example: with count 50, entity.l() of 25 and scale 1, this gives 50 * (1000 / 25) /
            // 1 = 2000 ms.
            val naturalDuration =
                ((count * (1000 / entity.l())) / scale).toLong()
            // Continuing that example with scale 1, a duration of 1500 makes this 1500, which is
            // used because it is not longer than 2000; a duration of 3000 falls back to 2000.
            val givenFrameDuration = (duration / scale).toLong()
            // a given duration is used only when it is positive and not longer than the natural one
            setDuration(if (duration <= 0 || naturalDuration < givenFrameDuration) naturalDuration else givenFrameDuration)
            // ValueAnimator counts repeats after the first run, so loops 3 gives 2; loops of zero
            // or below repeats 99999 times.
            repeatCount = if (loops <= 0) {
                99999
            } else loops - 1
            addUpdateListener(mAnimatorUpdateListener)
            addListener(mAnimatorListener)
            // reverse() runs the animator from mEndFrame back to mStartFrame.
            if (reverse) reverse() else start()
        }
    }
}

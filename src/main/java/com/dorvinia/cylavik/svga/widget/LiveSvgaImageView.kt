/*
 * Extends LtSvgaImageView so that playback can be stretched or shortened to a target duration read
 * from the givenDuration XML attribute. When that value is zero, q falls back to the base call
 * s(null, false). Otherwise playWithDuration builds a linear ValueAnimator over every frame of the
 * loaded drawable and stores it in the inherited mAnimator, feeding the inherited update and end
 * listeners.
 */
package com.dorvinia.cylavik.svga.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.opensource.svgaplayer.R

class LiveSvgaImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LtSvgaImageView(context, attrs, defStyleAttr) {

    /**
     * This stays 0 unless the XML attribute sets it or a caller assigns it. Zero selects the base
     * playback path in q.
     */
    var givenDuration = 0

    init {
        if (attrs != null) {
            readAttributes(attrs)
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        MethodTracer.i(86879);
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SVGAImageView, 0, 0)
        givenDuration = typedArray.getInt(R.styleable.SVGAImageView_givenDuration, 0)
        "givenDuration $givenDuration"
        typedArray.recycle()
        MethodTracer.o(86879);
    }

    public override fun q() {
        MethodTracer.i(86880);
        // Example: givenDuration 1500 goes through playWithDuration(false, 1500); givenDuration 0
        // calls s(null, false).
        if (givenDuration == 0) s(null, false) else playWithDuration(false, givenDuration)
        MethodTracer.o(86880);
    }


    fun playWithDuration(reverse: Boolean, duration: Int) {
        MethodTracer.i(86881);
        // x(false) runs before any new animator is built, and it runs even if startAnimator later
        // returns early because no drawable is loaded.
        x(false)
        startAnimator(reverse, duration)
        MethodTracer.o(86881);
    }

    private fun startAnimator(reverse: Boolean, duration: Int) {
        MethodTracer.i(86884);
        // With no drawable loaded, nothing starts and mAnimator keeps its previous value.
        val entity = getSVGADrawable() ?: run {
            MethodTracer.o(86884)
            return
        }
        p()
        val videoItem = entity.d()
        val scale = g()
        mStartFrame = 0
        mEndFrame = videoItem.frames - 1
        val animator = ValueAnimator.ofInt(mStartFrame, mEndFrame)
        animator.interpolator = LinearInterpolator()
        // 1000 / FPS is integer division. For 60 frames at 30 FPS with scale 1, that is 60 * 33 =
        // 1980 ms.
        val autoDuration = ((mEndFrame - mStartFrame + 1) * (1000 / videoItem.FPS) / scale).toLong()
        val givenDuration = (duration / scale).toLong()
        // 指定时长仅在大于0且不超过动画自身时长时生效
        animator.duration = if (duration <= 0 || givenDuration > autoDuration) {
            autoDuration
        } else {
            givenDuration
        }
        // loops 3 gives repeatCount 2, so the animation plays three times. loops 0 or less repeats
        // 99999 times.
        animator.repeatCount = if (loops > 0) loops - 1 else 99999
        animator.addUpdateListener(mAnimatorUpdateListener)
        animator.addListener(mAnimatorListener)
        if (reverse) {
            // reverse runs the animator from mEndFrame back to mStartFrame.
            animator.reverse()
        } else {
            animator.start()
        }
        mAnimator = animator
        MethodTracer.o(86884);
    }
}

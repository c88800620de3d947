/*
 * A video button that collapses once, from 70dp to 48dp wide over 200 ms, while fading its tips
 * text. doAnim starts the animator at most once. Each frame passes a value running from 1 down to
 * 0 into onProgress, which resizes the view and requests a layout.
 */
package com.zentezo.zalnera.user.ui.view

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.user.R
import kotlin.math.roundToInt

class UserHomeVideoButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val mMinWidth = (48 * resources.displayMetrics.density).roundToInt()
    private val mMaxWidth = (70 * resources.displayMetrics.density).roundToInt()

    private val mAnimator = ValueAnimator().apply {
        setFloatValues(1f, 0f)
        duration = 200L
        addUpdateListener { onAnimationUpdate(this@UserHomeVideoButton, it) }
    }

    private var mProgress = 0f
    /**
     * Set on the first doAnim so the collapse never repeats; callers read it through hasPlayed().
     */
    private var hasPlayed = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_user_home_video_button, this, true)
    }

    private fun onAnimationUpdate(button: UserHomeVideoButton, animator: ValueAnimator) {
        MethodTracer.i(90939)
        val v = animator.animatedValue as Float
        button.mProgress = v
        onProgress(v)
        MethodTracer.o(90939)
    }

    private fun onProgress(progress: Float) {
        MethodTracer.i(90937)
        this.mProgress = progress
        val range = mMaxWidth - mMinWidth
        // Width is linear between the two bounds. With density 2 and progress 0.5, it gives 96 +
        // 44*0.5 = 118 px. It needs layout params, so the view must already be added to a parent.
        layoutParams.width = mMinWidth + (range * progress).toInt()
        // tips
        val tipsView = findViewById<TextView>(R.id.tv_video_tips)
        tipsView.alpha = progress
        // At the end of the animation, the play icon gets a 12dp left margin.
        if (progress == 0f) {
            val imageView = findViewById<ImageView>(R.id.iv_video_play)
            val lp = imageView.layoutParams as LayoutParams
            lp.leftMargin = (12 * resources.displayMetrics.density).roundToInt()
        }
        requestLayout()
        MethodTracer.o(90937)
    }

    fun hasPlayed() = hasPlayed

    fun doAnim() {
        MethodTracer.i(90938)
        if (!hasPlayed) {
            hasPlayed = true
            mAnimator.start()
        }
        MethodTracer.o(90938)
    }
}

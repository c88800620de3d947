/*
 * Renders a video button that shrinks from a wide form showing a tip text to a narrow icon-only
 * form. An animator drives a progress value from 1 to 0 over 200 ms. Each frame passes that value
 * to applyProgress. applyProgress then sets the width, fades the tip, and shifts the play icon
 * once the button is fully collapsed.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zalnera.base.utils.bindView

import kotlin.math.roundToInt

/**
 * Used to provide a video button in user page.
 *
 * 用户页中提供视频按钮
 */
class UserHomeVideoButton : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.user_profile_view_user_home_video_button, this, true)
    }

    private val tv_video_tips by bindView<TextView>(R.id.tv_video_tips)
    private val iv_video_play by bindView<ImageView>(R.id.iv_video_play)

    /**
     * Both widths are in pixels. At density 2, minWidth is 96 and maxWidth is 140.
     */
    private var minWidth = (resources.displayMetrics.density * 48).roundToInt()
    private var maxWidth = (resources.displayMetrics.density * 70).roundToInt()
    private var progress = 0F
    private val animator: ValueAnimator = ValueAnimator().apply {
        setFloatValues(1F, 0F)
        duration = 200
        addUpdateListener { animation ->
            MethodTracer.i(33110)
            // The animated value runs from 1 down to 0, so the button starts wide and ends narrow.
            progress = animation.animatedValue as Float
            applyProgress(progress)
            MethodTracer.o(33110)
        }
    }

    private fun applyProgress(progress: Float) {
        MethodTracer.i(33108)
        this.progress = progress
        // Width is a linear blend of the two widths. At density 2 and progress 0.5 it is 96 + (44
        // * 0.5) = 118 px. Progress 1 gives maxWidth and progress 0 gives minWidth.
        layoutParams.width = minWidth + ((maxWidth - minWidth) * progress).toInt()
        tv_video_tips.alpha = progress
        // The 12dp left margin is set only at exactly 0, the animator's end value. Other progress
        // values leave the margin unchanged.
        if (progress == 0F) {
            (iv_video_play.layoutParams as LayoutParams).leftMargin =
                (resources.displayMetrics.density * 12).roundToInt()
        }
        // Width and margin were changed in place on the existing layout params, so a layout pass
        // is needed for them to take effect.
        requestLayout()
        MethodTracer.o(33108)
    }
}

package com.zentezo.zalnera.live.component.roomSing.fragment

import android.animation.ValueAnimator
import android.graphics.PathMeasure
import android.view.View
import android.widget.ImageView

class PathAnimUpdateListener(
    private val measure: PathMeasure,
    private val view: ImageView,
    private val length: Float,
    private val animator: ValueAnimator,
    private val fragment: LiveSingStageFragment
) : ValueAnimator.AnimatorUpdateListener {

    private val scaleFactor = 0.5f
    private val posTan = floatArrayOf(0f, 0f)

    override fun onAnimationUpdate(anim: ValueAnimator) {
        val value = anim.animatedValue as Float
        measure.getPosTan(value, posTan, null)
        view.x = posTan[0]
        view.y = posTan[1]
        when (value) {
            // The view turns visible only on a frame whose value is exactly 0.
            0f -> view.visibility = View.VISIBLE
            // Cleanup runs only on a frame whose value exactly equals length, so the animator must
            // end precisely at length.
            length -> {
                animator.removeUpdateListener(this)
                fragment.cheersAnimImgCount--
                fragment.vb.root.removeView(view)
            }

            else -> {
                // grows during the first half of the path, then shrinks back
                val progress = value / length
                if (progress > 0.5) {
                    // With scaleFactor 0.5, progress 0.5 gives scale 1.25 and progress 1.0 brings
                    // it back to 1.0.
                    view.scaleX = 1 + scaleFactor - progress * scaleFactor
                    view.scaleY = 1 + scaleFactor - progress * scaleFactor
                } else {
                    view.scaleX = 1 + progress * scaleFactor
                    view.scaleY = 1 + progress * scaleFactor
                }
            }
        }
    }

}

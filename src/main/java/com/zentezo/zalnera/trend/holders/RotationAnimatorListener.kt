/*
 * Sets the holder icon's rotation back to zero when a rotation animation is cancelled. Unlike the
 * alpha and scale listeners, it never changes isAnimating.
 */
package com.zentezo.zalnera.trend.holders

import android.animation.Animator
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class RotationAnimatorListener(
    private val holder: BaseSquareTrendHolder
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {}

    override fun onAnimationCancel(animation: Animator?) {
        MethodTracer.i(95302)
        holder.iconView.rotation = 0f
        MethodTracer.o(95302)
    }

    override fun onAnimationRepeat(animation: Animator?) {}
}

/*
 * Watches an alpha animation on the holder's icon and clears the holder's isAnimating flag when
 * the animation ends or is cancelled.
 */
package com.zentezo.zalnera.trend.holders

import android.animation.Animator
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class AlphaAnimatorListener(
    private val holder: BaseSquareTrendHolder
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        MethodTracer.i(93416)
        holder.isAnimating = false
        MethodTracer.o(93416)
    }

    override fun onAnimationCancel(animation: Animator?) {
        MethodTracer.i(93417)
        holder.isAnimating = false
        // Cancelling also sets alpha back to 1, so the icon is not left part-faded.
        holder.iconView.alpha = 1f
        MethodTracer.o(93417)
    }

    override fun onAnimationRepeat(animation: Animator?) {}
}

/*
 * Watches a scale animation on the holder's icon. It clears isAnimating when the animation ends or
 * is cancelled, and on cancel it sets both scale axes back to 1.
 */
package com.zentezo.zalnera.trend.holders

import android.animation.Animator
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class ScaleAnimatorListener(
    private val holder: BaseSquareTrendHolder
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
        MethodTracer.i(90335)
        // Puts the pivot at the icon's bottom-right corner so scaling is anchored there. The size
        // is read when the animation starts, after the view has its measured width and height.
        holder.iconView.pivotX = holder.iconView.width.toFloat()
        holder.iconView.pivotY = holder.iconView.height.toFloat()
        MethodTracer.o(90335)
    }

    override fun onAnimationEnd(animation: Animator?) {
        MethodTracer.i(90336)
        holder.isAnimating = false
        MethodTracer.o(90336)
    }

    override fun onAnimationCancel(animation: Animator?) {
        MethodTracer.i(90337)
        holder.isAnimating = false
        holder.iconView.scaleX = 1f
        holder.iconView.scaleY = 1f
        MethodTracer.o(90337)
    }

    override fun onAnimationRepeat(animation: Animator?) {}
}

package com.dorvinia.cylavik.common.base.views.sphereview

import android.animation.Animator

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * @className: SphereViewAnimatorEndListener
 * @package: com.dorvinia.cylavik.common.base.views.sphereview
 * @description: 动画结束后若仍处于循环状态则重新开始循环
 */
class SphereViewAnimatorEndListener(private val view: SphereView) : Animator.AnimatorListener {

    /**
     * Only the end event matters here; the other callbacks do nothing.
     */
    override fun onAnimationStart(animator: Animator?) {}

    /**
     * Restarts the loop only while the view still reports that it is looping. A stopped loop
     * therefore ends with the current animation.
     */
    override fun onAnimationEnd(animator: Animator?) {
        MethodTracer.i(53891)
        if (SphereView.isLooping(view)) {
            SphereView.startLoop(view)
        }
        MethodTracer.o(53891)
    }

    override fun onAnimationCancel(animator: Animator?) {}

    override fun onAnimationRepeat(animator: Animator?) {}
}

/*
 * Chains animations: when the observed animation ends, including after a cancel, the animator
 * passed in starts, so they run one after another.
 */
package com.zalnera.accompanyorder.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

/**
 * 动画监听器：结束时启动下一个动画
 * @param animator 结束后启动的属性动画
 */
class FirstRotationAnimEndListener(
    private val animator: ObjectAnimator
) : AnimatorListenerAdapter() {
    
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        animator.start()
    }
}

/*
 * Starts the given animator the moment the observed animation starts, so both play together, each
 * ending on its own timing.
 */
package com.zalnera.accompanyorder.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

/**
 * 动画监听器：开始时同时启动另一个动画
 */
class RotationAnimStartListener(
    private val animator: ObjectAnimator
) : AnimatorListenerAdapter() {
    
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        animator.start()
    }
}

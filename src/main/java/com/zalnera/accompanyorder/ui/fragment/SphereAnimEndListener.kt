/*
 * When the sphere animation ends, starts the follow-up animator, scrolls the card list to the top,
 * resets sphere and fragment state, then hides the anchor list.
 */
package com.zalnera.accompanyorder.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

import com.zalnera.base.ext.setGone

/**
 * 球体动画监听器
 * @param animator 结束后启动的动画
 * @param fragment CustomAccompanyFragment 实例
 */
class SphereAnimEndListener(
    private val animator: ValueAnimator,
    private val fragment: CustomAccompanyFragment
) : AnimatorListenerAdapter() {
    
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Started first; the scroll, both resets and the hiding all follow within this same end
        // callback.
        animator.start()
        // 滑动到最顶部
        fragment.scrollCardListToTop()
        fragment.resetSphereState()
        fragment.resetState()
        
        // 隐藏 rvAnchorList
        val binding = fragment.getBinding()
        binding.rvAnchorList.setGone()
    }
}

/*
 * Finishes the play-status hide animation: it collapses the status view to zero width, then has
 * the fragment hide the status, refresh its UI and reset its state, in that order.
 */
package com.zentezo.zalnera.user.ui.profile.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import com.zentezo.zalnera.user.R

/**
 * 播放状态隐藏动画监听器
 * 用于在动画结束时执行清理和状态更新操作
 */
class PlayStatusHideListener(
    private val layoutParams: ViewGroup.LayoutParams?,
    private val fragment: UserProfileHomeFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // 动画结束后将宽度置 0
        if (layoutParams != null) {
            layoutParams.width = 0
            // Reassigning layoutParams makes the view apply the zero width; this is skipped when
            // the fragment has no view.
            fragment.view?.findViewById<View>(R.id.vPlayStatusView)?.layoutParams = layoutParams
        }

        fragment.hidePlayStatus()
        fragment.updatePlayStatusUI()
        fragment.resetPlayStatusState()
    }
}

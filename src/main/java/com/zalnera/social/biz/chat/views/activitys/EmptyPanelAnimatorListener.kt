/*
 * Gives an animator a listener that ignores start, end, cancel and repeat, since every override
 * here is empty.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.animation.Animator

class EmptyPanelAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }

}

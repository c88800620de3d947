/*
 * Implements every Animator.AnimatorListener callback as a no-op, for an animator that needs a
 * listener but should react to no event.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.animation.Animator

class EmptyAlphaAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }

}

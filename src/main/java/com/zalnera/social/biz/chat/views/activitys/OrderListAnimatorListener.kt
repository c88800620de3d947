/*
 * Resets the order RecyclerView's horizontal translation to 0 when an animation ends or is
 * cancelled, so the list returns to its resting position however the animation stops. Start and
 * repeat do nothing.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.social.R

class OrderListAnimatorListener(private val activity: TrendSquarePrivateChatActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        activity.findViewById<RecyclerView>(R.id.recyclerview_order).translationX =
            (0).toFloat()
    }

    /**
     * Repeats the reset from onAnimationEnd, so translationX is 0 after a cancel whichever
     * callback runs.
     */
    override fun onAnimationCancel(animation: Animator?) {
        activity.findViewById<RecyclerView>(R.id.recyclerview_order).translationX =
            (0).toFloat()
    }

    override fun onAnimationStart(animation: Animator?) {
    }

}

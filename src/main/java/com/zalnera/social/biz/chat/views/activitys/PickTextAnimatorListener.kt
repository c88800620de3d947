/*
 * Ties the pick text's visibility to its animation. The text is shown when the animation starts
 * and gone when it ends or is cancelled, so it is on screen only while the animation runs.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.animation.Animator
import android.widget.TextView
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.social.R

class PickTextAnimatorListener(private val activity: TrendSquarePrivateChatActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        activity.findViewById<TextView>(R.id.tv_pick).setGone()
    }

    /**
     * Also hides the text here, so it disappears after a cancel as well as after a normal end.
     */
    override fun onAnimationCancel(animation: Animator?) {
        activity.findViewById<TextView>(R.id.tv_pick).setGone()
    }

    override fun onAnimationStart(animation: Animator?) {
        activity.findViewById<TextView>(R.id.tv_pick).setVisible()
    }

}

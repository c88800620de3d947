/*
 * Property delegate that drives the panel animation from a Boolean. When set to true, it hides the
 * top title image, plays mPanelAnimator forward and starts mPickAnimator only while isAnimated is
 * false. When set to false, it shows the image, reverses the panel animation and stops a pick
 * animation that is still running.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.widget.ImageView
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.social.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PanelAnimationObserver(initialValue: Boolean, private val activity: TrendSquarePrivateChatActivity) :
    ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean,
    ) {
        if (newValue) {
            activity.findViewById<ImageView>(R.id.iv_title_top).setGone()
            activity.mPanelAnimator.start()
            // isAnimated is set before the start, so later true values skip the pick animation
            // until the activity clears the flag.
            if (!activity.isAnimated) {
                activity.isAnimated = true
                activity.mPickAnimator.start()
            }
        } else {
            activity.findViewById<ImageView>(R.id.iv_title_top).setVisible()
            activity.mPanelAnimator.reverse()

            if (activity.mPickAnimator.isRunning) {
                activity.mPickAnimator.cancel()
            }
        }
    }
}

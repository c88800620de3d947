/*
 * Property delegate for the title area. When set to true, it hides the top image, the pick text
 * and the trend panel. When set to false, it always shows the panel again, but shows the top image
 * only while isOpen is false and the pick text only while isAnimated is false.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.social.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PanelVisibilityObserver(initialValue: Boolean, private val activity: TrendSquarePrivateChatActivity) :
    ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean,
    ) {
        if (newValue) {
            activity.findViewById<ImageView>(R.id.iv_title_top).setGone()
            activity.findViewById<TextView>(R.id.tv_pick).setGone()
            activity.findViewById<LinearLayout>(R.id.ll_trend_panel).setGone()
        } else {
            // Example: with isOpen true and isAnimated false, setting false shows tv_pick and
            // ll_trend_panel but leaves iv_title_top hidden.
            if (!activity.isOpen) {
                activity.findViewById<ImageView>(R.id.iv_title_top).setVisible()
            }
            // Keeps the pick text hidden once PanelAnimationObserver has set isAnimated and
            // started the pick animation.
            if (!activity.isAnimated) {
                activity.findViewById<TextView>(R.id.tv_pick).setVisible()
            }
            activity.findViewById<LinearLayout>(R.id.ll_trend_panel).setVisible()
        }
    }
}

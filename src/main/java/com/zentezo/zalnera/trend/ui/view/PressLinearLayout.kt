/*
 * A LinearLayoutCompat that fades itself to half opacity while pressed and returns to full opacity
 * on release.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

class PressLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    private val dimOnPress: Boolean = true

    // Half-transparent while pressed, only when enabled
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // When the view is disabled, alpha is not touched, so it keeps whatever value the last
        // enabled press left.
        if (isEnabled()) {
            setAlpha(if (dimOnPress && pressed) 0.5f else 1.0f)
        }
    }

}

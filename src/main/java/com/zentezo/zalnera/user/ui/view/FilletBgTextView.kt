package com.zentezo.zalnera.user.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text on a filled, rounded ("fillet") background, whose fill colour the relation cards set from
 * the server (`timeBgColor`): the relation days of a card.
 *
 * Written from its users (the relation cards' bindings, FloatBannerView, UserRelationPanelView): a
 * text view with `setColor`.
 */
class FilletBgTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val fillet = GradientDrawable().apply {
        // Fully rounded ends whatever the height: the radius is clamped to half of it.
        cornerRadius = Float.MAX_VALUE
    }

    init {
        background = fillet
    }

    /** Sets the background's fill colour. */
    fun setColor(color: Int) {
        fillet.setColor(color)
    }
}

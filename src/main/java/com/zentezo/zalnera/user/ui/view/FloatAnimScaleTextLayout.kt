package com.zentezo.zalnera.user.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.TextView
import com.zentezo.zalnera.ZalneRaBusiness.structPPUserRelationCard

/**
 * The description line over the floating relation banner (`tvDes` of `view_banner_float`): the
 * relation name of the cards it is given, scaled in when it changes.
 *
 * Written from its users (FloatBannerView, ViewBannerFloatBinding): a layout with `setTitles`. A
 * card's title is its `relationName`, as the profile's relation card bean reads it.
 */
class FloatAnimScaleTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context).apply { gravity = Gravity.CENTER }

    private var titles: List<String> = emptyList()

    init {
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Takes the cards' relation names and shows the first, scaled in from the centre. */
    fun setTitles(cards: List<structPPUserRelationCard>) {
        titles = cards.map { it.relationName.orEmpty() }
        val text = titles.firstOrNull().orEmpty()
        if (text == titleView.text.toString()) return
        titleView.text = text
        titleView.startAnimation(
            ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
                .apply { duration = SCALE_DURATION_MS }
        )
    }

    private companion object {
        const val SCALE_DURATION_MS = 300L
    }
}

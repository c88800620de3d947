/*
 * Shows one palace value line: an optional icon loaded by Glide from a URL, with the value text to
 * its right. The constructor inflates the binding into this layout, then re-anchors both children
 * so the icon sits at the start and the text follows it, both centred vertically, and applies the
 * default text size. Callers then push the value and icon through updateUserPalace and may resize
 * the text later.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.databinding.LivePalaceUserPalaceValueBinding

/**
 * A palace seat flipper's value item: the palace icon with a value text after it (the seat's
 * palace score, or the score still needed for the next level).
 */
class LivePalaceUserPalaceValue @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ILivePalaceFlipperView {

    private val binding = LivePalaceUserPalaceValueBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Last size applied, in dip; starts at 8 and is what getPalaceTextSize reports.
     */
    private var currentTextSize = 8f

    init {
        (binding.palaceIconIv.layoutParams as LayoutParams).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }
        (binding.userPalaceValueTv.layoutParams as LayoutParams).apply {
            // Anchored to the icon's end: when the icon is gone, ConstraintLayout collapses it to
            // a point, so the text moves to the parent's start.
            startToEnd = binding.palaceIconIv.id
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }
        updatePalaceTextSize(currentTextSize)
    }

    override fun updateUserPalace(palaceValue: String, palaceIconUrl: String?) {
        binding.userPalaceValueTv.text = palaceValue
        // A null or empty URL hides the icon instead of loading one.
        if (palaceIconUrl.isNullOrEmpty()) {
            binding.palaceIconIv.setGone()
        } else {
            binding.palaceIconIv.setVisible()
            GlideUtils.loadSimple(context, palaceIconUrl, binding.palaceIconIv)
        }
    }

    override fun getPalaceTextSize(): Float = currentTextSize

    override fun updatePalaceTextSize(palaceTextSize: Float) {
        currentTextSize = palaceTextSize
        // Dip units, so the system font scale does not enlarge the text.
        binding.userPalaceValueTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, palaceTextSize)
    }
}

/*
 * Shows a row of up to three prop slots, each an icon then an "x<count>" text, built from three
 * fixed icon and text pairs in the binding. The constructor chains the pairs from start to end and
 * sets an 8 dip text size. updateUserProp then fills the slots in order from the props whose count
 * is positive and hides the slots left over.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.zalnera.live.service.roomGame.bean.LivePalacePropInfo
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.databinding.LivePalaceSeatPropValueBinding

/**
 * A palace seat flipper's prop item: up to three props that the seat holds, each its icon with
 * its count after it, in a row; props with no count are left out.
 */
class LivePalaceUserPropValue @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ILivePalaceFlipperView {

    private val binding = LivePalaceSeatPropValueBinding.inflate(LayoutInflater.from(context), this)

    /**
     * icons and values are parallel: index i of one pairs with index i of the other, and both have
     * exactly three entries.
     */
    private val icons = listOf(binding.propIcon01Iv, binding.propIcon02Iv, binding.propIcon03Iv)
    private val values = listOf(binding.propValue01Tv, binding.propValue02Tv, binding.propValue03Tv)

    init {
        for (i in icons.indices) {
            (icons[i].layoutParams as LayoutParams).apply {
                // The first icon anchors to the parent start; each later icon follows the previous
                // slot's count text, forming one chain.
                if (i == 0) startToStart = LayoutParams.PARENT_ID else startToEnd = values[i - 1].id
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
            (values[i].layoutParams as LayoutParams).apply {
                startToEnd = icons[i].id
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
        }
        updatePalaceTextSize(8f)
    }

    override fun updateUserProp(propList: List<LivePalacePropInfo>?) {
        // A null list is treated as empty, and a null count as 0, so such props are dropped.
        // Example: counts [3, 0, null, 5, 2] become [3, 5, 2] and fill all three slots; a fourth
        // positive prop would not be shown.
        val props = propList.orEmpty().filter { (it.count ?: 0) > 0 }
        for (i in icons.indices) {
            val prop = props.getOrNull(i)
            if (prop == null) {
                icons[i].setGone()
                values[i].setGone()
            } else {
                icons[i].setVisible()
                values[i].setVisible()
                val icon = prop.icon
                // Clears the image when the prop has no icon, so a slot reused from an earlier
                // update does not keep the old picture.
                if (icon != null) GlideUtils.loadSimple(context, icon, icons[i]) else icons[i].setImageDrawable(null)
                values[i].text = "x${prop.count}"
            }
        }
    }

    override fun updatePalaceTextSize(palaceTextSize: Float) {
        // Applies to the three count texts only; the size is not stored.
        values.forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, palaceTextSize) }
    }
}

package com.zentezo.walrus.bridge.widgets

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Fits an animation's view into the ConstraintLayout that holds it, after the container's scale type,
 * once the resource's real size is known: FIT_CENTER_WIDTH keeps the full width of the layout and
 * scales the height by the same factor, FIT_CENTER_HEIGHT keeps the full height and scales the width
 * (the child stays centred by its constraints); any other type fills the layout and leaves the fitting
 * to the player.
 */
object WalrusScaleHelper {

    @JvmStatic
    fun setAnimViewSizeForConstrainLayout(
        walrusView: IWalrusView,
        layout: ConstraintLayout,
        animView: View,
        realWidth: Int,
        realHeight: Int
    ) {
        val lp = animView.layoutParams ?: return
        val width = layout.measuredWidth
        val height = layout.measuredHeight
        when (walrusView.getScaleType()) {
            WalrusScaleType.FIT_CENTER_WIDTH.nativeInt -> {
                if (realWidth <= 0 || width <= 0) return
                lp.width = width
                lp.height = (realHeight * (width.toFloat() / realWidth)).toInt()
            }
            WalrusScaleType.FIT_CENTER_HEIGHT.nativeInt -> {
                if (realHeight <= 0 || height <= 0) return
                lp.width = (realWidth * (height.toFloat() / realHeight)).toInt()
                lp.height = height
            }
            else -> {
                lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
        }
        animView.layoutParams = lp
    }
}

package com.dorvinia.cylavik.common.base.views.widget.floatingx.assist

import android.view.Gravity

/**
 * Where a floating view sits in its container before it is dragged (written from its callers:
 * the mini players sit right at the top or bottom, the scope hints at the bottom centre).
 * [value] is the layout gravity the view is placed with.
 */
enum class FxGravity(val value: Int) {

    /** 靠右，靠上 */
    RIGHT_OR_TOP(Gravity.END or Gravity.TOP),

    /** 靠右，靠下 */
    RIGHT_OR_BOTTOM(Gravity.END or Gravity.BOTTOM),

    /** 靠下，居中 */
    BOTTOM_OR_CENTER(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL);

    /** True when the view is placed against the bottom edge (its y offset then counts upwards). */
    val isBottom: Boolean
        get() = value and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM
}

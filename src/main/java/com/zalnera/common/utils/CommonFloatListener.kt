/*
 * Callback contract reporting touch-down coordinates, and scroll positions with an anchor type and
 * a dragging flag.
 */
package com.zalnera.common.utils

interface CommonFloatListener {
    fun onScroll(
        anchorType: Int,
        x: Float,
        y: Float,
        dragging: Boolean = false
    )

    fun onDown(x: Float, y: Float)
}

/*
 * Callbacks for a floating view's touch-down and its position changes.
 */
package com.dorvinia.cylavik.livebusiness.common.utils

interface LiveFloatListener {

    fun onDown(x: Float, y: Float)

    fun onScroll(anchorType: Int, x: Float, y: Float, dragging: Boolean = false)
}

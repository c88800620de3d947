package com.dorvinia.cylavik.common.base.views.widget.floatingx.listener

import android.view.MotionEvent

/**
 * Touch callbacks of a floating view (written from its callers): [onDragIng] on each move while
 * the view is dragged, with the view's new x and y; [onUp] when the finger is lifted.
 */
interface IFxTouchListener {

    fun onDragIng(event: MotionEvent, x: Float, y: Float) {}

    fun onUp() {}
}

/*
 * A NestedScrollView whose touch scrolling can be switched off with setCanScroll; while it is off,
 * touch events are reported as unhandled and skip the scroll logic.
 */
package com.zentezo.zalnera.live.component.roomCastScreen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class ControlScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs) {

    /**
     * Starts true, so the view scrolls normally until told otherwise.
     */
    private var canScroll: Boolean = true

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!canScroll) return false
        return super.onTouchEvent(ev)
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }
}

/*
 * A frame layout that watches touches passing through it and reports a rightward swipe.
 * ACTION_DOWN records the start x. On each ACTION_MOVE, once the finger is more than
 * maxSwipeDistance right of that point, the listener fires and the event is not passed on.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class SwipeRightLayout @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    private var touchStartX = 0f
    private var maxSwipeDistance = 300f
    private var swipeListener: OnSwipeListener? = null

    fun interface OnSwipeListener {
        fun onSwipe()
    }

    fun setMaxSwipeDistance(distanceX: Float) {
        maxSwipeDistance = distanceX
    }

    fun setOnSwipeListener(listener: OnSwipeListener) {
        swipeListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x
            }

            MotionEvent.ACTION_MOVE -> {
                // With the default 300, a down at x=100 triggers on moves past x=400. Because
                // touchStartX is only reset on the next down, every later move past that point
                // fires the listener again.
                if (ev.x - touchStartX > maxSwipeDistance) {
                    swipeListener?.onSwipe()
                    // Returning without calling super means children never receive this move.
                    return false
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}

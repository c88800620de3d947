/*
 * A frame layout that sees touch events before its children and reports a rightward swipe once the
 * finger has moved more than a set horizontal distance from where it went down.
 */
package com.dorvinia.cylavik.livebusiness.live.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class SwipeRightLayout @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    private var downX = 0f
    private var maxSwipeDistance = 300f // 最大滑动距离
    private var swipeListener: OnSwipeListener? = null

    /**
     * With the default 300f, a finger down at x=50 fires onSwipe at x=351; that event and each
     * later move still past the threshold fire again and are not passed to children.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
        } else if (ev?.action == MotionEvent.ACTION_MOVE) {
            val moveX = ev.x - downX
            if (moveX > maxSwipeDistance) {
                swipeListener?.onSwipe()
                return false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // 设置滑动距离
    fun setMaxSwipeDistance(distanceX: Float) {
        this.maxSwipeDistance = distanceX
    }

    fun setOnSwipeListener(listener: OnSwipeListener) {
        this.swipeListener = listener
    }

    /**
     * Callback raised from dispatchTouchEvent on each qualifying move.
     */
    interface OnSwipeListener {
        fun onSwipe()
    }
}

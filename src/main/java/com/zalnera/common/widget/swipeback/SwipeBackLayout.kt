package com.zalnera.common.widget.swipeback

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * A layout whose first child can be swiped off to the right, as a back gesture. The listener
 * follows the swipe and is told at its end whether the child left (the screen should close) or
 * slid back. With swipeBackEnable false the layout passes every touch on.
 */
class SwipeBackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnSwipeBackListener {
        fun onViewPositionChanged(mView: View?, swipeBackFraction: Float, swipeBackFactor: Float)
        fun onViewSwipeFinished(mView: View?, isEnd: Boolean)
    }

    var swipeBackEnable: Boolean = true

    /** The part of the width past which a released swipe closes. */
    var swipeBackFactor: Float = 0.5f

    private var listener: OnSwipeBackListener? = null
    private var swipeBackFraction = 0f

    private val dragCallback: ViewDragHelper.Callback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            swipeBackEnable && child == getChildAt(0)

        override fun getViewHorizontalDragRange(child: View): Int = width

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            left.coerceIn(0, width)

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            swipeBackFraction = if (width == 0) 0f else left.toFloat() / width
            listener?.onViewPositionChanged(changedView, swipeBackFraction, swipeBackFactor)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val end = swipeBackFraction >= swipeBackFactor
            dragHelper.settleCapturedViewAt(if (end) width else 0, 0)
            invalidate()
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_IDLE) {
                listener?.onViewSwipeFinished(getChildAt(0), swipeBackFraction >= 1f)
            }
        }
    }

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, dragCallback)

    fun setSwipeBackListener(listener: OnSwipeBackListener?) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        swipeBackEnable && dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeBackEnable) {
            return super.onTouchEvent(event)
        }
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }
}

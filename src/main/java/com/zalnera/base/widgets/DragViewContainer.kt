package com.zalnera.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.min

/**
 * Container that can be dragged away: a vertical drag moves its content, and letting go past a
 * quarter of its height dismisses it; otherwise the content slides back. Taps and long presses are
 * passed on to the listener.
 */
class DragViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnDraggedContainerListener {
        fun dismiss(v: View)
        fun onDragged(progress: Float)
        fun onLongPress()
        fun onTap()
    }

    /** The dragged content: asked whether a move may drag the container, told when it does. */
    interface OnViewDraggableListener {
        fun onDrag(event: MotionEvent): Boolean
        fun intercept(intercepted: Boolean)
    }

    private var listener: OnDraggedContainerListener? = null
    private var draggableListener: OnViewDraggableListener? = null
    private var dispatchMode = false
    private var dragging = false
    private var downY = 0f

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener?.onTap()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            if (!dragging) listener?.onLongPress()
        }
    })

    fun setOnDraggedDismissListener(listener: OnDraggedContainerListener?) {
        this.listener = listener
    }

    fun setOnViewDraggableListener(listener: OnViewDraggableListener?) {
        draggableListener = listener
    }

    /** In dispatch mode a move drags the container only when the draggable listener allows it. */
    fun setDispatchMode(dispatch: Boolean) {
        dispatchMode = dispatch
    }

    fun isDragging(): Boolean = dragging

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.rawY
                dragging = false
                gestureDetector.onTouchEvent(ev)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A child handled this touch: the detector is cancelled, so neither its long-press
                // timer nor a tap fires for it.
                val cancel = MotionEvent.obtain(ev).apply { action = MotionEvent.ACTION_CANCEL }
                gestureDetector.onTouchEvent(cancel)
                cancel.recycle()
            }
            MotionEvent.ACTION_MOVE -> if (abs(ev.rawY - downY) > TOUCH_SLOP_DP * resources.displayMetrics.density &&
                (!dispatchMode || draggableListener?.onDrag(ev) != false)
            ) {
                dragging = true
                draggableListener?.intercept(true)
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                if (dragging || abs(dy) > TOUCH_SLOP_DP * resources.displayMetrics.density) {
                    dragging = true
                    moveContent(dy)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    if (progressOf(event.rawY - downY) > DISMISS_PROGRESS) {
                        listener?.dismiss(this)
                    } else {
                        moveContent(0f)
                    }
                }
                if (dragging) {
                    draggableListener?.intercept(false)
                }
                dragging = false
            }
        }
        return true
    }

    private fun progressOf(dy: Float): Float = if (height <= 0) 0f else min(1f, abs(dy) / height)

    private fun moveContent(dy: Float) {
        for (i in 0 until childCount) {
            getChildAt(i).translationY = dy
        }
        listener?.onDragged(progressOf(dy))
    }

    private companion object {
        const val TOUCH_SLOP_DP = 8
        const val DISMISS_PROGRESS = 0.25f
    }
}

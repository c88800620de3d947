/*
 * Scrolls a vertical list back to its first item while dropping touch input until the scroll, and
 * optionally the caller, is done. scrollToTop sets touchLocked, and both touch overrides then
 * refuse events. The lock is cleared in runWithLayoutSuppressed, either at once or when the caller
 * invokes the UnLocked handle it was given. The canScrollVertically override decides whether any
 * scroll is needed. It treats a first item resting at the top padding as already at the top.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class LiveHomeRecycleView : RecyclerView {
    // While set, touch events are swallowed (e.g. during a scroll back to the top)
    private var touchLocked = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Without a callback the touch lock is released at once; otherwise layout stays
    // suppressed until the callback calls unLocked()
    private fun runWithLayoutSuppressed(callback: ((UnLocked) -> Unit)?) {
        MethodTracer.i(11481)
        if (callback != null) {
            suppressLayout(true)
            // The caller owns this handle. Layout stays suppressed and touch stays locked until it
            // calls unLocked.
            callback.invoke(object : UnLocked {
                override fun unLocked() {
                    MethodTracer.i(11475)
                    suppressLayout(false)
                    touchLocked = false
                    MethodTracer.o(11475)
                }
            })
        } else {
            touchLocked = false
        }
        MethodTracer.o(11481)
    }

    /**
     * The lock is set before any check, so every path must reach runWithLayoutSuppressed to clear
     * it. An empty list, or one already at the top, goes there directly.
     */
    fun scrollToTop(needAnim: Boolean = true, callback: ((UnLocked) -> Unit)? = null) {
        MethodTracer.i(11479)
        touchLocked = true

        if (childCount > 0 && canScrollVertically(-1)) {
            if (needAnim) {
                smoothScrollToPosition(0)
            } else {
                // A jump completes synchronously, so the unlock path runs now and the scroll
                // listener below is skipped.
                scrollToPosition(0)
                runWithLayoutSuppressed(callback)
                MethodTracer.o(11479)
                return
            }

            // This path only runs for the animated case. The listener removes itself on the first
            // idle state, so the callback runs once, after the smooth scroll settles.
            addOnScrollListener(object : OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    MethodTracer.i(11474)
                    if (newState == SCROLL_STATE_IDLE) {
                        removeOnScrollListener(this)
                        runWithLayoutSuppressed(callback)
                    }
                    MethodTracer.o(11474)
                }
            })
            MethodTracer.o(11479)
            return
        }

        runWithLayoutSuppressed(callback)
        MethodTracer.o(11479)
    }

    // Reports no upward scroll once the first item is fully at the top
    override fun canScrollVertically(direction: Int): Boolean {
        MethodTracer.i(11478)
        val canScroll = super.canScrollVertically(direction)
        if (canScroll && direction < 0) {
            getChildAt(0)?.apply {
                // Example: with paddingTop 8, if adapter position 0 sits at top 8 or 12, this
                // returns false even when super reports true. scrollToTop then treats the list as
                // already at the top.
                if (getChildAdapterPosition(this) == 0 && top >= this@LiveHomeRecycleView.paddingTop) {
                    MethodTracer.o(11478)
                    return false
                }
            }
        }
        MethodTracer.o(11478)
        return canScroll
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        MethodTracer.i(11476)
        // The short circuit means that while locked, super never sees the event and false is
        // returned.
        val superDispatchTouchEvent = !touchLocked && super.dispatchTouchEvent(ev)
        MethodTracer.o(11476)
        return superDispatchTouchEvent
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        MethodTracer.i(11477)
        // While locked, the list never intercepts, so it cannot start a drag from a child's
        // gesture.
        val onInterceptTouchEvent = !touchLocked && super.onInterceptTouchEvent(e)
        MethodTracer.o(11477)
        return onInterceptTouchEvent
    }
}

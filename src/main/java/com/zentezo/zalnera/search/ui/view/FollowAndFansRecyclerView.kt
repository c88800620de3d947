/*
 * A RecyclerView that decides, gesture by gesture, whether its ancestors may intercept touches. On
 * down it blocks interception in every ancestor ViewGroup. On move it compares vertical and
 * horizontal travel from the down point. Once they differ by more than the touch slop, it keeps
 * blocking for mostly vertical drags and releases for mostly horizontal ones, so an enclosing
 * horizontal pager can take sideways swipes. Any other action releases. The decision is made
 * before the event reaches RecyclerView's own handling.
 */
package com.zentezo.zalnera.search.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 关注和粉丝列表 RecyclerView
 * 处理手势冲突：按滑动方向决定是否允许父布局拦截触摸事件。
 */
class FollowAndFansRecyclerView : RecyclerView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private var downX: Float = 0F
    private var downY: Float = 0F
    /**
     * The slop is read from ViewConfiguration on first use and then cached.
     */
    private val touchSlopLazy = lazy { ViewConfiguration.get(context).scaledTouchSlop }

    private val touchSlop: Int
        get() {
            MethodTracer.i(35529)
            val value = touchSlopLazy.value
            MethodTracer.o(35529)
            return value
        }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        MethodTracer.i(35530)
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                requestParentsDisallowIntercept(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val orgX = Math.abs(ev.x - downX)
                val orgY = Math.abs(ev.y - downY)
                // With slop 8 and a down at (0,0), a move to (30,5) gives 5-30 = -25, below -8, so
                // parents may intercept. A move to (3,20) gives 17, above 8, so they stay blocked.
                // A difference within ±8 keeps the previous choice.
                if (orgY - orgX > touchSlop || orgY - orgX < -touchSlop) {
                    if (orgY - orgX > 0) {
                        requestParentsDisallowIntercept(true)
                    } else {
                        requestParentsDisallowIntercept(false)
                    }
                }
            }
            else -> {
                // This covers up, cancel, pointer down/up and a null event, all of which hand
                // interception back to the parents.
                requestParentsDisallowIntercept(false)
            }
        }

        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        MethodTracer.o(35530)
        return dispatchTouchEvent
    }

    /**
     * Sends the request to each ancestor in turn, stopping at the first parent that is not a
     * ViewGroup, such as the view root.
     */
    private fun requestParentsDisallowIntercept(disallowIntercept: Boolean) {
        MethodTracer.i(35531)
        var parent: ViewParent? = parent
        while (parent is ViewGroup) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept)
            parent = parent.parent
        }
        MethodTracer.o(35531)
    }
}

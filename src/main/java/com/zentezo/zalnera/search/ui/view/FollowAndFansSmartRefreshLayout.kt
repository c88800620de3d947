/*
 * A SmartRefreshLayout that takes over nested gesture arbitration, applying the same rule as the
 * list view. A down blocks every ancestor from intercepting. A move measures absolute horizontal
 * and vertical distance from the stored down point. If vertical exceeds horizontal by more than
 * the slop, the block stays; if horizontal wins by more than the slop, the ancestors may intercept
 * again. Up, cancel and every other action release the ancestors. The super call runs afterwards,
 * so the refresh layout's own handling sees each event after the flags are set.
 */
package com.zentezo.zalnera.search.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 处理手势冲突：按滑动方向决定是否允许父布局拦截触摸事件。
 */
class FollowAndFansSmartRefreshLayout : SmartRefreshLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private var downX: Float = 0F
    private var downY: Float = 0F
    /**
     * The slop is computed once from the view's context on first access.
     */
    private val touchSlopLazy = lazy { ViewConfiguration.get(context).scaledTouchSlop }

    private val touchSlop: Int
        get() {
            MethodTracer.i(35534)
            val value = touchSlopLazy.value
            MethodTracer.o(35534)
            return value
        }

    /**
     * Walks the parent chain while it stays a ViewGroup and passes the same flag to each level.
     */
    private fun requestParentsDisallowIntercept(disallowIntercept: Boolean) {
        MethodTracer.i(35536)
        var parent: ViewParent? = parent
        while (parent is ViewGroup) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept)
            parent = parent.parent
        }
        MethodTracer.o(35536)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        MethodTracer.i(35535)
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                requestParentsDisallowIntercept(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val orgX = Math.abs(ev.x - downX)
                val orgY = Math.abs(ev.y - downY)
                // For example, with slop 10, a drag from (100,100) to (104,140) gives 40-4 = 36,
                // so the block stays. A drag to (160,106) gives 6-60 = -54, so the ancestors are
                // released. A drag to (108,112) gives 4, which changes nothing.
                if (orgY - orgX > touchSlop || orgY - orgX < -touchSlop) {
                    if (orgY - orgX > 0) {
                        requestParentsDisallowIntercept(true)
                    } else {
                        requestParentsDisallowIntercept(false)
                    }
                }
            }
            else -> {
                // A null event also lands here, because actionMasked is then null.
                requestParentsDisallowIntercept(false)
            }
        }
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        MethodTracer.o(35535)
        return dispatchTouchEvent
    }
}

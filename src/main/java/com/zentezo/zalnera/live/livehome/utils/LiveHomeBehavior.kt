/*
 * Limits how far an AppBarLayout header can expand during nested scrolling, using two flags and
 * the match height from the expand head view. With fullScroll set, every override defers to the
 * base AppBarLayout.Behavior unchanged. Otherwise, onStartNestedScroll declines unless limitScroll
 * is set. The two scroll callbacks route their vertical delta through clampDy and skip the base
 * call when it returns 0. setTopAndBottomOffset keeps the offset at or below minus the match
 * height. The flags are read on every callback, so changing them applies from the next event.
 */
package com.zentezo.zalnera.live.livehome.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeExpandHeadView
import kotlin.math.abs

/**
 * 首页AppBarLayout的滚动行为，可限制头部的展开范围
 */
@Suppress("UnstableApiUsage")
class LiveHomeBehavior(
    context: Context,
    attrs: AttributeSet?,
    private val expandHeadView: LiveHomeExpandHeadView
) : AppBarLayout.Behavior(context, attrs) {

    /**
     * When true, all four overrides forward their values unchanged and limitScroll is ignored.
     */
    var fullScroll = true
    /**
     * Only read while fullScroll is false, where false makes onStartNestedScroll decline and
     * clampDy return 0.
     */
    var limitScroll = false

    /**
     * @param dy 传入要触发的滚动值
     * @return 返回实际可以触发的滚动值
     */
    private fun clampDy(dy: Int): Int {
        MethodTracer.i(11634)
        if (!limitScroll) {
            MethodTracer.o(11634)
            return 0
        }
        // topAndBottomOffset is zero or negative as the header collapses, so scrollY is how far it
        // is collapsed.
        val scrollY = abs(topAndBottomOffset)
        var scrolledDy = dy
        val matchHeight = expandHeadView.getMatchHeight()
        // Example with matchHeight 200: offset -250 gives scrollY 250, and dy -60 would reach 190,
        // so the delta becomes 200 - 250 = -50 and stops exactly at the match height; positive dy
        // passes unchanged.
        if (scrollY + dy <= matchHeight && dy < 0) {
            scrolledDy = matchHeight - scrollY
        }
        MethodTracer.o(11634)
        return scrolledDy
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        MethodTracer.i(11632)
        if (!fullScroll) {
            val scrolledDy = clampDy(dy)
            // A zero delta skips the base call, so consumed stays untouched and the target view
            // keeps the whole scroll.
            if (scrolledDy != 0) {
                super.onNestedPreScroll(
                    coordinatorLayout,
                    child,
                    target,
                    dx,
                    scrolledDy,
                    consumed,
                    type
                )
            }
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
        MethodTracer.o(11632)
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ):Boolean {
        MethodTracer.i(11631)
        // Returning false means this behavior receives none of the later nested-scroll callbacks
        // for that gesture.
        var result = if (!fullScroll && !limitScroll) {
            false
        } else {
            super.onStartNestedScroll(
                parent,
                child,
                directTargetChild,
                target,
                nestedScrollAxes,
                type
            )
        }
        MethodTracer.o(11631)
        return result
    }

    override fun setTopAndBottomOffset(offset: Int):Boolean {
        MethodTracer.i(11635)
        // 非全屏滚动时，偏移量最多为 -matchHeight，头部保持收起
        if (fullScroll) {
            val result = super.setTopAndBottomOffset(offset)
            MethodTracer.o(11635)
            return result
        }
        // With matchHeight 200, a requested offset of -100 becomes -200, while -300 passes
        // unchanged.
        var result = super.setTopAndBottomOffset(offset.coerceAtMost(-expandHeadView.getMatchHeight()))
        MethodTracer.o(11635)
        return result
    }

    override fun onNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            type: Int,
    ) {
        MethodTracer.i(11633)
        if (!fullScroll) {
            // Only the unconsumed remainder is clamped; the other deltas are forwarded as
            // received.
            val scrolledDy = clampDy(dyUnconsumed)
            if (scrolledDy != 0) {
                super.onNestedScroll(
                    coordinatorLayout,
                    child,
                    target,
                    dxConsumed,
                    dyConsumed,
                    dxUnconsumed,
                    scrolledDy,
                    type
                )
            }
        } else {
            super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type
            )
        }
        MethodTracer.o(11633)
    }


}

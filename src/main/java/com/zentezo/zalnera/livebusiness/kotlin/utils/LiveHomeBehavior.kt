/*
 * AppBarLayout behavior whose nested scrolling switches between the stock behavior and a
 * restricted mode tied to LiveHomeExpandHeadView. With limitScroll true every callback defers to
 * the superclass; with it false, scrolling needs allowNestedScroll, each delta passes through
 * computeScrollDelta, and setTopAndBottomOffset clamps the offset to the head view's match height.
 */
package com.zentezo.zalnera.livebusiness.kotlin.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.zentezo.zalnera.livebusiness.kotlin.livehome.view.LiveHomeExpandHeadView

/**
 * limitScroll 为 false 时，AppBarLayout 的偏移不超过 LiveHomeExpandHeadView 的 matchHeight
 */
class LiveHomeBehavior
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    private val expandHeadView: LiveHomeExpandHeadView
) : AppBarLayout.Behavior(context, attrs) {

    // Only read in restricted mode; when false there, nested scrolls are refused and every delta
    // becomes 0.
    var allowNestedScroll: Boolean = false
    // True keeps stock AppBarLayout behavior; false enables the restrictions in the methods below.
    var limitScroll:Boolean = true

    // 计算限制后的滑动距离，为 0 时不滑动
    private fun computeScrollDelta(dy: Int): Int {
        if (!allowNestedScroll) {
            return 0
        }
        // The offset is zero or negative as the bar collapses, so its absolute value is the
        // collapsed distance.
        val topBottomOffset = Math.abs(topAndBottomOffset)
        val expandHeight = expandHeadView.getMatchHeight()
        // Example: offset -100, match height 300, dy -20 gives 80, which is at most 300 with dy
        // negative, so 200 is returned; any positive dy passes through unchanged.
        return if (topBottomOffset + dy <= expandHeight && dy < 0) {
            expandHeight - topBottomOffset
        } else dy
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        // Refused only in restricted mode without allowNestedScroll; stock mode and allowed
        // restricted mode both fall through to the superclass check.
        if (!limitScroll && !allowNestedScroll) {  // 不滑动时
            return false
        }
        return super.onStartNestedScroll(
            parent,
            child,
            directTargetChild,
            target,
            nestedScrollAxes,
            type
        )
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
        if (!limitScroll) {
            computeScrollDelta(dy).let {
                // A zero delta skips the superclass call, so the consumed array is left untouched
                // and the scroll stays with the child.
                if (it != 0) {
                    super.onNestedPreScroll(coordinatorLayout, child, target, dx, it, consumed, type)
                }
            }
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }

    }

    override fun setTopAndBottomOffset(offset: Int): Boolean {
        if (limitScroll) {  // 没有限制时，正常滑动
            return super.setTopAndBottomOffset(offset)
        }
        val expandHeight = expandHeadView.getMatchHeight()
        // Example: match height 300 and offset -450 becomes -300, so the bar never moves past the
        // head view's match height.
        return super.setTopAndBottomOffset(offset.coerceAtLeast(-expandHeight))
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        if(!limitScroll) {
            computeScrollDelta(dyUnconsumed).let {
                if (it != 0) {
                    super.onNestedScroll(
                        coordinatorLayout,
                        child,
                        target,
                        dxConsumed,
                        dyConsumed,
                        dxUnconsumed,
                        it,
                        type
                    )
                }
            }
        }else {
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
    }
}

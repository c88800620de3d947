/*
 * Non-scrolling layout manager that puts the chorus seats in a top row and all other seats in a
 * centred row below it. Each onLayoutChildren scraps every view and reads the current seats from
 * seatListProvider. It picks top-row indices by seat style, by the last remembered choice, or as
 * the first four. The remaining indices are then laid out starting at the height of the tallest
 * top item. The remembered choice lives in chorusSeatIndices and is dropped on detach or by
 * clearChorusSeats.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.seatStyle.SeatStyle
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zalnera.base.ext.getDp
import com.dorvinia.cylavik.lzlogan.Logz

import kotlin.math.max
import kotlin.math.min

/**
 * 合唱布局由两部分组成：
 * 1. 顶部的合唱麦位（根据 [seatListProvider] 提供的数据决定）。
 * 2. 其余的普通麦位，排在合唱麦位下方。
 *
 * 在发生变化时，布局会重新测量和布局子项。
 */
class LiveChorusLayoutManager(private val seatListProvider: () -> List<LiveFunSeat>) :
    RecyclerView.LayoutManager() {

    companion object {
        /**
         * Pixel sizes computed by getDp once, when the companion is initialised.
         */
        private var horizontalGap: Int =
            16.getDp()
        private var singleItemWidth: Int =
            84.getDp()
        private var minItemHeight: Int = 126.getDp()
        private var edgePadding: Int = 6.getDp()
        private var overlapGap: Int = 36.getDp()
    }

    // 上次布局时确定的合唱麦位下标
    private var chorusSeatIndices: MutableList<Int> = ArrayList()
    private var initialized = true
    private var enterAnimators: List<ObjectAnimator>? = null
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        MethodTracer.i(7598)
        val params = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        MethodTracer.o(7598)
        return params
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    /**
     * Lets RecyclerView measure itself by running this layout, so a wrap_content list takes its
     * size from the laid-out rows.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    /**
     * Forgetting the indices makes a re-attached list choose its top row afresh.
     */
    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        MethodTracer.i(7600)
        super.onDetachedFromWindow(view, recycler)
        chorusSeatIndices.clear()
        stopEnterAnimation()
        MethodTracer.o(7600)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        MethodTracer.i(7599)
        // We have nothing to show for an empty data set but clear any existing views
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            MethodTracer.o(7599)
            return
        }
        if (state.isPreLayout) {
            // Nothing to do during prelayout
            MethodTracer.o(7599)
            return
        }

        // Clear all attached views into the recycle bin
        detachAndScrapAttachedViews(recycler)
        val dataList = seatListProvider.invoke()
        val allIndices = dataList.indices
        var chorusIndices = dataList.mapIndexedNotNull { index, seat ->
            if (seat.seatStyle == SeatStyle.CHORUS_TOP_AT_MOST_3 || seat.seatStyle == SeatStyle.CHORUS_TOP_AT_LEAST_4) {
                index
            } else {
                null
            }
        }.toMutableList()
        val totalSize = dataList.size
        // When no seat has a chorus style, it reuses the last indices that are still inside the
        // list; failing that, it takes up to the first four and remembers them.
        if (chorusIndices.isEmpty()) {
            if (chorusSeatIndices.isNotEmpty()) {
                chorusIndices = chorusSeatIndices.filter { it < totalSize }.toMutableList()
            } else {
                chorusIndices = (0 until min(dataList.size, 4)).toMutableList()
                chorusSeatIndices = chorusIndices
            }
        } else {
            chorusSeatIndices = chorusIndices
        }
        val topCount = chorusIndices.size
        // Two or three top seats get the fixed width. One seat, or four or more, share the view
        // width, and a single seat counts as two, so it takes half.
        val needFixedWidth = topCount in 2..3
        val topItemWidth =
            if (needFixedWidth) singleItemWidth else width / chorusIndices.size.coerceAtLeast(2)
        // Three seats get half the gap. For example, 3 seats make a 3×84+2×18 = 288dp row starting
        // at (width−288dp)/2, and 2 seats make a 2×84+36 = 204dp row.
        val currentOverlapGap = if (chorusIndices.size == 3) overlapGap.div(2) else overlapGap
        var maxHeight = 0
        if (chorusIndices.isNotEmpty()) {
            val topTotalWidth =
                topItemWidth * chorusIndices.size + currentOverlapGap * (chorusIndices.size - 1)
            // In shared-width mode items sit edge to edge; a single half-width seat starts at
            // width/4, which centres it.
            var left = if (needFixedWidth) {
                (width - topTotalWidth) / 2
            } else {
                ((width - topItemWidth * chorusIndices.size) / 2).coerceAtLeast(0)
            }
            val topChildren = mutableListOf<View>()
            chorusIndices.forEach { position ->
                val view = recycler.getViewForPosition(position)
                addView(view)
                measureChild(view, topItemWidth)
                val w = getDecoratedMeasuredWidth(view)
                // Each top item is laid out at least minItemHeight tall, and the tallest one sets
                // where the lower row starts.
                val h =
                    getDecoratedMeasuredHeight(view).coerceAtLeast(minItemHeight)
                maxHeight = max(maxHeight, h)
                layoutDecoratedWithMargins(view, left, 0, left + w, h)
                left += if (needFixedWidth) w + currentOverlapGap else w
                topChildren.add(view)
            }
        }
        val lastIndices =
            (allIndices - chorusIndices.toSet())
        if (lastIndices.isEmpty()) {
            MethodTracer.o(7599)
            return
        }
        val childSize = 48.getDp()
        val (finalH, finalLeft) = run {
            val totalGap = horizontalGap * (lastIndices.size - 1)
            val totalContentWidth = totalGap + lastIndices.size * childSize + edgePadding * 2
            // If the lower row fits with 16dp gaps, or has one item, it keeps that gap and no edge
            // padding. Otherwise the gap shrinks so the row plus 6dp on each side fills the width.
            // Example at 360dp wide: 6 seats need 380dp, so the gap becomes (360−288−12)/5 = 12dp.
            if (totalContentWidth < width || lastIndices.size <= 1) {
                horizontalGap to 0
            } else {
                val lastAvailableSpace =
                    width - lastIndices.size * childSize - (edgePadding * 2)
                (if (lastIndices.size > 1) lastAvailableSpace / (lastIndices.size - 1) else 0) to edgePadding
            }
        }
        val lastTotalWidth =
            lastIndices.size * childSize + (lastIndices.size - 1) * finalH + finalLeft * 2
        // Continuing the example, the row is 288+60+12 = 360dp, so the first item starts at 0+6dp.
        // Four seats fit at 16dp gaps, giving 240dp and a start of 60dp.
        var leftP = ((width - lastTotalWidth) / 2).coerceAtLeast(0) + finalLeft
        lastIndices.forEach { position ->
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChild(view, childSize)
            val w = getDecoratedMeasuredWidth(view)
            // Lower items sit directly under the tallest top item and keep their own measured
            // height.
            layoutDecoratedWithMargins(
                view, leftP, maxHeight, leftP + w,
                maxHeight + getDecoratedMeasuredHeight(view)
            )
            leftP += w + finalH
        }
        MethodTracer.o(7599)
    }

    /**
     * Width is forced to exactly itemWidth without subtracting decoration insets. Height follows
     * the child's own layout height, with no limit from the parent.
     */
    private fun measureChild(child: View, itemWidth: Int) {
        MethodTracer.i(7602)
        val lp = child.layoutParams as RecyclerView.LayoutParams
        val insets = Rect()
        calculateItemDecorationsForChild(child, insets)
        val vInset = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin
        val widthSpec =
            View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY)
        // 使用子视图自身请求的高度（WRAP_CONTENT 或明确值）
        val heightSpec = ViewGroup.getChildMeasureSpec(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), vInset, lp.height
        )
        child.measure(widthSpec, heightSpec)
        MethodTracer.o(7602)
    }

    /**
     * end() moves each animator to its final state before the list is dropped.
     */
    private fun stopEnterAnimation() {
        MethodTracer.i(7604)
        enterAnimators?.forEach {
            it.end()
        }
        enterAnimators = null
        Logz.tag("LiveChorusLayoutManager").i("stopEnterAnimation - animators = ${enterAnimators?.size}")
        MethodTracer.o(7604)
    }

    /**
     * Takes effect on the next onLayoutChildren, which then falls back to the first four seats if
     * none has a chorus style.
     */
    fun clearChorusSeats() {
        MethodTracer.i(7601)
        chorusSeatIndices.clear()
        MethodTracer.o(7601)
    }
}

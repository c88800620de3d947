/*
 * Extensions that read the visible adapter position range of a RecyclerView from its layout
 * manager, then use it either to refresh the visible rows or to tell a listener which
 * DevViewHolder rows are visible after scrolling. Both range getters return a (first, last) pair,
 * or null for an unsupported layout manager or a staggered grid with no spans.
 * notifyVisibleItemChanged builds on getVisiblePositions, while the scroll listener from
 * addItemVisibleListener builds on getCompletelyVisiblePositions. Every exit of each function
 * calls MethodTracer.o with the same id as the MethodTracer.i call at its entry.
 */
package com.zalnera.base.ext

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.bean.ItemVisibleBean
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.IRecyclerViewItemVisibleListener
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.MultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder

import android.app.Activity

/** 获取当前第一个可见 item 与最后一个完全可见 item 的区间 */
fun RecyclerView.getCompletelyVisiblePositions(): Pair<Int, Int>? {
    MethodTracer.i(17998)
    // GridLayoutManager is tested first because when takes the first match, and a
    // GridLayoutManager would also match the LinearLayoutManager branch; both branches read the
    // same two positions.
    return when (val lm = layoutManager) {
        is GridLayoutManager -> Pair(
            lm.findFirstVisibleItemPosition(),
            lm.findLastCompletelyVisibleItemPosition()
        )

        is LinearLayoutManager -> Pair(
            lm.findFirstVisibleItemPosition(),
            lm.findLastCompletelyVisibleItemPosition()
        )

        is StaggeredGridLayoutManager -> {
            // A staggered grid reports positions per span, so each array is sized to spanCount;
            // with zero spans there is nothing to read and the result is null.
            if (lm.spanCount > 0) {
                val firstCompletelyVisibleSpanPositions =
                    IntArray(lm.spanCount)
                val lastCompletelyVisibleSpanPositions = IntArray(lm.spanCount)
                // The start is the smallest first-visible position across spans and the end the
                // largest last-completely-visible one; an empty span reports NO_POSITION (-1),
                // which minOrNull keeps, so spans [-1, 4] give a start of -1.
                Pair(
                    lm.findFirstVisibleItemPositions(firstCompletelyVisibleSpanPositions)
                        ?.minOrNull()
                        ?: RecyclerView.NO_POSITION,
                    lm.findLastCompletelyVisibleItemPositions(
                        lastCompletelyVisibleSpanPositions
                    )
                        ?.maxOrNull()
                        ?: RecyclerView.NO_POSITION
                )
            } else {
                null
            }
        }

        else -> null
    }.also { MethodTracer.o(17998) }
}

/** 获取当前可见的 item 区间 */
fun RecyclerView.getVisiblePositions(): Pair<Int, Int>? {
    MethodTracer.i(17999)
    // Same as getCompletelyVisiblePositions, except that the end is the last partly visible
    // position and empty staggered spans are skipped for the start.
    return when (val lm = layoutManager) {
        is GridLayoutManager -> Pair(
            lm.findFirstVisibleItemPosition(),
            lm.findLastVisibleItemPosition()
        )

        is LinearLayoutManager -> Pair(
            lm.findFirstVisibleItemPosition(),
            lm.findLastVisibleItemPosition()
        )

        is StaggeredGridLayoutManager -> {
            if (lm.spanCount > 0) {
                val firstCompletelyVisibleSpanPositions =
                    IntArray(lm.spanCount)
                val lastCompletelyVisibleSpanPositions = IntArray(lm.spanCount)
                // Filtering negatives turns spans [-1, 4, 7] into a start of 4; if every span is
                // empty the filtered list is empty, minOrNull is null and the start falls back to
                // NO_POSITION.
                Pair(
                    lm.findFirstVisibleItemPositions(firstCompletelyVisibleSpanPositions)
                        ?.filter { it >= 0 }
                        ?.minOrNull()
                        ?: RecyclerView.NO_POSITION,
                    lm.findLastVisibleItemPositions(
                        lastCompletelyVisibleSpanPositions
                    )
                        ?.maxOrNull()
                        ?: RecyclerView.NO_POSITION
                )
            } else {
                null
            }
        }

        else -> null
    }.also { MethodTracer.o(17999) }
}

/** 刷新可见 item：[notifyPosition] 在可见区间内时只刷新该位置，否则刷新全部可见 item */
fun RecyclerView.notifyVisibleItemChanged(notifyPosition: Int = -1) {
    MethodTracer.i(18000)
    // Without an adapter or a layout manager there is nothing to notify.
    if (this.adapter.isNull() || this.layoutManager.isNull()) {
        MethodTracer.o(18000)
        return
    }
    // Work stops once a hosting FragmentActivity reports isDestroy(); a context that is not a
    // FragmentActivity is never checked.
    if ((context is FragmentActivity) && (context as Activity).isDestroy()) {
        MethodTracer.o(18000)
        return
    }
    val headerSize: Int
    val footSize: Int
    val adapter = adapter
    // Only LzMultipleItemAdapter supplies header and footer counts; any other adapter is treated
    // as having none.
    if (adapter is LzMultipleItemAdapter<*>) {
        headerSize = adapter.headerLayoutCount
        footSize = adapter.footerLayoutCount
    } else {
        headerSize = 0
        footSize = 0
    }
    val itemCount = adapter?.itemCount ?: 0
    // A null range from an unsupported or span-less layout manager ends the call without notifying
    // anything.
    val pair = getVisiblePositions() ?: run {
        MethodTracer.o(18000)
        return
    }
    // Worked example: a visible range of 0..9 with 1 header and 1 footer gives startIndex 1 and
    // endIndex 8.
    var startIndex = pair.first + headerSize
    val endIndex = pair.second - footSize
    // With notifyPosition 5 and the example range 1..8, only position 5 is changed; the default
    // -1, or any position outside 1..8, falls through to refreshing the whole range.
    if (notifyPosition >= 0 && startIndex <= notifyPosition && notifyPosition <= endIndex && startIndex < itemCount) {
        // 优先刷新自己
        adapter?.notifyItemChanged(notifyPosition)
    } else {
        // Notifies from startIndex up to endIndex inclusive but stops at itemCount; a negative
        // start, such as NO_POSITION with no headers, fails the 0..endIndex test at once, so
        // nothing is notified.
        while (startIndex in 0..endIndex && startIndex < itemCount) {
            adapter?.notifyItemChanged(startIndex)
            startIndex++
        }
    }
    MethodTracer.o(18000)
}

/**
 * The adapter argument only supplies headerLayoutCount for shifting positions; listener may be
 * null, in which case holders still get their onViewVisible or onViewInvisible calls.
 */
fun RecyclerView.addItemVisibleListener(
    adapter: MultipleItemAdapter<*, *>,
    listener: IRecyclerViewItemVisibleListener?
) {
    MethodTracer.i(17997)
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            MethodTracer.i(17880)
            super.onScrollStateChanged(recyclerView, newState)
            // Visible items are dispatched only on the change to idle, and before onState runs;
            // onState itself receives every state change, idle included.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                dispatchVisibleItems(recyclerView)
            }
            listener?.onState(newState)
            MethodTracer.o(17880)
        }

        private fun dispatchVisibleItems(recyclerView: RecyclerView) {
            MethodTracer.i(17882)
            // The range comes from the receiver of addItemVisibleListener while the children come
            // from the callback's recyclerView; with no range, no holder is touched and
            // onItemVisible is not called.
            val pair = this@addItemVisibleListener.getCompletelyVisiblePositions() ?: run {
                MethodTracer.o(17882)
                return
            }

            // Both min and max are shifted by the header count, and positions are compared as
            // adapter position minus header count.
            val min = pair.first - adapter.headerLayoutCount
            val max = pair.second - adapter.headerLayoutCount

            val childCount = recyclerView.childCount
            val list = ArrayList<ItemVisibleBean>()
            val noneList = ArrayList<ItemVisibleBean>()
            // Worked example: with 1 header and completely visible positions 3..7, min is 2 and
            // max is 6, so a child at adapter position 4 maps to 3 and falls inside the range.
            for (i in 0 until childCount) {
                val child = recyclerView.getChildAt(i)
                val childViewHolder = recyclerView.getChildViewHolder(child)
                // Children whose holder is not a DevViewHolder are skipped and appear in neither
                // list.
                if (childViewHolder is DevViewHolder<*>) {
                    val position = childViewHolder.adapterPosition - adapter.headerLayoutCount
                    // A negative max, as when nothing is completely visible, sends every holder to
                    // noneList; inside the range a holder counts as visible only if
                    // DensityUtils.isViewVisible also passes with 1f.
                    if (max >= 0 && min <= position && position <= max) {
                        if (DensityUtils.isViewVisible(
                                childViewHolder.itemView,
                                1f
                            )
                        ) {
                            childViewHolder.onViewVisible()
                            list.add(ItemVisibleBean(position, childViewHolder))
                        } else {
                            childViewHolder.onViewInvisible()
                            noneList.add(ItemVisibleBean(position, childViewHolder))
                        }
                    } else {
                        childViewHolder.onViewInvisible()
                        noneList.add(ItemVisibleBean(position, childViewHolder))
                    }
                }
            }
            // Each DevViewHolder child lands in exactly one of the two lists.
            listener?.onItemVisible(list, noneList)
            MethodTracer.o(17882)
        }

        // 无位移的滚动回调时也分发一次可见 item
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            MethodTracer.i(17881)
            super.onScrolled(recyclerView, dx, dy)
            if (dx == 0 && dy == 0) {
                dispatchVisibleItems(recyclerView)
            }
            MethodTracer.o(17881)
        }
    })
    MethodTracer.o(17997)
}

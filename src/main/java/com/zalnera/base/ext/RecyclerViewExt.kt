/*
 * Extension functions on RecyclerView that work out which adapter positions are on screen for
 * grid, linear and staggered layouts, refresh only the visible items, and report which item views
 * are fully visible. notifyItemChangedOnVisible builds on getItemVisibleRange, where partly shown
 * items count. The scroll listener from onRecyclerViewItemVisible builds on
 * getItemCompleteVisibleRange and shifts positions by the adapter's header count. Every return
 * path calls MethodTracer.o with the same id its function passed to MethodTracer.i.
 */
package com.zalnera.base.ext

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.bean.ItemVisibleBean
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.IRecyclerViewItemVisibleListener
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.MultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder

/**
 * Returns the first visible position, which may be only partly shown, paired with the last
 * completely visible position; null when there is no layout manager, the type is unsupported, or a
 * staggered grid has no spans.
 */
fun RecyclerView.getItemCompleteVisibleRange(): Pair<Int, Int>? {
    MethodTracer.i(52619);
    val layoutManager = layoutManager
    if (layoutManager is GridLayoutManager) {
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
        val result = Pair(firstVisibleItem, lastVisibleItem)
        MethodTracer.o(52619);
        return result
    } else if (layoutManager is LinearLayoutManager) {
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
        val result = Pair(firstVisibleItem, lastVisibleItem)
        MethodTracer.o(52619);
        return result
    } else if (layoutManager is StaggeredGridLayoutManager) {
        val count = layoutManager.spanCount
        if (count > 0) {
            val firstVisibleItems = IntArray(count)
            val lastVisibleItems = IntArray(count)
            val findFirstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(firstVisibleItems)
            // Per-span entries can be -1 for a span with nothing visible, so the minimum can be -1
            // here, e.g. spans [4, -1] give -1.
            val firstVisibleItem = findFirstVisibleItemPositions?.minOrNull() ?: -1
            val findLastVisibleItemPositions = layoutManager.findLastCompletelyVisibleItemPositions(lastVisibleItems)
            // The last position is the largest of the per-span values, e.g. [9, 7] gives 9.
            val lastVisibleItem = findLastVisibleItemPositions?.maxOrNull() ?: -1
            val result = Pair(firstVisibleItem, lastVisibleItem)
            MethodTracer.o(52619);
            return result
        }
    }
    MethodTracer.o(52619);
    return null
}

/**
 * Like getItemCompleteVisibleRange, except the last position also counts items that are only
 * partly shown.
 */
fun RecyclerView.getItemVisibleRange(): Pair<Int, Int>? {
    MethodTracer.i(52620);
    val layoutManager = layoutManager
    if (layoutManager is GridLayoutManager) {
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val result = Pair(firstVisibleItem, lastVisibleItem)
        MethodTracer.o(52620);
        return result
    } else if (layoutManager is LinearLayoutManager) {
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val result = Pair(firstVisibleItem, lastVisibleItem)
        MethodTracer.o(52620);
        return result
    } else if (layoutManager is StaggeredGridLayoutManager) {
        val count = layoutManager.spanCount
        if (count > 0) {
            val firstVisibleItems = IntArray(count)
            val lastVisibleItems = IntArray(count)
            val findFirstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(firstVisibleItems)
            // Negative per-span entries are dropped first, so [5, -1] gives 5; if every span is
            // negative the list is empty and the result falls back to -1.
            val firstVisibleItem = findFirstVisibleItemPositions?.filter { it >= 0 }?.minOrNull() ?: -1
            val findLastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(lastVisibleItems)
            val lastVisibleItem = findLastVisibleItemPositions?.maxOrNull() ?: -1
            val result = Pair(firstVisibleItem, lastVisibleItem)
            MethodTracer.o(52620);
            return result
        }
    }
    MethodTracer.o(52620);
    return null
}

/**
 * 只刷新可见的Item；position 在可见范围内时只刷新该Item
 */
fun RecyclerView.notifyItemChangedOnVisible(position: Int = -1) {
    MethodTracer.i(52621);
    // Nothing is notified without an adapter or layout manager, or once a FragmentActivity host is
    // destroyed.
    if (adapter.isNull() || this.layoutManager.isNull()) {
        MethodTracer.o(52621);
        return
    }
    val context: Context = context
    if (context is FragmentActivity && context.isDestroy()) {
        MethodTracer.o(52621);
        return
    }
    val adapter = adapter
    // Header and footer counts are only known for LzMultipleItemAdapter; any other adapter uses 0
    // for both.
    var mHeaderCount = 0
    var mFooterCount = 0
    if (adapter is LzMultipleItemAdapter<*>) {
        mHeaderCount = adapter.headerLayoutCount
        mFooterCount = adapter.footerLayoutCount
    }
    val count = adapter?.itemCount ?: 0
    val range = getItemVisibleRange()

    if (range != null) {
        // The start moves forward by the header count and the end moves back by the footer count,
        // e.g. visible 0..9 with 1 header and 2 footers becomes 1..7.
        var positionStart = range.first + mHeaderCount
        val positionEnd = range.second - mFooterCount
        // A non-negative position inside the range gets a single notification. With the default
        // -1, or a position outside the range, the whole range is refreshed instead.
        if (position >= 0) {
            if (positionStart <= position && position <= positionEnd) {
                if (positionStart < count) {
                    adapter?.notifyItemChanged(position)
                }
                MethodTracer.o(52621);
                return
            }
        }
        // The loop stops at the first of three cases: a negative start (e.g. -1 when nothing is
        // visible), passing positionEnd, or reaching itemCount.
        while (positionStart >= 0 && positionStart <= positionEnd && positionStart < count) {
            adapter?.notifyItemChanged(positionStart)
            positionStart += 1
        }
    }
    MethodTracer.o(52621);
}

/**
 * Each call adds another scroll listener. Exposure is computed when scrolling becomes idle, and on
 * onScrolled with dx and dy both 0, which RecyclerView dispatches after a layout pass without
 * scrolling.
 */
fun RecyclerView.onRecyclerViewItemVisible(
    adapter: MultipleItemAdapter<*, *>,
    itemVisibleListener: IRecyclerViewItemVisibleListener?
) {
    MethodTracer.i(52618);
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            MethodTracer.i(52615);
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                doItemExposure(recyclerView)
            }
            // onState receives every scroll-state change, after any exposure pass for the idle
            // state.
            itemVisibleListener?.onState(newState)
            MethodTracer.o(52615);
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            MethodTracer.i(52616);
            super.onScrolled(recyclerView, dx, dy)
            if (dx == 0 && dy == 0) {
                doItemExposure(recyclerView)
            }
            MethodTracer.o(52616);
        }

        private fun doItemExposure(recyclerView: RecyclerView) {
            MethodTracer.i(52617);
            // The range is read from the receiver RecyclerView, not from the callback parameter.
            // Both ends are shifted by headerLayoutCount into data positions.
            getItemCompleteVisibleRange()?.let { first ->
                var mPositionStart = first.first - adapter.headerLayoutCount
                var mPositionEnd = first.second - adapter.headerLayoutCount
                //自己计算Item是否可见
                val visibleItemCount = recyclerView.childCount
                val viewVisibleBeans = mutableListOf<ItemVisibleBean>()
                val viewInvisibleBeans = mutableListOf<ItemVisibleBean>()
                // Only attached children whose holder is a DevViewHolder are classified; other
                // children are skipped.
                for (i in 0 until visibleItemCount) {
                    val childViewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
                    if (childViewHolder is DevViewHolder<*>) {
                        val positionStart = childViewHolder.adapterPosition - adapter.headerLayoutCount
                        // A holder counts as visible only when it lies in the completely-visible
                        // range and ViewUtils.isViewVisibleHeightRatio passes for a ratio of 1. A
                        // negative end, e.g. when only a header is fully shown, marks every item
                        // invisible.
                        if (mPositionEnd >= 0 && mPositionStart <= positionStart && positionStart <= mPositionEnd) {
                            if (ViewUtils.isViewVisibleHeightRatio(childViewHolder.itemView, 1f)) {
                                childViewHolder.onViewVisible()
                                viewVisibleBeans.add(ItemVisibleBean(positionStart, childViewHolder))
                            } else {
                                childViewHolder.onViewInvisible()
                                viewInvisibleBeans.add(ItemVisibleBean(positionStart, childViewHolder))
                            }
                        } else {
                            childViewHolder.onViewInvisible()
                            viewInvisibleBeans.add(ItemVisibleBean(positionStart, childViewHolder))
                        }
                    }
                }
                // The listener gets both lists once per pass, even when both are empty.
                itemVisibleListener?.onItemVisible(viewVisibleBeans, viewInvisibleBeans)
            }
            MethodTracer.o(52617);
        }
    })
    MethodTracer.o(52618);
}

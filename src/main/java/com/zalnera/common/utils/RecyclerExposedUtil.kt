/*
 * Reports which rows of a vertical list are exposed once scrolling stops.
 * listenerVerticalItemExposedEvent attaches a scroll listener only when the layout manager is a
 * vertical LinearLayoutManager, and each time the scroll state returns to idle it runs
 * startExposed. That pass hands the callback the adapter position of each visible child whose
 * shown height passes ViewUtils.isViewVisibleHeightRatio with 0.8, so the same position may be
 * reported again after every stop.
 */
package com.zalnera.common.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.ViewUtils

/**
 * 监听列表的item曝光事件
 * <p>
 * exposedBlock 返回item的position
 */
fun RecyclerView.listenerVerticalItemExposedEvent(exposedBlock: (Int) -> Unit) {
    MethodTracer.i(48570)
    // With any other layout manager, or none attached yet, no listener is added, and a layout
    // manager set later is not picked up.
    if (layoutManager != null && layoutManager is LinearLayoutManager &&
        (layoutManager as LinearLayoutManager).orientation == RecyclerView.VERTICAL
    ) {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                MethodTracer.i(48568)
                super.onScrolled(recyclerView, dx, dy)
                MethodTracer.o(48568)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                MethodTracer.i(48569)
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    startExposed(exposedBlock)
                }
                MethodTracer.o(48569)
            }
        })
    }
    MethodTracer.o(48570)
}

/**
 * 对当前可见且显示高度超过80%的item回调曝光
 */
fun RecyclerView.startExposed(exposedBlock: (Int) -> Unit) {
    MethodTracer.i(48571)
    if (layoutManager != null && layoutManager is LinearLayoutManager) {
        val linearLayoutManager = this.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
        for (i in 0 until childCount) {
            val childViewHolder = getChildViewHolder(getChildAt(i))
            // Children that RecyclerView still holds outside the first-to-last visible range are
            // skipped.
            if (childViewHolder != null && firstVisibleItemPosition <= childViewHolder.position && childViewHolder.position <= lastVisibleItemPosition) {
                val view = linearLayoutManager.findViewByPosition(childViewHolder.position)
                if (ViewUtils.isViewVisibleHeightRatio(view, 0.8f)) {
                    exposedBlock(childViewHolder.position)
                }
            }
        }
    }
    MethodTracer.o(48571)
}

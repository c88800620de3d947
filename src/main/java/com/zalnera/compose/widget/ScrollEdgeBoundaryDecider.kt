/*
 * Allows SmartRefreshLayout's refresh and load-more only when a shared ScrollEdgeState marks the
 * matching edge. The content view it is passed is ignored.
 */
package com.zalnera.compose.widget

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider

/**
 * 列表滑动到顶或者底部，处理smartRefreshLayout的刷新和加载更多
 */
class ScrollEdgeBoundaryDecider(private val scrollEdgeState: ScrollEdgeState) :
    ScrollBoundaryDecider {
    /**
     * Returns isAtBottom as it stands at call time.
     */
    override fun canLoadMore(content: View?): Boolean {
        MethodTracer.i(49765)
        val atBottom = scrollEdgeState.isAtBottom
        MethodTracer.o(49765)
        return atBottom
    }

    /**
     * Returns isAtTop, so a pull-down refresh can start only when the list reports that it is at
     * its top.
     */
    override fun canRefresh(content: View?): Boolean {
        MethodTracer.i(49764)
        val atTop = scrollEdgeState.isAtTop
        MethodTracer.o(49764)
        return atTop
    }
}

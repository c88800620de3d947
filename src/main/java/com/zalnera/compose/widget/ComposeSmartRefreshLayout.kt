/*
 * Hosts a SmartRefreshLayout, with classic header and footer, inside a Compose tree through
 * AndroidView, and places Compose list content inside it. The list reports its top and bottom edge
 * flags into one remembered ScrollEdgeState. ScrollEdgeBoundaryDecider reads that state, so a pull
 * starts refresh or load-more only at the matching edge. Pulls are forwarded to onRefresh and
 * onLoadMore with the RefreshLayout, and onUpdate receives the inner layout on each update pass.
 */
package com.zalnera.compose.widget

import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.compose.ext.addComposeView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

@Composable
fun ComposeSmartRefreshLayout(
    modifier: Modifier = Modifier,
    enableRefresh: Boolean = true,
    enableLoadMore: Boolean = false,
    onRefresh: ((RefreshLayout) -> Unit)? = null,
    onLoadMore: ((RefreshLayout) -> Unit)? = null,
    onUpdate: ((SmartRefreshLayout?) -> Unit)? = null,
    listContent: @Composable LazyListState.() -> Unit
) {
    // The i and o calls with the same number bracket this function's body, and the factory and
    // update blocks each use their own pair.
    MethodTracer.i(49780)
    Box {
        // remember keeps one instance across recompositions, so the decider and the list callback
        // share it. Both flags start true, so both edges count as reached until the list first
        // reports.
        val scrollEdgeState = remember { ScrollEdgeState(true, true) }
        // The factory runs only when the view is created, so the flags and callbacks read in it
        // are those of that composition, while update runs again.
        AndroidView(
            factory = { context ->
                MethodTracer.i(49772)
                FrameLayout(context).apply {
                    // The two -1 arguments are MATCH_PARENT width and height, so the refresh
                    // layout fills the FrameLayout.
                    addView(
                        SmartRefreshLayout(context).apply {
                            setEnableRefresh(enableRefresh)
                            setEnableLoadMore(enableLoadMore)
                            setRefreshHeader(ClassicsHeader(context))
                            setRefreshFooter(ClassicsFooter(context))
                            setOnRefreshListener {
                                onRefresh?.invoke(it)
                            }
                            setOnLoadMoreListener() {
                                onLoadMore?.invoke(it)
                            }
                            // The decider answers the layout's edge checks from scrollEdgeState
                            // rather than from the content view.
                            setScrollBoundaryDecider(ScrollEdgeBoundaryDecider(scrollEdgeState))
                            addComposeView {
                                ComposeListContent(
                                    {
                                        // Each report overwrites both flags, and the next edge
                                        // check reads the new values.
                                        scrollEdgeState.isAtTop = it.isAtTop
                                        scrollEdgeState.isAtBottom = it.isAtBottom
                                    },
                                    { listContent(it) }
                                )
                            }
                        },
                        -1,
                        -1
                    )
                }.apply {
                    MethodTracer.o(49772)
                }
            },
            modifier = modifier.fillMaxSize(),
            update = { frameLayout ->
                MethodTracer.i(49776)
                onUpdate?.let {
                    // The refresh layout is the FrameLayout's only child, added in the factory.
                    // The as? cast yields null if the child is some other view, which is why
                    // onUpdate takes a nullable type.
                    val refreshLayout = frameLayout.getChildAt(0) as? SmartRefreshLayout
                    onUpdate(refreshLayout)
                }
                MethodTracer.o(49776)
            }
        )
    }
    MethodTracer.o(49780)
}

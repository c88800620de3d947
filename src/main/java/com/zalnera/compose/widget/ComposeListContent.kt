package com.zalnera.compose.widget

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow

/**
 * The list of [ComposeSmartRefreshLayout]: hands the list a remembered [LazyListState] and reports,
 * whenever it scrolls, whether it stands at its top and at its bottom edge.
 */
@Composable
fun ComposeListContent(
    onScrollEdge: (ScrollEdgeState) -> Unit,
    content: @Composable (LazyListState) -> Unit
) {
    val listState = rememberLazyListState()
    LaunchedEffect(listState) {
        snapshotFlow {
            ScrollEdgeState(!listState.canScrollBackward, !listState.canScrollForward)
        }.collect { onScrollEdge(it) }
    }
    content(listState)
}

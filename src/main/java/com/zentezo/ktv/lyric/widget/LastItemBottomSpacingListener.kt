package com.zentezo.ktv.lyric.widget

import android.view.ViewTreeObserver

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 最后一行底部间距设置监听器
 * 在容器高度确定后动态设置底部间距
 */
class LastItemBottomSpacingListener(
    private val lyricListView: LyricListView
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Fires on every global layout until the RecyclerView has a non-zero height; while height is 0
     * the listener stays registered and nothing changes.
     */
    override fun onGlobalLayout() {
        MethodTracer.i(45141)
        val recyclerView = lyricListView.getRecyclerView()
        val containerHeight = recyclerView.height.toFloat()

        if (containerHeight > 0) {
            // 动态设置底部间距为容器高度
            val itemDecoration = lyricListView.getItemDecoration()
            // The decoration leaves most of the container height below the last line, so it can
            // still scroll up to the top of the view.
            itemDecoration.setContainerHeight(containerHeight)

            // 强制重新布局以应用新的间距
            recyclerView.invalidateItemDecorations()

            // 移除监听器
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // 重置标志位
            lyricListView.setLastItemSpacingPending(false)

            lyricListView.log("延迟设置最后一行底部间距完成，容器高度: ${containerHeight}px")
        }
        MethodTracer.o(45141)
    }
}

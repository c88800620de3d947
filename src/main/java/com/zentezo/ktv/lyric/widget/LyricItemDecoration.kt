/*
 * Sets the vertical gaps around lyric rows in a RecyclerView: each row except the last gets
 * lineSpacing below it, and the last row gets a bottom gap of 90% of the container height, so it
 * can still scroll up into view. Because the gap for the last row depends on the item count, the
 * decoration remembers that count and re-invalidates all decorations when it changes, so a row
 * that stops being last gets normal spacing again.
 */
package com.zentezo.ktv.lyric.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 歌词行间距配置
 */
class LyricItemDecoration(
    private var lineSpacing:Float
) : RecyclerView.ItemDecoration() {

    /**
     * Nothing shown assigns this, so a lone item gets a top gap of 0.
     */
    private var firstItemTopOffset = 0
    /**
     * This stays 0 until setContainerHeight is called, so the last row has no extra gap until
     * then.
     */
    private var lastItemBottomOffset = 0f
    private var lastItemCount = -1

    /**
     * 设置容器高度，用于计算末项底部偏移
     */
    fun setContainerHeight(containerHeight: Float) {
        // A container height of 1000f gives a bottom gap of 900 pixels on the last row.
        lastItemBottomOffset =  containerHeight * 0.9f
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        MethodTracer.i(45109)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            MethodTracer.o(45109)
            return
        }

        // Pre-layout passes are skipped, and the first real count only replaces the -1 sentinel
        // without triggering an invalidation.
        if (!state.isPreLayout && state.itemCount != lastItemCount) {
            // 条目数变化时刷新已有项的偏移，使原末项恢复行间距
            if (lastItemCount != -1) {
                // The invalidation is posted so that it runs after the current layout pass rather
                // than from inside getItemOffsets.
                parent.post { parent.invalidateItemDecorations() }
            }
            lastItemCount = state.itemCount
        }

        val isFirst = position == 0
        val isLast = position == state.itemCount - 1

        when {
            isFirst && isLast -> {
                //只有一项
                outRect.set(0, firstItemTopOffset, 0, lastItemBottomOffset.toInt())
            }
            isLast -> {
                //末项
                outRect.set(0, 0, 0, lastItemBottomOffset.toInt())
            }
            else -> {
                // 其他项：使用行间距
                outRect.set(0, 0, 0, lineSpacing.toInt())
            }
        }
        MethodTracer.o(45109)
    }
}

/*
 * Adds spacing between the cells of a vertical GridLayoutManager grid so that each inner gap is
 * about rowSpace or columnSpace and outer edges get none. Each cell gives up the same total space,
 * so rows and columns keep equal sizes. Other layout managers and horizontal grids keep the
 * offsets set by super.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * rowSpace and columnSpace are pixel gaps between neighbouring rows and neighbouring columns.
 */
class GridInnerSpaceItemDecoration(private val rowSpace: Int = 0, private val columnSpace: Int = 0) :
        RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        MethodTracer.i(53876)
        super.getItemOffsets(outRect, view, parent, state)
        val manager = parent.layoutManager
        val childAdapterPosition = parent.getChildAdapterPosition(view) // item position
        val adapter = parent.adapter
        // Without an adapter there is no item count, so no spacing is applied.
        val itemCount = adapter?.itemCount ?: return MethodTracer.o(53876) // 获取总item数量

        when (manager) {
            is GridLayoutManager -> {
                if (manager.orientation == RecyclerView.VERTICAL) {
                    val spanCount = manager.spanCount
                    if (spanCount <= 0) return MethodTracer.o(53876)
                    val row = childAdapterPosition / spanCount //行
                    val column = childAdapterPosition % spanCount // 列
                    // This is the ceiling of itemCount / spanCount: 7 items in 3 spans gives (7 +
                    // 2) / 3 = 3 rows.
                    val rowCount: Int = if (itemCount % spanCount == 0) {
                        // 计算总行数
                        itemCount / spanCount
                    } else {
                        // 计算总行数
                        (itemCount + (spanCount - itemCount % spanCount)) / spanCount
                    }
                    if (rowCount <= 0) return MethodTracer.o(53876)

                    // With 3 rows and rowSpace 30, cRowSpace is 10, so rows get top/bottom 0/20,
                    // 10/10 and 20/0, which makes each gap 30.
                    val cRowSpace = rowSpace / rowCount
                    // A single row has no inner gap, so it gets no vertical offsets.
                    if (rowCount == 1) {
                        outRect.top = 0
                        outRect.bottom = 0
                    } else {
                        outRect.top = row * cRowSpace
                        outRect.bottom = (rowCount - row - 1) * cRowSpace
                    }

                    // This is the same split as for rows: 3 spans and columnSpace 30 give
                    // left/right 0/20, 10/10 and 20/0.
                    val cColSpace = columnSpace / spanCount
                    outRect.left = column * cColSpace
                    // item右间隔: 右侧剩余列数 * 单列间隔
                    outRect.right = (spanCount - column - 1) * cColSpace
                }
            }
        }
        MethodTracer.o(53876)
    }
}

/*
 * Splits a column gap evenly across the items of a grid and adds a bottom gap under every item. A
 * subclass supplies the column count through getSpanCount. Spacing defaults to 12 dp between rows
 * and 13 dp between columns.
 */
package com.zalnera.common.widget.view

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.common.base.utils.ViewUtils

/**
 * 网格列表的间距装饰，列数由子类提供
 */
@StabilityInferred(parameters = 0)
abstract class BaseGridItemDecoration constructor() : RecyclerView.ItemDecoration() {
    private var rowSpace = ViewUtils.dpToPx(12F)
    private var columnSpace = ViewUtils.dpToPx(13F)

    /**
     * These values are used as pixels, with no dp conversion.
     */
    constructor(rowSpace: Int, columnSpace: Int) : this() {
        this.rowSpace = rowSpace
        this.columnSpace = columnSpace
    }

    abstract fun getSpanCount(): Int

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        //这种方形的九宫格布局就可以摄用这种方式.
        val column =
            parent.getChildAdapterPosition(view) % getSpanCount() // item column

        //水平间距平分
        outRect.left = column * columnSpace / getSpanCount()
        // With 3 columns and a 30 px gap, columns get left and right offsets of 0 and 20, 10 and
        // 10, and 20 and 0. getSpanCount must not return 0.
        outRect.right = columnSpace - (column + 1) * columnSpace / getSpanCount()
        outRect.bottom = rowSpace
    }

}

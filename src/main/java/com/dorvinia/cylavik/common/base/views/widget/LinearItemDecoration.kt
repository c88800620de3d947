package com.dorvinia.cylavik.common.base.views.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a linear list: [dividingSize] between items, [headerSize] before the first and
 * [footerSize] after the last, along the list's orientation (left/right when horizontal, else
 * top/bottom).
 */
class LinearItemDecoration(
    private val dividingSize: Int,
    private val headerSize: Int = 0,
    private val footerSize: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val before = if (position == 0) headerSize else dividingSize
        val after = if (position == count - 1) footerSize else 0
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.set(before, 0, after, 0)
        } else {
            outRect.set(0, before, 0, after)
        }
    }
}

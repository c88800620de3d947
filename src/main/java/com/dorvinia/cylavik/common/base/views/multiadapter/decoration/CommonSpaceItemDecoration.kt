package com.dorvinia.cylavik.common.base.views.multiadapter.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * An even gap between the items of a list or grid, none at its outer edges. Built with a gap in dp
 * (`CommonSpaceItemDecoration(context, 10)`) or set later in px (`setSpace`). In a grid the columns
 * share the gaps so every cell keeps the same width; rows after the first get the gap above them.
 * Declared nowhere in the tree; written from its callers (sing tab, relation panel, music page).
 */
class CommonSpaceItemDecoration @JvmOverloads constructor(context: Context, spaceDp: Int = 0) :
    RecyclerView.ItemDecoration() {

    private var space: Int = Math.round(spaceDp * context.resources.displayMetrics.density)

    /** The gap in px. */
    fun setSpace(spacePx: Int) {
        space = spacePx
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        when (val manager = parent.layoutManager) {
            is GridLayoutManager -> {
                val spanCount = manager.spanCount
                val lookup = manager.spanSizeLookup
                val column = lookup.getSpanIndex(position, spanCount)
                val row = lookup.getSpanGroupIndex(position, spanCount)
                val vertical = manager.orientation == RecyclerView.VERTICAL
                val start = column * space / spanCount
                val end = space - (column + lookup.getSpanSize(position)) * space / spanCount
                if (vertical) {
                    outRect.left = start
                    outRect.right = end
                    outRect.top = if (row > 0) space else 0
                } else {
                    outRect.top = start
                    outRect.bottom = end
                    outRect.left = if (row > 0) space else 0
                }
            }
            is LinearLayoutManager -> {
                if (position > 0) {
                    if (manager.orientation == RecyclerView.VERTICAL) outRect.top = space else outRect.left = space
                }
            }
            else -> if (position > 0) outRect.top = space
        }
    }
}

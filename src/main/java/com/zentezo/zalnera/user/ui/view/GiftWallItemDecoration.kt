/*
 * Sets grid spacing for a gift wall in which high-value item views fill two columns. Each call
 * maps the adapter position to a virtual column using highValueCount, which grows as high-value
 * items are measured, so the offsets rely on positions arriving in ascending order.
 */
package com.zentezo.zalnera.user.ui.view

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.user.R
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.lzlogan.Logz

class GiftWallItemDecoration : RecyclerView.ItemDecoration() {

    private val vertical = DensityUtils.dpToPx(9f)
    private val horizontal = DensityUtils.dpToPx(9f)
    /**
     * Number of high-value items counted so far; nothing in this class resets it.
     */
    var highValueCount = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        MethodTracer.i(89234)
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val position = parent.getChildAdapterPosition(view)
            val isHigh = parent.adapter?.getItemViewType(position) == R.layout.item_gift_wall_high_value
            // high value items take two columns each
            val tempSpanIndex = if (position < highValueCount) {
                position * 2
            } else {
               highValueCount + position
            }
            if (isHigh) {
                // A position is counted only once, after tempSpanIndex is taken, so laying the
                // same item out again leaves the count unchanged.
                if (highValueCount <= position) highValueCount++
                if (position >= 2) {
                    outRect.top = vertical
                }
            }
            val spanIndex = tempSpanIndex % spanCount
            // The left share grows with the column so that the gaps stay equal. A two-wide cell
            // subtracts the share for spanIndex+2 on its right side.
            outRect.left = horizontal * spanIndex / spanCount
            if (isHigh) {
                outRect.right = horizontal - horizontal * (spanIndex + 2) / spanCount
            } else {
                outRect.right = horizontal - horizontal * (spanIndex + 1) / spanCount
            }
            if (tempSpanIndex >= spanCount) {
                outRect.top = vertical
            }
            Logz.tag("GiftWallSpace").d("postion = $position ,left = ${outRect.left} ,right = ${outRect.right}，top = ${outRect.top}, column = $spanIndex, spnanCount =$spanCount")
        }
        MethodTracer.o(89234)
    }

}

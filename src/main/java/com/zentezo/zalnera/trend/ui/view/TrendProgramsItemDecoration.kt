/*
 * Gives every item of a RecyclerView 12 dp of right spacing and leaves the other edges unchanged.
 */
package com.zentezo.zalnera.trend.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dpToPx

class TrendProgramsItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        MethodTracer.i(63832)
        // This applies to each item including the last, so the list also ends with 12 dp of
        // trailing space.
        outRect.right = 12.dpToPx()
        MethodTracer.o(63832)
    }
}

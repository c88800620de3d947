package com.zalnera.common.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout manager whose smooth scrolls go round the list (written for the knot from its
 * caller, the gift banner's award row): a target at or past the item count is taken modulo the
 * count, so a row that steps on by one position starts again from its first items.
 */
class LoopLinearLayoutManager(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun startSmoothScroll(smoothScroller: RecyclerView.SmoothScroller) {
        val count = itemCount
        if (count > 0 && smoothScroller.targetPosition >= count) {
            smoothScroller.targetPosition = smoothScroller.targetPosition % count
        }
        super.startSmoothScroll(smoothScroller)
    }
}

/*
 * Sets horizontal padding around seat cells in a RecyclerView, treating the adapter position
 * modulo 4 as the column. Offsets depend on whether FunModeManager reports mode seven. Outside
 * that mode, only the two inner columns get a 16dp gap toward the centre, and the outer columns
 * keep their incoming offsets.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.dorvinia.cylavik.common.base.utils.ViewUtils

/**
 * 按每行四个座位设置左右间距
 */
class FunSeatSpacingDecoration : RecyclerView.ItemDecoration() {
    
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        MethodTracer.i(8196)
        // The column index comes from the adapter position; for example, position 6 gives 6 % 4 =
        // 2, the third column. A view with no adapter position yields -1, no branch matches, and
        // outRect is left as given.
        val position = parent.getChildAdapterPosition(view) % 4
        when (position) {
            0 -> {
                // In mode seven, column 0 gets 16dp on its outer edge and 5dp toward column 1;
                // column 3 mirrors this.
                if (FunModeManager.getInstance().isModeSeven) {
                    outRect.right = ViewUtils.dpToPx(5f)
                    outRect.left = ViewUtils.dpToPx(16f)
                }
            }
            1 -> {
                if (FunModeManager.getInstance().isModeSeven) {
                    // Each inner column adds 23dp on its centre side in mode seven, so the middle
                    // gap is 46dp; otherwise it is 16dp each, 32dp in total.
                    outRect.right = ViewUtils.dpToPx(23f)
                } else {
                    outRect.right = ViewUtils.dpToPx(16f)
                }
            }
            2 -> {
                if (FunModeManager.getInstance().isModeSeven) {
                    outRect.left = ViewUtils.dpToPx(23f)
                } else {
                    outRect.left = ViewUtils.dpToPx(16f)
                }
            }
            3 -> {
                if (FunModeManager.getInstance().isModeSeven) {
                    outRect.right = ViewUtils.dpToPx(16f)
                    outRect.left = ViewUtils.dpToPx(5f)
                }
            }
        }
        MethodTracer.o(8196)
    }
}

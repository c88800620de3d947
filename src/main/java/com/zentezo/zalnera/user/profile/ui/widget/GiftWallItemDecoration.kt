/*
 * Adds spacing around items in a gift wall grid. Positions below highValueCount are treated as
 * high-value items that take two cells each. Each adapter position is mapped to a cell index, the
 * cell index gives a column, and the horizontal spacing is split so the cells in a row share it
 * evenly. The decoration updates highValueCount itself as high-value items are measured, so an
 * item's offsets depend on the calls made before it.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.lzlogan.Logz

class GiftWallItemDecoration : RecyclerView.ItemDecoration() {

    private val verticalSpacing = ViewUtils.dpToPx(9f)

    private val horizontalSpacing = ViewUtils.dpToPx(9f)

    /**
     * Number of high-value items seen so far. getItemOffsets only raises it, and only when a
     * high-value item's position is not below the current count.
     */
    var highValueCount: Int = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        MethodTracer.i(66520)
        val layoutManager = parent.layoutManager
        if(layoutManager is GridLayoutManager){
            val spnanCount = layoutManager.spanCount
            val position = parent.getChildAdapterPosition(view)
            val itemViewType = parent.adapter?.getItemViewType(position)
            val isHighValue = itemViewType ==  R.layout.user_profile_item_gift_wall_high_value
            // Cell index: items before highValueCount sit at position×2, and later ones at
            // position+highValueCount. For example, with two high-value items, position 1 maps to
            // cell 2 and position 2 maps to cell 4.
            var targetPositon = position
            if(targetPositon >= highValueCount) {
                targetPositon += highValueCount
            }else {
                targetPositon *=2
            }
            if(isHighValue) {
                if(highValueCount <= position) {
                    highValueCount++
                }
                if (position >=2){
                    outRect.top = verticalSpacing
                }
            }
            val column = targetPositon % spnanCount

            // Example with spanCount 4 and a spacing of 36 px: a normal item in column 1 gets left
            // 9 and right 36−18=18. A high-value item in column 0 gets left 0 and right 18.
            outRect.left = column * horizontalSpacing / spnanCount
            if (isHighValue) {
                outRect.right = horizontalSpacing - (column + 2) * horizontalSpacing / spnanCount
            }else {
                outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spnanCount
            }


            // Any cell past the first row gets top spacing.
            if (targetPositon >= spnanCount) {
                outRect.top = verticalSpacing
            }
            Logz.tag("GiftWallSpace").d(
                "postion = $position ,left = ${outRect.left} ,right = ${outRect.right}，" +
                        "top = ${outRect.top}, column = $column, spnanCount =$spnanCount"
            )
        }
        MethodTracer.o(66520)
    }
}

/*
 * Draws a flat bar under RecyclerView items. getItemOffsets reserves dividerHeight pixels below
 * each qualifying item, and onDraw paints a rectangle of that height into that gap, inset by the
 * parent's horizontal padding plus the two margins. Both methods ask shouldDrawDivider with the
 * last adapter position, so the reserved space and the painted bar always agree. The last item
 * gets a divider only when showLastItemDivider is set.
 */
package com.zalnera.common.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.color
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.commonbusiness.R

/**
 * 自定义 RecyclerView 分割线
 */
class CustomDividerItemDecoration(
    private val dividerHeight: Int = 1.dp,// 分割线高度，单位 px
    private val dividerColor: Int = R.color.nb_black_3.color,// 分割线颜色
    private val leftMargin: Int = 0,// 离左边的间距，单位 px
    private val rightMargin: Int = 0,// 离右边的间距，单位 px
    private val showLastItemDivider: Boolean = false, // 是否展示最后一项分割线
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        color = dividerColor
        isAntiAlias = true
    }


    /**
     * 是否分割线
     * @param position item 的 position，如果取不到，则传 -1
     * @param lastPosition 最后一项的 position（此参数只针对最后一项无需分割线这种情况）
     */
    private fun shouldDrawDivider(position: Int, lastPosition: Int): Boolean {
        // A view with no adapter position gets neither an offset nor a bar.
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        // With 5 items lastPosition is 4, so positions 0 to 3 qualify and 4 qualifies only when
        // showLastItemDivider is true.
        return showLastItemDivider || position < lastPosition
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        MethodTracer.i(48704)
        // 当前 item 的 position
        val itemPosition = parent.getChildAdapterPosition(view)
        if (!shouldDrawDivider(itemPosition, state.itemCount - 1)) {
            MethodTracer.o(48704)
            return
        }

        // Only the bottom edge is widened, and this is exactly the strip that onDraw fills.
        outRect.bottom = dividerHeight
        MethodTracer.o(48704)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        MethodTracer.i(48705)
        val left = parent.paddingLeft + leftMargin
        // The right edge mirrors the left one: parent width minus right padding minus rightMargin.
        val right = parent.width - parent.paddingRight - rightMargin
        val maxCount = state.itemCount - 1

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!shouldDrawDivider(parent.getChildAdapterPosition(child), maxCount)) {
                continue
            }
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // The bar starts below the child's bottom margin, inside the offset reserved by
            // getItemOffsets.
            val top = child.bottom + layoutParams.bottomMargin
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + dividerHeight).toFloat(), paint)
        }
        MethodTracer.o(48705)
    }
}

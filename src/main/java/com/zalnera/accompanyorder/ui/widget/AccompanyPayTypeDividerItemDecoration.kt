/*
 * Draws a horizontal line under each item of a vertical RecyclerView. getItemOffsets reserves
 * dividerHeight pixels below every item, and onDraw paints a filled rectangle into that gap, inset
 * by the parent's padding plus margin on each side.
 */
package com.zalnera.accompanyorder.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class AccompanyPayTypeDividerItemDecoration(
    private val dividerHeight: Int = 1,
    dividerColor: Int,
    private val margin: Int = 0
) : RecyclerView.ItemDecoration() {

    private val dividerPaint: Paint = Paint().apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        MethodTracer.i(42107)
        // The gap is also reserved below the last item, even though nothing is drawn there.
        outRect.bottom = dividerHeight
        MethodTracer.o(42107)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        MethodTracer.i(42108)
        val left = parent.paddingLeft + margin
        // With width 400, no padding and margin 16, the line spans x from 16 to 384.
        val right = parent.width - parent.paddingRight - margin
        // no divider is drawn below the last child
        for (i in 0 until parent.childCount - 1) {
            val child: View = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line starts below the child's bottom margin, inside the space that
            // getItemOffsets reserved.
            val top: Int = child.bottom + params.bottomMargin
            val bottom = top + dividerHeight
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), dividerPaint)
        }
        MethodTracer.o(42108)
    }
}

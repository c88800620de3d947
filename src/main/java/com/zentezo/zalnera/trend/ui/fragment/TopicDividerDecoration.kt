/*
 * Adds vertical spacing around each RecyclerView row and paints a thin line in the gap under every
 * visible child except the last. getItemOffsets reserves the space and onDraw paints into it
 * before the children draw, so both must use the same dividerSpacing for the line to fall inside
 * the gap.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.trend.R
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView

class TopicDividerDecoration(view: FadeRecyclerView) : RecyclerView.ItemDecoration() {

    private val dividerHeight = ViewUtils.dpToPx(1f)
    private val dividerSpacing = ViewUtils.dpToPx(12f)
    /**
     * The paint is created on first draw and takes its color from the context of the RecyclerView
     * given to the constructor.
     */
    private val dividerPaintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(view.context, R.color.nb_black_3)
        }
    }
    private val dividerPaint: Paint
        get() = dividerPaintLazy.value

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // 第一个项目不需要上边距
        if (position > 0) {
            outRect.top = dividerSpacing
        }

        // 最后一个项目需要底部边距
        if (position == parent.childCount - 1) {
            outRect.bottom = dividerSpacing
        } else {
            outRect.bottom = dividerSpacing
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.childCount <= 1) return

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        parent.children.forEachIndexed { index, view ->
            if (index != parent.childCount - 1) {
                // The line starts one spacing below the child, inside the combined gap. If
                // dpToPx(12f) gives 24 and dpToPx(1f) gives 2, a child ending at y=100 gets a line
                // from 124 to 126.
                val top = view.bottom + dividerSpacing
                val bottom = top + dividerHeight
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), dividerPaint)
            }
        }
    }
}

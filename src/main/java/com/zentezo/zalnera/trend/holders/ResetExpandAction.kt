/*
 * Undoes the collapsed state that ExpandTextRunnable sets. It hides the expand control, removes
 * the line limit, restores a top margin and sets the expand label text again.
 */
package com.zentezo.zalnera.trend.holders

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zalnera.base.ext.setGone
import kotlin.math.roundToInt

class ResetExpandAction(
    private val expand: TextView,
    private val content: TextView,
    private val trendContent: LinearLayout,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(93057)
        expand.setGone()
        content.maxLines = Int.MAX_VALUE
        val layout = trendContent.layoutParams as LinearLayout.LayoutParams
        // Converts 12 dp to pixels; for example, a density of 2.75 gives 33 px after rounding.
        layout.topMargin =
            (12 * context.resources.displayMetrics.density).roundToInt()
        expand.setText(R.string.str_expand)
        MethodTracer.o(93057)
    }
}

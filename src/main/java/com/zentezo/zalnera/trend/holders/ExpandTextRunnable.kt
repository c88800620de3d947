/*
 * Decides whether text is long enough to collapse. If it runs past maxLines, it shows the expand
 * control, limits the content to maxLines and sets the layout's top margin to zero; otherwise it
 * calls onNotExpandable.
 */
package com.zentezo.zalnera.trend.holders

import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setVisible

class ExpandTextRunnable(
    private val textView: TextView,
    private val maxLines: Int,
    private val expandView: TextView,
    private val contentView: TextView,
    private val layout: LinearLayout,
    private val onNotExpandable: () -> Unit
) : Runnable {
    override fun run() {
        MethodTracer.i(90794)
        // lineCount only has a value once the text is laid out. A count equal to maxLines counts
        // as not expandable.
        if (textView.lineCount > maxLines) {
            expandView.setVisible()

            contentView.maxLines = maxLines

            val layoutParams = layout.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = 0
        } else {
            onNotExpandable()
        }
        MethodTracer.o(90794)
    }
}

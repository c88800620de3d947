/*
 * Runnable that, when run, tells the callback whether the TextView has more lines than maxLines
 * and passes maxLines along; lineCount is read only at run time, so it reflects the layout at that
 * moment.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends

import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class ExpandableLineCountRunnable(
    private val callback: (Boolean, Int) -> Unit,
    private val textView: TextView,
    private val maxLines: Int,
) : Runnable {

    override fun run() {
        MethodTracer.i(94705)
        callback.invoke(textView.lineCount > maxLines, maxLines)
        MethodTracer.o(94705)
    }
}

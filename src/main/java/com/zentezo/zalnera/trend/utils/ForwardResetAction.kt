/*
 * Function object for the resetAction of ForwardExpandableRunnable: hides the expand label, lifts
 * the content's line limit and sets the label text back to the expand string.
 */
package com.zentezo.zalnera.trend.utils

import android.widget.TextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zalnera.base.ext.setGone

class ForwardResetAction(
    private val tvExpand: TextView,
    private val tvContent: TextView
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(39500)
        MethodTracer.i(39499)
        tvExpand.setGone()
        tvContent.maxLines = Int.MAX_VALUE
        tvExpand.setText(R.string.str_expand)
        MethodTracer.o(39499)
        MethodTracer.o(39500)
    }
}

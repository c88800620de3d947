/*
 * Adapts a page-selection callback. Invoking it hands the given per-page function to the layout's
 * onPageSelected handler, and does nothing when that handler is null.
 */
package com.zalnera.common.emotion

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class EmojiPageItemLayoutLambda3(
    private val layout: EmojiPageItemLayout
) : ((Int) -> Unit) -> Unit {

    override fun invoke(function: (Int) -> Unit) {
        MethodTracer.i(46292)
        val onPageSelected = layout.onPageSelected
        if (onPageSelected != null) {
            onPageSelected.invoke(function)
        }
        MethodTracer.o(46292)
    }
}

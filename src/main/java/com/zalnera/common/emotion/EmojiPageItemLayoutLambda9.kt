/*
 * Returns the layout's currentPage at each call, the same read as Lambda5 but under its own tracer
 * id.
 */
package com.zalnera.common.emotion

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class EmojiPageItemLayoutLambda9(
    private val layout: EmojiPageItemLayout
) : () -> Int {

    override fun invoke(): Int {
        MethodTracer.i(46304)
        val currentPage = layout.currentPage
        MethodTracer.o(46304)
        return currentPage
    }
}

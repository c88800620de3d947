/*
 * Supplies the layout's currentPage on demand, read fresh at every call rather than captured when
 * this object was built.
 */
package com.zalnera.common.emotion

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class EmojiPageItemLayoutLambda5(
    private val layout: EmojiPageItemLayout
) : () -> Int {

    override fun invoke(): Int {
        MethodTracer.i(46296)
        val currentPage = layout.currentPage
        MethodTracer.o(46296)
        return currentPage
    }
}

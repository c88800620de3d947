/*
 * Answers whether a given page is shown by delegating to layout.isPageShown, with tracer entry and
 * exit calls bracketing the lookup.
 */
package com.zalnera.common.emotion

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class EmojiPageItemLayoutLambda7(
    private val layout: EmojiPageItemLayout
) : (Int) -> Boolean {

    override fun invoke(page: Int): Boolean {
        MethodTracer.i(46300)
        val isPageShown = layout.isPageShown(page)
        MethodTracer.o(46300)
        return isPageShown
    }
}

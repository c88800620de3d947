/*
 * Returns the emoji count for a given page by delegating to layout.getEmojiCount, with
 * MethodTracer entry and exit marks around the lookup.
 */
package com.zalnera.common.emotion

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class EmojiPageItemLayoutLambda6(
    private val layout: EmojiPageItemLayout
) : (Int) -> Int {

    override fun invoke(page: Int): Int {
        MethodTracer.i(46298)
        val emojiCount = layout.getEmojiCount(page)
        MethodTracer.o(46298)
        return emojiCount
    }
}

/*
 * Forwards a clicked EmojiOption to the layout's onEmojiClick handler. The handler is read at each
 * call, so later reassignment takes effect, and a null handler drops the click.
 */
package com.zalnera.common.emotion

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.emotion.bean.EmojiOption

internal class EmojiPageItemLayoutLambda4(
    private val layout: EmojiPageItemLayout
) : (EmojiOption) -> Unit {

    override fun invoke(option: EmojiOption) {
        MethodTracer.i(46294)
        val onEmojiClick = layout.onEmojiClick
        if (onEmojiClick != null) {
            onEmojiClick.invoke(option)
        }
        MethodTracer.o(46294)
    }
}

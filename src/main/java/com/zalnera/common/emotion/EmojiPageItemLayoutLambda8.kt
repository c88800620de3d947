/*
 * Turns a clicked EmojiInfo into an EmojiOption and passes it to the layout's onEmojiClick
 * handler, skipping the call when no handler is set.
 */
package com.zalnera.common.emotion

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.emotion.bean.EmojiInfo
import com.zalnera.common.emotion.bean.EmojiOption

internal class EmojiPageItemLayoutLambda8(
    private val layout: EmojiPageItemLayout
) : (EmojiInfo) -> Unit {

    override fun invoke(info: EmojiInfo) {
        MethodTracer.i(46302)
        val onEmojiClick = layout.onEmojiClick
        if (onEmojiClick != null) {
            // The first constructor argument is always 0 on this path, unlike Lambda4, which
            // forwards an option built elsewhere.
            onEmojiClick.invoke(EmojiOption(0, info))
        }
        MethodTracer.o(46302)
    }
}

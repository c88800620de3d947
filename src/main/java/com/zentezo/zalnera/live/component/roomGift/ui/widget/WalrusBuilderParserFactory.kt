/*
 * Supplies a new config parser each time it is invoked, as a function object. Nothing is cached
 * between calls.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomGift.effect.impl.LiveBigEffectConfigParser

internal object WalrusBuilderParserFactory : () -> LiveBigEffectConfigParser {
    override fun invoke(): LiveBigEffectConfigParser {
        MethodTracer.i(4938)
        val create = create()
        MethodTracer.o(4938)
        return create
    }

    private fun create(): LiveBigEffectConfigParser {
        MethodTracer.i(4937)
        // A fresh instance per call, so callers do not share parser state.
        val parser = LiveBigEffectConfigParser()
        MethodTracer.o(4937)
        return parser
    }
}

/*
 * Matches callbacks whose result map carries type 29 and maps them to the settle-dismiss event.
 * parse ignores the context, channel and results it receives.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.type

class SoofunSettleDismissParser : IMiniGameParser {
    override fun isActive(
        channel: String?,
        results: Map<String, Any?>,
    ): Boolean {
        MethodTracer.i(43468)
        val type = results.type()
        val active =
            type != null && type == 29
        MethodTracer.o(43468)
        return active
    }

    override fun parse(
        context: MiniGameContext,
        channel: String?,
        results: Map<String, Any?>,
    ): MiniGameCallbackEvent {
        MethodTracer.i(43469)
        // The same event object is returned on every call, because it carries no payload.
        val instance = MiniGameCallbackEvent.SooFunSettleDismiss
        MethodTracer.o(43469)
        return instance
    }
}

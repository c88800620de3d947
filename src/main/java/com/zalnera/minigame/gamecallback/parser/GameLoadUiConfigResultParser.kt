/*
 * Recognises mg_common_game_load_config_ui_result callbacks and only logs their data payload.
 * parse always returns NONE and changes nothing in the context. The dispatch mode is the interface
 * default, and each method is bracketed by a MethodTracer.i and MethodTracer.o pair.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.dataJson
import com.zalnera.minigame.gamecallback.state

class GameLoadUiConfigResultParser : IMiniGameParser {
    override val dispatchMode: ParserDispatchMode
        get() {
            MethodTracer.i(43426)
            val dispatchMode = super.dispatchMode
            MethodTracer.o(43426)
            return dispatchMode
        }

    override fun isActive(
        channel: String?,
        results: Map<String, Any?>,
    ): Boolean {
        MethodTracer.i(43424)
        // Matching uses exact string equality, so any difference in case or spacing leaves the
        // parser inactive.
        val z = results.state() ==
            "mg_common_game_load_config_ui_result"
            MethodTracer.o(43424)
        return z
    }

    override fun parse(
        context: MiniGameContext,
        channel: String?,
        results: Map<String, Any?>,
    ): MiniGameCallbackEvent {
        MethodTracer.i(43425)
        // The payload is logged as raw text without being parsed; when dataJson() returns null the
        // string template prints "null".
        MiniGameLogServiceProvider.get().miniGameLog
            .i("ui_custom_config_result data=${results.dataJson()}")
        val miniGameCallbackEvent = MiniGameCallbackEvent.NONE
        MethodTracer.o(43425)
        return miniGameCallbackEvent
    }

    companion object {
    }
}

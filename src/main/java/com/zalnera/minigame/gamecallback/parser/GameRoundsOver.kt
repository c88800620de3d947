/*
 * Maps mg_common_game_rounds_over callbacks to the RoundsOver event without reading the payload or
 * touching the context. isActive decides purely from the state string. parse returns the same
 * RoundsOver value every time, so neither the data field nor the channel affects the result.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.state

/**
 * 游戏回合结束解析器（state: mg_common_game_rounds_over）
 *
 * 标准化后: [MiniGameCallbackEvent.RoundsOver]。
 */
class GameRoundsOver() : IMiniGameParser {
    override val dispatchMode: ParserDispatchMode
        get() {
            MethodTracer.i(43429)
            val dispatchMode = super.dispatchMode
            MethodTracer.o(43429)
            return dispatchMode
        }

    override fun isActive(
        channel: String?,
        results: Map<String, Any?>,
    ): Boolean {
        MethodTracer.i(43427)
        val z = results.state() == "mg_common_game_rounds_over"
        MethodTracer.o(43427)
        return z
    }

    override fun parse(context: MiniGameContext, channel: String?, results: Map<String, Any?>): MiniGameCallbackEvent {
        MethodTracer.i(43428)
        // Returned even when parse is called for a different state, because the state is not
        // checked again here.
        val miniGameCallbackEvent = MiniGameCallbackEvent.RoundsOver
        MethodTracer.o(43428)
        return miniGameCallbackEvent
    }

    companion object {
    }
}

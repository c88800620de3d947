/*
 * Turns mg_common_game_ui_custom_config callbacks into a UIConfigChanged event unless
 * gameInfo.isUMO() is true, in which case the result is NONE. The payload is never read: only the
 * state string and that flag decide the outcome.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.state

/**
 * 游戏 UI 配置解析器（state: mg_common_game_ui_custom_config）
 *
 * 标准化后: [MiniGameCallbackEvent.UIConfigChanged]。
 */
class GameUiConfigParser : IMiniGameParser {
    override val dispatchMode: ParserDispatchMode
        get() {
            MethodTracer.i(43435)
            val dispatchMode = super.dispatchMode
            MethodTracer.o(43435)
            return dispatchMode
        }

    override fun isActive(
        channel: String?,
        results: Map<String, Any?>,
    ): Boolean {
        MethodTracer.i(43433)
        val z = results.state() ==
            "mg_common_game_ui_custom_config"
            MethodTracer.o(43433)
        return z
    }

    override fun parse(context: MiniGameContext, channel: String?, results: Map<String, Any?>): MiniGameCallbackEvent {
        MethodTracer.i(43434)
        // The log line is written only on the branch that returns UIConfigChanged, so a callback
        // for an isUMO() game leaves nothing in the log.
        val miniGameCallbackEvent = if (!context.gameInfo.isUMO()) {
            MiniGameLogServiceProvider.get().miniGameLog.i("收到ui_custom_config")
            MiniGameCallbackEvent.UIConfigChanged
        } else {
            MiniGameCallbackEvent.NONE
        }
    MethodTracer.o(43434)
        return miniGameCallbackEvent
    }

    companion object {
    }
}

/*
 * Turns callbacks whose state is mg_common_alert into an alert-visibility event. isActive matches
 * only on the state string, and parse reads the JSON in the data field without checking the state
 * again. Each method wraps its body in a MethodTracer.i and MethodTracer.o pair with the same
 * number, and the o call comes just before the return.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.dataJson
import com.zalnera.minigame.gamecallback.state
import org.json.JSONObject

/**
 * 游戏弹窗显隐解析器（state: mg_common_alert）
 *
 * 标准化后: [MiniGameCallbackEvent.AlertChanged]。
 */
class GameAlertParser : IMiniGameParser {
    override val dispatchMode: ParserDispatchMode
        get() {
            MethodTracer.i(43416)
            // Returns the interface default unchanged; the override only adds the tracing calls
            // around it.
            val dispatchMode = super.dispatchMode
            MethodTracer.o(43416)
            return dispatchMode
        }

    override fun isActive(
        channel: String?,
        results: Map<String, Any?>,
    ): Boolean {
        MethodTracer.i(43414)
        val z = results.state() == "mg_common_alert"
            MethodTracer.o(43414)
        return z
    }

    override fun parse(
        context: MiniGameContext,
        channel: String?,
        results: Map<String, Any?>,
    ): MiniGameCallbackEvent {
        MethodTracer.i(43415)
        val data = results.dataJson()
        // Missing data and JSON that fails to parse both give NONE rather than an event.
        val miniGameCallbackEvent = if (data != null) {
            runCatching {
                val obj = JSONObject(data)
                val state = obj.optString("state", "")
                // This inner state field is separate from the outer callback state. It counts as
                // visible only when it equals "show" exactly, so "hide", "" or a missing key all
                // give AlertChanged(false).
                MiniGameCallbackEvent.AlertChanged(state == "show")
            }.getOrElse { MiniGameCallbackEvent.NONE }
        } else {
            MiniGameCallbackEvent.NONE
        }
    MethodTracer.o(43415)
            return miniGameCallbackEvent
    }

    companion object {
    }
}

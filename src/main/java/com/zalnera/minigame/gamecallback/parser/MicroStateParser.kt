/*
 * Turns the self-microphone state callback into a WerewolfDayNightChanged event: isActive matches
 * on state(results), and parse reads the state integer from the callback's JSON payload.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.dataJson
import com.zalnera.minigame.gamecallback.state
import org.json.JSONObject

/**
 * 自己的麦位状态回调，解析为狼人杀的日夜切换事件
 *
 * 数据形如 {"state": 3}，缺省时 state 为 3
 */
internal class MicroStateParser : IMiniGameParser {
    /**
     * This replaces the interface default of ASYNC, which the interface keeps for parsers that
     * need not update MiniGameContext in step.
     */
    override val dispatchMode: ParserDispatchMode
        get() = ParserDispatchMode.SYNC

    override fun isActive(channel: String?, results: Map<String, Any?>): Boolean {
        return state(results) == "mg_common_self_microphone"
    }

    override fun parse(context: MiniGameContext, channel: String?, results: Map<String, Any?>): MiniGameCallbackEvent {
        return dataJson(results)?.let { jsonString ->
            runCatching {
                val json = JSONObject(jsonString)
                // optInt falls back to 3 when "state" is absent or not numeric, while malformed
                // JSON throws and ends as NONE.
                val state = json.optInt("state", 3)
                MiniGameCallbackEvent.WerewolfDayNightChanged(state)
            }.getOrDefault(MiniGameCallbackEvent.NONE)
        } ?: MiniGameCallbackEvent.NONE
    }

    companion object
}

/*
 * Derives a game's maximum player count from mg_common_game_rule callbacks, using a fixed table
 * keyed first by game id and then by the gameMode.mode_ex value. On a match, parse writes the
 * count into context.gameInfo.gameMaxPlayNum and also returns it as GameMaxPlayerChanged. Games
 * missing from the table, bad JSON and unmapped modes all give NONE and leave gameMaxPlayNum
 * unchanged.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.dataJson
import com.zalnera.minigame.gamecallback.state
import org.json.JSONObject

/**
 * 游戏规则解析器（state: mg_common_game_rule）
 *
 * 根据 gameMode.mode_ex 映射当前游戏最大玩家数。
 * modeexMaxPlayerMap 第一层 key=gameId，第二层 key=mode_ex，value=最大玩家数。
 *
 * 标准化后: [MiniGameCallbackEvent.GameMaxPlayerChanged]；
 * 侧作用：写入 gameInfo.gameMaxPlayNum。
 */
class GameRuleParser : IMiniGameParser {
    override val dispatchMode: ParserDispatchMode
        get() {
            MethodTracer.i(43432)
            val dispatchMode = super.dispatchMode
            MethodTracer.o(43432)
            return dispatchMode
        }

    // 不同玩法解析回来的玩家上限不同，第一层map表示游戏id，第二层map表示不同的玩法
    private val modeexMaxPlayerMap: Map<Long, Map<Int, Int>> = mapOf(
        1739914495960793090 to mapOf(1 to 2, 2 to 4),
        1947922061064572929 to mapOf(1 to 3, 2 to 4),
        1472142747708284929 to mapOf(1 to 9, 2 to 12),
    )

    override fun isActive(
        channel: String?,
        results: Map<String, Any?>,
    ): Boolean {
        MethodTracer.i(43430)
        val z = results.state() == "mg_common_game_rule"
        MethodTracer.o(43430)
        return z
    }

    override fun parse(context: MiniGameContext, channel: String?, results: Map<String, Any?>): MiniGameCallbackEvent {
        MethodTracer.i(43431)
        // Games without a table entry return NONE before the payload is read at all.
        val modeexMap = modeexMaxPlayerMap[context.gameInfo.gameId]
        val miniGameCallbackEvent = if (modeexMap == null) {
            MiniGameCallbackEvent.NONE
        } else {
            val data = results.dataJson()
            if (data != null) {
                runCatching {
                    val dataObj = JSONObject(data)
                    val gameModeObj = dataObj.optJSONObject("gameMode")
                    // Example: for game id 1739914495960793090 and mode_ex 2 the lookup gives 4. A
                    // missing mode_ex reads as 0, which no inner map contains, so the result is
                    // NONE.
                    val maxPlayer = gameModeObj?.let { modeexMap[it.optInt("mode_ex")] }
                    if (maxPlayer != null) {
                        // The write happens only after a successful lookup; otherwise the previous
                        // value stays in place.
                        context.gameInfo.gameMaxPlayNum = maxPlayer
                        MiniGameCallbackEvent.GameMaxPlayerChanged(maxPlayer)
                    } else {
                        MiniGameCallbackEvent.NONE
                    }
                }.getOrElse { MiniGameCallbackEvent.NONE }
            } else {
                MiniGameCallbackEvent.NONE
            }
        }
    MethodTracer.o(43431)
        return miniGameCallbackEvent
    }

    companion object {
    }
}

/*
 * Maps the player-playing callback to a RoundIdChanged event holding the gameRoundId from the JSON
 * payload, without touching the context.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.dataJson
import com.zalnera.minigame.gamecallback.state
import org.json.JSONObject

/**
 * 游戏局 id 的变化
 */
internal class RoundIdParser : IMiniGameParser {
    override fun isActive(channel: String?, results: Map<String, Any?>): Boolean {
        return state(results) == "mg_common_player_playing"
    }

    override fun parse(context: MiniGameContext, channel: String?, results: Map<String, Any?>): MiniGameCallbackEvent {
        return dataJson(results)?.let { jsonString ->
            runCatching {
                val json = JSONObject(jsonString)
                // A missing gameRoundId yields an empty id, and the event is still sent. Only a
                // missing payload or unparsable JSON gives NONE.
                val gameRoundId = json.optString("gameRoundId", "")
                MiniGameCallbackEvent.RoundIdChanged(gameRoundId)
            }.getOrDefault(MiniGameCallbackEvent.NONE)
        } ?: MiniGameCallbackEvent.NONE
    }

    companion object
}

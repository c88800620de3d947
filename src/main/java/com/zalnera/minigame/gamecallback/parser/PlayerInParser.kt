/*
 * Reports whether a player is in the game. The uid comes from userId(results), not from the JSON,
 * and context.playerSeats is updated before PlayerInChanged is returned.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.dataJson
import com.zalnera.minigame.gamecallback.state
import com.zalnera.minigame.gamecallback.userId
import org.json.JSONObject

/**
 * 玩家是否在游戏中
 */
internal class PlayerInParser : IMiniGameParser {
    override fun isActive(channel: String?, results: Map<String, Any?>): Boolean {
        return state(results) == "mg_common_player_in"
    }

    override fun parse(context: MiniGameContext, channel: String?, results: Map<String, Any?>): MiniGameCallbackEvent {
        // Without a uid there is no key for the seat table, so parsing stops with NONE.
        val uid = userId(results) ?: return MiniGameCallbackEvent.NONE
        return dataJson(results)?.let { jsonString ->
            runCatching {
                val json = JSONObject(jsonString)
                val isIn = json.optBoolean("isIn", false)
                val seatIndex = json.optInt("seatIndex", -1)
                val isInGame: Boolean
                // Both conditions are needed. {"isIn":true} alone lets seatIndex default to -1,
                // which counts as out and removes the seat entry.
                if (isIn && seatIndex >= 0) {
                    context.playerSeats[uid] = seatIndex
                    isInGame = true
                } else {
                    context.playerSeats.remove(uid)
                    isInGame = false
                }
                MiniGameCallbackEvent.PlayerInChanged(uid, isInGame)
            }.getOrDefault(MiniGameCallbackEvent.NONE)
        } ?: MiniGameCallbackEvent.NONE
    }

    companion object
}

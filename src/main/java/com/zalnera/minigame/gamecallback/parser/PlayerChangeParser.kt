/*
 * Keeps context.playerSeats in step with seat-change callbacks. parse returns NONE on every path,
 * so the map update is its only effect.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.dataJson
import com.zalnera.minigame.gamecallback.state
import org.json.JSONObject

/**
 * 游戏中玩家的座位更换，只更新座位表，不产生事件。
 */
internal class PlayerChangeParser : IMiniGameParser {
    override fun isActive(channel: String?, results: Map<String, Any?>): Boolean {
        return state(results) == "mg_common_player_change_seat"
    }

    override fun parse(context: MiniGameContext, channel: String?, results: Map<String, Any?>): MiniGameCallbackEvent {
        return dataJson(results)?.let { jsonString ->
            runCatching {
                val json = JSONObject(jsonString)
                val uid = json.optString("uid", "")
                val seatIndex = json.optInt("currentSeatIndex", -1)
                // A non-negative seat with a uid is stored, e.g. {"uid":"a","currentSeatIndex":2}
                // maps "a" to 2. A missing or negative index, which defaults to -1, removes the
                // uid's entry.
                if (seatIndex >= 0) {
                    if (uid.isNotEmpty()) {
                        context.playerSeats[uid] = seatIndex
                    } else {
                        context.playerSeats.remove(uid)
                    }
                } else {
                    context.playerSeats.remove(uid)
                }
            }
            // This is returned whether or not the JSON parsed, since the runCatching result is
            // discarded.
            MiniGameCallbackEvent.NONE
        } ?: MiniGameCallbackEvent.NONE
    }

    companion object
}

/*
 * Converts a player icon position callback into an IconPositionChanged event. The payload's
 * position holds a center point plus width and height, and parse turns them into a RectF in the
 * same coordinates.
 */
package com.zalnera.minigame.gamecallback.parser

import android.graphics.RectF
import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.dataJson
import com.zalnera.minigame.gamecallback.state
import org.json.JSONObject

/**
 * 游戏中玩家头像的位置更新，x、y 为头像中心点
 */
internal class PlayIconPositionParser : IMiniGameParser {
    override fun isActive(channel: String?, results: Map<String, Any?>): Boolean {
        return state(results) == "mg_common_game_player_icon_position"
    }

    override fun parse(context: MiniGameContext, channel: String?, results: Map<String, Any?>): MiniGameCallbackEvent {
        return dataJson(results)?.let { jsonString ->
            runCatching {
                val json = JSONObject(jsonString)
                val uid = json.optString("uid")
                // A bare return here exits parse itself, because let and runCatching are inline.
                // optString yields an empty string for a missing uid, so that case also ends in
                // NONE.
                if (uid.isNullOrEmpty()) return MiniGameCallbackEvent.NONE
                val pos = json.optJSONObject("position") ?: return MiniGameCallbackEvent.NONE
                // getDouble throws when a key is missing or not numeric, and runCatching turns
                // that into NONE.
                val centerX = pos.getDouble("x")
                val centerY = pos.getDouble("y")
                val width = pos.getDouble("width")
                val height = pos.getDouble("height")
                val rect = RectF()
                // Example: x=100, y=50, width=40 and height=20 give left 80, right 120, top 40 and
                // bottom 60.
                rect.left = (centerX - width * 0.5).toFloat()
                rect.right = (rect.left + width).toFloat()
                rect.top = (centerY - height * 0.5).toFloat()
                rect.bottom = (rect.top + height).toFloat()
                MiniGameCallbackEvent.IconPositionChanged(uid, rect)
            }.getOrDefault(MiniGameCallbackEvent.NONE)
        } ?: MiniGameCallbackEvent.NONE
    }

    companion object
}

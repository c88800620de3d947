/*
 * Matches callbacks whose type(results) equals 30. It stores peopleNum as
 * context.gameInfo.gameMaxPlayNum and returns GameMaxPlayerChanged with the same number.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.dataJson
import com.zalnera.minigame.gamecallback.type
import org.json.JSONObject

/**
 * 游戏的最大人数
 */
internal class SooFunMaxPlayerParser : IMiniGameParser {
    override fun isActive(channel: String?, results: Map<String, Any?>): Boolean {
        return type(results) == 30
    }

    override fun parse(context: MiniGameContext, channel: String?, results: Map<String, Any?>): MiniGameCallbackEvent {
        return dataJson(results)?.let { jsonString ->
            runCatching {
                val json = JSONObject(jsonString)
                // A missing peopleNum defaults to 0, which is still written to the context and
                // sent. Malformed JSON leaves the context unchanged and gives NONE.
                val peopleNum = json.optInt("peopleNum", 0)
                context.gameInfo.gameMaxPlayNum = peopleNum
                MiniGameCallbackEvent.GameMaxPlayerChanged(peopleNum)
            }.getOrDefault(MiniGameCallbackEvent.NONE)
        } ?: MiniGameCallbackEvent.NONE
    }
}

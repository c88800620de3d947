/*
 * Records the background music and sound effect switches from type 21 callbacks into
 * context.gameInfo. No event is produced on any path.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zalnera.base.utils.SystemUtils
import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.dataJson
import com.zalnera.minigame.gamecallback.type
import org.json.JSONObject

/**
 * 游戏背景音乐与音效的开关状态
 */
internal class SooFunSoundParser : IMiniGameParser {
    override fun isActive(channel: String?, results: Map<String, Any?>): Boolean {
        return type(results) == 21
    }

    override fun parse(context: MiniGameContext, channel: String?, results: Map<String, Any?>): MiniGameCallbackEvent {
        // When SystemUtils.enabled is true, the payload is ignored and gameInfo keeps its previous
        // flags.
        if (SystemUtils.enabled) return MiniGameCallbackEvent.NONE
        return dataJson(results)?.let { jsonString ->
            runCatching {
                val json = JSONObject(jsonString)
                // Only the value 1 counts as on, and a missing key defaults to 1. For example,
                // {"bgmStatus":0} turns music off while effects stay on.
                val bgmStatus = json.optInt("bgmStatus", 1)
                val seStatus = json.optInt("seStatus", 1)
                context.gameInfo.gameBGMOpened = bgmStatus == 1
                context.gameInfo.gameEffectOpened = seStatus == 1
            }
            MiniGameCallbackEvent.NONE
        } ?: MiniGameCallbackEvent.NONE
    }

    companion object
}

/*
 * Matches callbacks whose type(results) equals 20 and answers each one with GameReady, without
 * reading any payload or touching the context.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.type

/**
 * 游戏加载完成、准备就绪
 */
internal class SoofunGameReadyParser : IMiniGameParser {
    override fun isActive(channel: String?, results: Map<String, Any?>): Boolean {
        return type(results) == 20
    }

    override fun parse(context: MiniGameContext, channel: String?, results: Map<String, Any?>): MiniGameCallbackEvent {
        return MiniGameCallbackEvent.GameReady
    }
}

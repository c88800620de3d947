/*
 * Stores the keyword sent with mg_common_key_word_to_hit callbacks into the game info shared
 * through the context. The only results are that write and a log line. parse always returns NONE,
 * so the caller gets no event from it, and gameInfo.mGameKeyword holds the most recent word
 * parsed.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.dataJson
import com.zalnera.minigame.gamecallback.state
import org.json.JSONObject

/**
 * 游戏关键词次信息解析器（state: mg_common_key_word_to_hit）
 *
 * 侧作用: 写入 gameInfo.mGameKeyword。
 */
class GameAsrParser : IMiniGameParser {
    override val dispatchMode: ParserDispatchMode
        get() {
            MethodTracer.i(43419)
            val dispatchMode = super.dispatchMode
            MethodTracer.o(43419)
            return dispatchMode
        }

    override fun isActive(
        channel: String?,
        results: Map<String, Any?>,
    ): Boolean {
        MethodTracer.i(43417)
        val z = results.state() == "mg_common_key_word_to_hit"
            MethodTracer.o(43417)
        return z
    }

    override fun parse(
        context: MiniGameContext,
        channel: String?,
        results: Map<String, Any?>,
    ): MiniGameCallbackEvent {
        MethodTracer.i(43418)
        val data = results.dataJson()
        if (data != null) {
            // runCatching swallows any exception from parsing and its result is discarded, so a
            // malformed payload leaves the previous keyword in place.
            runCatching {
                val obj = JSONObject(data)
                val gameInfo = context.gameInfo
                gameInfo.mGameKeyword =
                    obj.optString("word", "")
                MiniGameLogServiceProvider.get().miniGameLog
                    .i("收到游戏关键次信息：${gameInfo.mGameKeyword}")
            }
        }
        // Returned whether or not the keyword was updated.
        val miniGameCallbackEvent = MiniGameCallbackEvent.NONE
        MethodTracer.o(43418)
        return miniGameCallbackEvent
    }

    companion object {
    }
}

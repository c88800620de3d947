/*
 * Picks hint text out of public-message callbacks for one game id and posts it as a prompt event;
 * parse returns NONE in every case. parse first checks the game id, then requires message type 0,
 * then branches on how many segments the msg array holds. extractPhraseText turns each segment
 * into a string according to its phrase kind. The only outputs are the MiniGamePromptMsgEvent post
 * keyed by context.source and the log lines.
 */
package com.zalnera.minigame.gamecallback.parser

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.event.MiniGamePromptMsgEvent
import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.dataJson
import com.zalnera.minigame.gamecallback.state
import org.json.JSONObject

/**
 * 你画我猜提示语解析器（state: mg_common_public_message）
 *
 * 仅对 gameId == 1461228410184400899 生效；按消息段数（1 段或 3 段）解析 phrase 拼装提示语。
 *
 * 侧作用：经 [MiniGamePromptMsgEvent] post 提示语。
 */
class GameDrawGuessTipsParser : IMiniGameParser {
    override val dispatchMode: ParserDispatchMode
        get() {
            MethodTracer.i(43423)
            val dispatchMode = super.dispatchMode
            MethodTracer.o(43423)
            return dispatchMode
        }

    override fun isActive(
        channel: String?,
        results: Map<String, Any?>,
    ): Boolean {
        MethodTracer.i(43420)
        val z = results.state() == "mg_common_public_message"
            MethodTracer.o(43420)
        return z
    }

    override fun parse(
        context: MiniGameContext,
        channel: String?,
        results: Map<String, Any?>,
    ): MiniGameCallbackEvent {
        MethodTracer.i(43421)
        // The state string alone does not limit this to one game, so the id check comes before any
        // JSON work.
        if (context.gameInfo.gameId != 1461228410184400899L) {
            val miniGameCallbackEvent = MiniGameCallbackEvent.NONE
            MethodTracer.o(43421)
            return miniGameCallbackEvent
        }
        val data = results.dataJson()
        if (data != null) {
            runCatching {
                val dataJsonObj = JSONObject(data)
                // A missing type reads as -1 and, like every value other than 0, posts nothing.
                val type = dataJsonObj.optInt("type", -1)
                if (type == 0) {
                    val alertMsgArray = dataJsonObj.optJSONArray("msg")
                    if (alertMsgArray != null) {
                        // Arrays of any other length, including empty ones, are ignored.
                        if (alertMsgArray.length() == 1) {
                            val alertMsgObj = alertMsgArray.getJSONObject(0)
                            val alertMsg = extractPhraseText(alertMsgObj)
                            // Example: "小管家：提示：动物。" contains the marker and loses the prefix,
                            // becoming "提示：动物。". It is then posted as "提示：动物" without the final
                            // full stop.
                            if (alertMsg.contains("提示")) {
                                val tipMsg = alertMsg.replace("小管家：", "")
                                if (tipMsg.isNotEmpty()) {
                                    // removeSuffix drops only one trailing 。 and leaves the text
                                    // unchanged if it has none.
                                    val tipMsgPost = tipMsg.removeSuffix("。")
                                    MiniGamePromptMsgEvent.post(context.source, tipMsgPost)
                                }
                                MiniGameLogServiceProvider.get().miniGameLog
                                    .i("解析到的提示词 msg=$alertMsg")
                            }
                        } else if (alertMsgArray.length() == 3) { // 多段式需拼接第 2、3 段
                            // Segment 0 is skipped. getJSONObject throws if an element is not an
                            // object, and runCatching absorbs that, so nothing is posted.
                            val part1Obj = alertMsgArray.getJSONObject(1)
                            val part2Obj = alertMsgArray.getJSONObject(2)
                            val part1 = extractPhraseText(part1Obj)
                            val part2 = extractPhraseText(part2Obj)
                            if (part2.isNotEmpty()) {
                                // With part1 "A" and part2 "B" the posted prompt is "AB". An empty
                                // part1 still lets part2 be posted alone.
                                val combined = part1 + part2
                                MiniGamePromptMsgEvent.post(context.source, combined)
                                MiniGameLogServiceProvider.get().miniGameLog
                                    .i("解析到的提示词 msg=$combined")
                            }
                        }
                    }
                }
            }
        }
        val miniGameCallbackEvent = MiniGameCallbackEvent.NONE
        MethodTracer.o(43421)
        return miniGameCallbackEvent
    }

    /**
     * 从 phrase 对象抽取字符串：phrase==1 取 text.zh-CN，phrase==2 取 user.name，其他返回空串。
     */
    private fun extractPhraseText(
        phraseObj: JSONObject,
    ): String {
        MethodTracer.i(43422)
        // get throws when the phrase key is absent, which aborts the whole message inside the
        // caller's runCatching. The match is against Int values, so a phrase given as a string or
        // as 1.0 falls to the empty result.
        val text = when (phraseObj.get("phrase")) {
            1 -> {
                // get throws if the text key is missing, but a value that is not a JSON object
                // becomes "" through the safe cast.
                val textObj = phraseObj.get("text") as? JSONObject
                textObj?.optString("zh-CN", "") ?: ""
            }
            2 -> {
                val userObj = phraseObj.get("user") as? JSONObject
                userObj?.optString("name", "") ?: ""
            }
            else -> ""
        }
    MethodTracer.o(43422)
        return text
    }

    companion object {
    }
}

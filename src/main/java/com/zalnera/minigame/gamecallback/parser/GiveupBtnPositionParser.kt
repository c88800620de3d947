/*
 * Converts button-position callbacks for two states into a screen rectangle tagged with the button
 * it belongs to. toPositionType maps the state string to GIVEUP or DONE. isActive and parse both
 * use it, so they agree on which states are handled. parse reads position x and y as the button's
 * centre plus its width and height, validates them, and builds a Rect from the top-left and
 * bottom-right corners.
 */
package com.zalnera.minigame.gamecallback.parser

import android.graphics.Rect
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.WerewolfMicButtonPositionType
import com.zalnera.minigame.gamecallback.dataJson
import com.zalnera.minigame.gamecallback.state
import org.json.JSONObject

/**
 * 狼人放弃/完成按钮位置解析器（state: mg_common_giveup_btn_position / mg_common_done_btn_position）
 *
 * 位置 x,y 为中心点，换算为 Rect。
 * 标准化后: [MiniGameCallbackEvent.WerewolfMicButtonPositionChanged]。
 */
class GiveupBtnPositionParser : IMiniGameParser {
    override val dispatchMode: ParserDispatchMode
        get() {
            MethodTracer.i(43439)
            val dispatchMode = super.dispatchMode
            MethodTracer.o(43439)
            return dispatchMode
        }

    /**
     * Any other state, including null, maps to null, which makes isActive false and makes parse
     * return NONE.
     */
    private fun String?.toPositionType(): WerewolfMicButtonPositionType? {
        MethodTracer.i(43438)
        val werewolfMicButtonPositionType = when (this) {
            "mg_common_giveup_btn_position" -> WerewolfMicButtonPositionType.GIVEUP
            "mg_common_done_btn_position" -> WerewolfMicButtonPositionType.DONE
            else -> null
        }
    MethodTracer.o(43438)
        return werewolfMicButtonPositionType
    }

    override fun isActive(
        channel: String?,
        results: Map<String, Any?>,
    ): Boolean {
        MethodTracer.i(43436)
        val z = results.state().toPositionType() != null
    MethodTracer.o(43436)
        return z
    }

    override fun parse(context: MiniGameContext, channel: String?, results: Map<String, Any?>): MiniGameCallbackEvent {
        MethodTracer.i(43437)
        val type = results
            .state()
            .toPositionType()
        // Repeats the isActive test, so a direct call with an unrelated state still gives NONE.
        if (type == null) {
            val miniGameCallbackEvent = MiniGameCallbackEvent.NONE
        MethodTracer.o(43437)
            return miniGameCallbackEvent
        }
        val data = results.dataJson()
        if (data != null) {
            runCatching {
                val dataObj = JSONObject(data)
                val position = dataObj.optJSONObject("position")
                if (position != null) {
                    // A missing x or y defaults to -1 and a missing size to 0, so any absent field
                    // fails the range check below.
                    val x = position.optDouble("x", -1.0)
                    val y = position.optDouble("y", -1.0)
                    val width = position.optDouble("width", 0.0)
                    val height = position.optDouble("height", 0.0)
                    // Example: x=100, y=50, width=40, height=20 gives left 80 and top 40, hence
                    // Rect(80, 40, 120, 60).
                    if (x >= 0 && y >= 0 && width > 0 && height > 0) {
                        val left = x - width * 0.5
                        val top = y - height * 0.5
                        // A button whose centre is closer to the edge than half its size is
                        // rejected as NONE rather than clipped. For example, x=10 with width=40
                        // gives left -10.
                        if (left >= 0 && top >= 0) {
                            val changed = MiniGameCallbackEvent.WerewolfMicButtonPositionChanged(
                                type,
                                Rect(
                                    left.toInt(),
                                    top.toInt(),
                                    (left + width).toInt(),
                                    (top + height).toInt(),
                                ),
                            )
                            // runCatching is inline, so this return leaves parse itself.
                            // Exceptions from malformed JSON are swallowed, and control falls
                            // through to the NONE below.
                            MethodTracer.o(43437)
                            return changed
                        }
                    }
                }
            }
        }
        val miniGameCallbackEvent2 = MiniGameCallbackEvent.NONE
        MethodTracer.o(43437)
        return miniGameCallbackEvent2
    }
}

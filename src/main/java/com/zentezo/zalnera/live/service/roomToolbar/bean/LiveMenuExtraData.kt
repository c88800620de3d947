/*
 * A Serializable holder for two ids read from a toolbar menu item's JSON config, together with int
 * codes for menu actions. parseExtraData copies itemId and emotionId only when their keys are
 * present; otherwise the defaults of -1 and 0 remain.
 */
package com.zentezo.zalnera.live.service.roomToolbar.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.json.JSONObject
import java.io.Serializable

/**
 * 直播工具栏菜单项的额外配置数据
 */
class LiveMenuExtraData : Serializable {

    /**
     * A value of -1 means the JSON had no itemId that could be read.
     */
    public var itemId: Int = -1

    companion object {

        val LIVE_CONTROL_MORE_SEND_IMG = 0x01
        val LIVE_CONTROL_MORE_PERSONAL_DRESS = 0x01

        val LIVE_CONTROL_MORE_GUESS_GAME = 0x02

        val LIVE_CONTROL_MORE_DICE = 0x03

        val LIVE_CONTROL_MORE_EMOJI = 0x04

        val LIVE_CONTROL_MORE_SHARE = 0x05

        val LIVE_CONTROL_MORE_LIVE_INFO = 0x06

        val LIVE_CONTROL_MORE_PLAY = 0x07

        val LIVE_CONTROL_MORE_USER_LIST = 0x08

        val LIVE_CONTROL_MORE_OUT_BAN = 0x09

        val LIVE_CONTROL_MORE_NOTIFY_FAN = 0x0a

        val LIVE_CONTROL_MORE_MUSIC = 0x0b

        @Deprecated("已下架功能")
        val PLAYER_TOOLS_SETTING_ACTION = 0x10

        val LIVE_CONTROL_LIVE_MODE = 0x0d

        /**
         * This is the only const code here, so it is inlined at compile time; the other codes are
         * read through companion getters.
         */
        const val HEART_USER_SPACE_USER_MATCH = 0x11

        @JvmStatic
        public fun parseExtraData(json: JSONObject): LiveMenuExtraData {
            MethodTracer.i(16252)
            val ret = LiveMenuExtraData()
            try {
                // Keys are read in order. If itemId holds "abc", getInt throws, itemId stays -1,
                // and emotionId is never read even when it is valid.
                if (json.has("itemId")) { // 具体功能项id，如表情id
                    ret.itemId = json.getInt("itemId")
                }
                if (json.has("emotionId")) {
                    ret.emotionId = json.getInt("emotionId")
                }
            } catch (e: Throwable) {
                // 解析失败时保留已解析的值
            }
            MethodTracer.o(16252)
            return ret
        }
    }

    public var emotionId = 0 // 表情Id
}

/*
 * Turns a type 0 common message payload into a chat system message event, reading text from its
 * msg array through parseMsgTextVia. A one-element array is posted only if its text contains the
 * tag, with a fixed prefix removed. A three-element array posts the joined text of elements 1 and
 * 2. Other types or lengths, or a malformed payload, produce nothing, because runCatching swallows
 * the errors.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.roomChat.event.LiveChatSystemMsgEvent
import org.json.JSONObject

@Suppress("NOTHING_TO_INLINE")
internal inline fun parseCommonMsg(dataJson: String?, model: LiveMiniGameViewModel) {
    MethodTracer.i(94354)
    runCatching {
        val json = JSONObject(dataJson ?: "")
        if (json.optInt("type", -1) == 0) {
            val tag = "提示"
            val array = json.optJSONArray("msg")
            // array is null when msg is missing or is not an array, so both length checks fail.
            if (array?.length() == 1) {
                val str1 = array.getJSONObject(0)

                val content = model.parseMsgTextVia(str1)
                if (content.contains(tag)) {
                    val str2 = content.replace("小管家：", "")
                    if (str2.isNotEmpty()) {
                        // The trailing full-width period is dropped. The log below runs even when
                        // the stripped text was empty and nothing was posted.
                        LiveChatSystemMsgEvent.post(str2.removeSuffix("。"))
                    }
                    LiveRoomLogServiceProvider.miniGame.i("解析到的提示词 msg=$content")
                }
            } else if (array?.length() == 3) {
                // Element 0 is skipped; for example, texts "A" and "B" at indices 1 and 2 post
                // "AB".
                val str1 = array.getJSONObject(1)

                val contentStr1 = model.parseMsgTextVia(str1)
                val str2 = array.getJSONObject(2)
                val contentStr2 = model.parseMsgTextVia(str2)
                // Only the second text decides posting; an empty first text is allowed.
                if (contentStr2.isNotEmpty()) {
                    val content = "$contentStr1$contentStr2"
                    LiveChatSystemMsgEvent.post(content)
                    LiveRoomLogServiceProvider.miniGame.i("解析到的提示词 msg=$content")
                }
            }
        }
    }
    MethodTracer.o(94354)
}

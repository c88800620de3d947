/*
 * Holds one chat background option and builds it from either of two protocol background models,
 * wrapping each conversion in paired tracer enter and exit calls.
 */
package com.zalnera.social.biz.chat.models.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.assets.bean.LiveBackground
import com.dordalio.protocol.assets.model.ImChatBackground

data class ChatBgSettingItem(
    var bgId: Long,
    var name: String?,
    var thumbUrl: String?,
    var pagUrl: String?,
    var validMin: Int,
    var using: Boolean = false,
    var validTimeDesc: String = ""
) {
    companion object {
        const val UN_USE_BACKGROUND = -1L

        fun parseFrom(chatBg: ImChatBackground): ChatBgSettingItem {
            // The matching exit call sits in the also block, so it runs only after the item is
            // built and just before it is returned.
            MethodTracer.i(23003)
            // Every missing field falls back to zero, empty or false, so the item is never built
            // with nulls.
            return ChatBgSettingItem(chatBg.bgId ?: 0L, chatBg.name ?: "", chatBg.thumbUrl ?: "",
                chatBg.bgPag ?: "", chatBg.validTime ?: 0, chatBg.using ?: false, chatBg.validTimeDesc
                    ?: "")
                    .also { MethodTracer.o(23003) }
        }

        /**
         * This does the same mapping for a live background, except that validTimeDesc is not read
         * and stays at its empty default.
         */
        fun parseFrom(chatBg: LiveBackground): ChatBgSettingItem {
            MethodTracer.i(23004)
            return ChatBgSettingItem(chatBg.bgId ?: 0L, chatBg.name ?: "", chatBg.thumbUrl ?: "",
                chatBg.bgPag ?: "", chatBg.validTime ?: 0, chatBg.using ?: false)
                    .also { MethodTracer.o(23004) }
        }
    }
}

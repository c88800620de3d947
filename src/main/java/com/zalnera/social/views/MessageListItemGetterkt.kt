/*
 * Resets a chat list row before reuse by clearing its content background, applying the normal
 * margin for the message and then setting the room-interaction view, ignoring any exception.
 */
package com.zalnera.social.views

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.views.widget.MessageListItem
import io.rong.imlib.model.Message

object MessageListItemGetterkt {

    /**
     * 重置并设置消息列表 item 的视图
     */
    fun resetItemView(item: MessageListItem, message: Message) {
        MethodTracer.i(26395)
        // runCatching discards any exception, so a failing step leaves the remaining steps of the
        // reset undone.
        runCatching {
            item.clearContentBackground()
            item.setNormalContentMargin(message)

            // 嗨语房消息
            val msgContent = message.content
            item.setRoomInteractMsgView(message)
            msgContent
        }
        MethodTracer.o(26395)
    }


}

/*
 * Scrolls the chat to the given message by its uId, then dismisses the progress dialog once that
 * suspend call returns.
 */
package com.zalnera.social.biz.chat.views.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import io.rong.imlib.model.Message

/**
 * 查找并滚动到指定消息
 */
suspend fun CommonPrivateChatActivity.findAndScrollToReturnMessage(returnMessage: Message) {
    MethodTracer.i(25110)
    val msgId = returnMessage.uId
    findAndScrollToMessage(msgId, null)
    dismissProgressDialog()
    MethodTracer.o(25110)
}

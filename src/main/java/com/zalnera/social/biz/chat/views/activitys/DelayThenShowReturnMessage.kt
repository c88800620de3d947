/*
 * Waits 50 ms on the caller's context, then runs the message lookup and scroll on the main
 * dispatcher.
 */
package com.zalnera.social.biz.chat.views.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import io.rong.imlib.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 延迟一点 再去加载消息 展示
 *
 */
suspend fun CommonPrivateChatActivity.delayThenShowReturnMessage(returnMessage: Message) {
    MethodTracer.i(25114)
    // delay suspends without blocking the thread.
    delay(50)
    withContext(Dispatchers.Main) {
        findAndScrollToReturnMessage(returnMessage)
    }
    MethodTracer.o(25114)
}

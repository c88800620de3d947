/*
 * Wraps a system chat message in an event and posts it on the default EventBus for any registered
 * subscribers.
 */
package com.zentezo.zalnera.live.service.roomChat.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

class LiveChatSystemMsgEvent(val message: String) {
    companion object {
        fun post(msg: String) {
            MethodTracer.i(12768)
            EventBus.getDefault().post(LiveChatSystemMsgEvent(msg))
            MethodTracer.o(12768)
        }
    }
}

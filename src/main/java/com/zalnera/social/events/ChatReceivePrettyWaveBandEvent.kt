/*
 * Carries a received chat Message; the companion post builds one event from it and publishes it on
 * the default EventBus for subscribers.
 */
package com.zalnera.social.events

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import io.rong.imlib.model.Message
import org.greenrobot.eventbus.EventBus

class ChatReceivePrettyWaveBandEvent(val message: Message){
    companion object{
        fun post(message: Message) {
            MethodTracer.i(26022)
            EventBus.getDefault().post(ChatReceivePrettyWaveBandEvent(message))
            MethodTracer.o(26022)
        }
    }
}

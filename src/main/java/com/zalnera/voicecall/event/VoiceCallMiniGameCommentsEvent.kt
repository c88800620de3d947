/*
 * Wraps an optional extra string in an event and posts that event on the default EventBus through
 * the companion post helper.
 */
package com.zalnera.voicecall.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

class VoiceCallMiniGameCommentsEvent(val extra: String?) {
    companion object {
        fun post(extra: String?) {
            MethodTracer.i(29978)
            EventBus.getDefault().post(VoiceCallMiniGameCommentsEvent(extra))
            MethodTracer.o(29978)
        }
    }
}

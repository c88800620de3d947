/*
 * Field-less event that carries no data. The static post() sends a new instance to the default
 * EventBus, and @JvmStatic lets Java callers invoke it directly on the class.
 */
package com.zentezo.zalnera.live.service.roomSeat.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

class LiveSeatChangeEvent {

    companion object {
        @JvmStatic
        fun post() {
            MethodTracer.i(15485)
            EventBus.getDefault().post(LiveSeatChangeEvent())
            MethodTracer.o(15485)
        }
    }
}

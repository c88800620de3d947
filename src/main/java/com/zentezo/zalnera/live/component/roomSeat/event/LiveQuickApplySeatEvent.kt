/*
 * Event with a source string that defaults to empty, and a static helper that posts a new instance
 * to the default EventBus between MethodTracer calls.
 */
package com.zentezo.zalnera.live.component.roomSeat.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

class LiveQuickApplySeatEvent(
    val source : String = ""
) {
    companion object {
        @JvmStatic
        fun post(source : String = "") {
            MethodTracer.i(7265)
            EventBus.getDefault().post(LiveQuickApplySeatEvent(source))
            MethodTracer.o(7265)
        }
    }
}

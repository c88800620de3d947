/*
 * Posts a new LiveFunSeatApplySuccessEvent on the default EventBus through a Java-callable static
 * helper, between MethodTracer entry and exit calls.
 */
package com.zentezo.zalnera.live.component.roomSeat.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

class LiveFunSeatApplySuccessEvent{
    companion object{
        @JvmStatic
        fun post(){
            MethodTracer.i(7263)
            EventBus.getDefault().post(LiveFunSeatApplySuccessEvent())
            MethodTracer.o(7263)
        }
    }
}

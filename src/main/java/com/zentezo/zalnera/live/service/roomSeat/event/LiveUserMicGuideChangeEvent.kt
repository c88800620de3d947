/*
 * Field-less event with no payload. Each post() call sends a new instance to the default EventBus,
 * so subscribers learn only that it was posted.
 */
package com.zentezo.zalnera.live.service.roomSeat.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

class LiveUserMicGuideChangeEvent {

    companion object {
        /**
         * 记录麦位坐麦引导显示
         */
        @JvmStatic
        fun post() {
            MethodTracer.i(15487)
            EventBus.getDefault().post(LiveUserMicGuideChangeEvent())
            MethodTracer.o(15487)
        }
    }
}

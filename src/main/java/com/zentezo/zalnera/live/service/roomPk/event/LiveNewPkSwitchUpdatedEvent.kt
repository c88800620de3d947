/*
 * Defines an empty event class, and its companion post() sends a new instance on the default
 * EventBus to notify every subscriber of this type.
 */
package com.zentezo.zalnera.live.service.roomPk.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

class LiveNewPkSwitchUpdatedEvent {
    companion object {
        /**
         * 发送新PK开关更新事件
         */
        fun post() {
            MethodTracer.i(15154);
            EventBus.getDefault().post(LiveNewPkSwitchUpdatedEvent())
            MethodTracer.o(15154);
        }
    }
}

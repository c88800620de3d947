/*
 * Event carrying an order id; post wraps the id and delivers it through the default EventBus,
 * between MethodTracer calls.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import org.greenrobot.eventbus.EventBus

/**
 * <p> 下单完成事件 </p>
 */
class LiveInteractiveOrderCompleteEvent(val orderId: Long) {
    companion object {
        fun post(orderId: Long) {
            MethodTracer.i(14691)
            EventBus.getDefault().post(LiveInteractiveOrderCompleteEvent(orderId))
            MethodTracer.o(14691)
        }
    }

}

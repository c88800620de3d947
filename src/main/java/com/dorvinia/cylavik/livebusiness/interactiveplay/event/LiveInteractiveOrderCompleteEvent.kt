/*
 * Defines an event holding an order id, with a helper that posts it on the default EventBus.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.event

import org.greenrobot.eventbus.EventBus

/**
 * 订单完成事件
 */
class LiveInteractiveOrderCompleteEvent(val orderId: Long) {
    companion object {
        /**
         * 发送订单完成事件
         * @param orderId 订单ID
         */
        fun postOrderComplete(orderId: Long) {
            EventBus.getDefault().post(LiveInteractiveOrderCompleteEvent(orderId))
        }
    }
}

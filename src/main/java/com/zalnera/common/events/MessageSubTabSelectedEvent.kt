/*
 * Announces a message sub-tab switch by id; post wraps the given id in a new event and publishes
 * it on the default EventBus.
 */
package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import org.greenrobot.eventbus.EventBus

/**
 * 消息二级tab切换通知
 */
@StabilityInferred(parameters = 1)
class MessageSubTabSelectedEvent(val subTabId: String = "") {
    companion object {
        fun post(subTabId: String) {
            MethodTracer.i(46746)
            EventBus.getDefault().post(MessageSubTabSelectedEvent(subTabId))
            MethodTracer.o(46746)
        }
    }
}

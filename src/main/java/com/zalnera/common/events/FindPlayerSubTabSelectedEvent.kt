/*
 * Announces a sub-tab switch by id; the companion post wraps the given id in a new event and
 * publishes it on the default EventBus to subscribers of this type.
 */
package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import org.greenrobot.eventbus.EventBus

/**
 * 玩法二级tab切换通知
 */
@StabilityInferred(parameters = 1)
class FindPlayerSubTabSelectedEvent(val subTabId: String = "") {
    companion object {
        fun post(subTabId: String) {
            MethodTracer.i(46739)
            EventBus.getDefault().post(FindPlayerSubTabSelectedEvent(subTabId))
            MethodTracer.o(46739)
        }
    }
}

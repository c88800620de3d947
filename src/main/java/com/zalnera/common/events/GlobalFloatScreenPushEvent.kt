/*
 * Spreads a broadcast comment message app-wide: postEvent wraps the given protobuf comment in a
 * new event and publishes it on the default EventBus.
 */
package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

import org.greenrobot.eventbus.EventBus

/**
 * 全局的动态消息更新通知
 *
 */
@StabilityInferred(parameters = 1)
class GlobalFloatScreenPushEvent(val broadcastComment: LZModelsPtlbuf.broadcastComment) {

    companion object {
        /**
         * Subscribers receive the same comment object passed in here, inside the event.
         */
        fun postEvent(comment: LZModelsPtlbuf.broadcastComment) {
            MethodTracer.i(46740)
            EventBus.getDefault().post(GlobalFloatScreenPushEvent(comment))
            MethodTracer.o(46740)
        }
    }
}

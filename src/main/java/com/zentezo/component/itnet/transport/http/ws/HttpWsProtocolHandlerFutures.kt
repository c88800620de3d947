/*
 * Stores a per-task cancellation flag in the task's property map. Reading it gives true only when
 * the stored value equals Boolean true, so an absent or non-boolean value reads as false.
 */
@file:JvmName("HttpWsProtocolHandlerKt")

package com.zentezo.component.itnet.transport.http.ws

import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

var Task.futureCancelled: Boolean
    get() {
        MethodTracer.i(76822)
        val result = getProperty<Any?>("okhttp_future_cancelled") == true
        MethodTracer.o(76822)
        return result
    }
    set(value) {
        MethodTracer.i(76823)
        addProperty("okhttp_future_cancelled", value)
        MethodTracer.o(76823)
    }

/*
 * Holds a shared list of offline push interceptors and offers each message to them in registration
 * order until one returns true. The copy-on-write list lets callers add or remove interceptors
 * while a notification is iterating.
 */
package com.zentezo.component.basetool.push

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.CopyOnWriteArrayList

val interceptorList = CopyOnWriteArrayList<(bizType: String?, msg: String) -> Boolean>()

fun addOfflinePushMsgInterceptor(interceptor: (bizType: String?, msg: String) -> Boolean) {
    MethodTracer.i(83381)
    // The same interceptor reference is added only once.
    if (!interceptorList.contains(interceptor)) {
        interceptorList.add(interceptor)
    }
    MethodTracer.o(83381)
}

fun removeOfflinePushMsgInterceptor(interceptor: (bizType: String?, msg: String) -> Boolean) {
    MethodTracer.i(83382)
    interceptorList.remove(interceptor)
    MethodTracer.o(83382)
}

fun notifyOfflinePushMsg(bizType: String?, msg: String): Boolean {
    MethodTracer.i(83383)
    interceptorList.forEach {
        // Later interceptors are skipped once one claims the message. An empty list yields false.
        if (it(bizType, msg)) {
            MethodTracer.o(83383)
            return true
        }
    }
    MethodTracer.o(83383)
    return false
}

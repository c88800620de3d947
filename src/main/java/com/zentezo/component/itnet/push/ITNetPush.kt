package com.zentezo.component.itnet.push

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val BINDER_TYPE_PUSH = 0
private const val TAG = "PUSH:ITNetPush"

/**
 * Synchronized so two threads asking at once cannot each create and store a separate ITNetPush for
 * one identity.
 */
@Synchronized
fun ITNet.push(): ITNetPush {
    MethodTracer.i(73582)
    // One instance is cached per identity hash, so any ITNet with an equal identity shares it.
    val key = "ITNetPush_${identity.hashCode()}"
    val push = properties[key]
    return if (push != null && push is ITNetPush) {
        MethodTracer.o(73582)
        push
    } else {

        ITNetPush(identity).also {
            properties[key] = it
            MethodTracer.o(73582)
        }
    }
}

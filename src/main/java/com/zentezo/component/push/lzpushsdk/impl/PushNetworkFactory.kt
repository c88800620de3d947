/*
 * Function object that builds a new PushNetwork on every call, so despite the local name INSTANCE
 * nothing is cached.
 */
package com.zentezo.component.push.lzpushsdk.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object PushNetworkFactory : () -> PushNetwork {
    override operator fun invoke(): PushNetwork {
        MethodTracer.i(77919);
        val INSTANCE = PushNetwork()
        MethodTracer.o(77919);
        return INSTANCE
    }
}

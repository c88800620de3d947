/*
 * Creates an empty ConcurrentHashMap from String keys to IPushObserver values whenever invoked,
 * held in a singleton function object.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.push.aidl.IPushObserver
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.concurrent.ConcurrentHashMap

internal object PushObserverMapFactory : () -> ConcurrentHashMap<String, IPushObserver> {
    override fun invoke(): ConcurrentHashMap<String, IPushObserver> {
        MethodTracer.i(85214)
        val map = createMap()
        // Every invoke yields a separate map, so no state is shared.
        MethodTracer.o(85214)
        return map
    }

    private fun createMap(): ConcurrentHashMap<String, IPushObserver> {
        MethodTracer.i(85213)
        val map = ConcurrentHashMap<String, IPushObserver>()
        MethodTracer.o(85213)
        return map
    }
}

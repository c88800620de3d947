/*
 * Returns a fresh, empty ConcurrentHashMap from String keys to IConnStatusObserver values on every
 * invoke, wrapped as a no-argument function object.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.push.aidl.IConnStatusObserver
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.concurrent.ConcurrentHashMap

internal object ConnStatusObserverMapFactory : () -> ConcurrentHashMap<String, IConnStatusObserver> {
    override fun invoke(): ConcurrentHashMap<String, IConnStatusObserver> {
        MethodTracer.i(85197)
        val map = createMap()
        MethodTracer.o(85197)
        return map
    }

    private fun createMap(): ConcurrentHashMap<String, IConnStatusObserver> {
        MethodTracer.i(85196)
        // ConcurrentHashMap rejects null keys and values, so callers cannot store a null observer.
        val map = ConcurrentHashMap<String, IConnStatusObserver>()
        MethodTracer.o(85196)
        return map
    }
}

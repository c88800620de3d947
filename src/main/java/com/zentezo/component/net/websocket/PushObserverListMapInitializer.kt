/*
 * Returns a new, empty ConcurrentHashMap from String to PushObserverHandle every time it is
 * invoked, and as a no-argument function object it can be supplied wherever such a map factory is
 * required.
 */
package com.zentezo.component.net.websocket

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.cylavik.base.websocket.observer.PushObserverHandle
import java.util.concurrent.ConcurrentHashMap

internal object PushObserverListMapInitializer :
    () -> ConcurrentHashMap<String, PushObserverHandle> {
    override fun invoke(): ConcurrentHashMap<String, PushObserverHandle> {
        MethodTracer.i(42844)
        // The also block hands the map back unchanged after the trace exit call.
        return createMap().also {
            MethodTracer.o(42844)
        }

    }

    private fun createMap(): ConcurrentHashMap<String, PushObserverHandle> {
        MethodTracer.i(42843)
        return ConcurrentHashMap<String, PushObserverHandle>().also {
            MethodTracer.o(42843)
        }

    }
}

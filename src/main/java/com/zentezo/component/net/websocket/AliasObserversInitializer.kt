/*
 * Returns a fresh, empty ConcurrentHashMap from String to IAliasObserver on each call, and since
 * the object is itself a no-argument function it fits wherever such a map factory is expected.
 */
package com.zentezo.component.net.websocket

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.cylavik.base.websocket.observer.IAliasObserver
import java.util.concurrent.ConcurrentHashMap

internal object AliasObserversInitializer : () -> ConcurrentHashMap<String, IAliasObserver> {
    override fun invoke(): ConcurrentHashMap<String, IAliasObserver> {
        MethodTracer.i(41913)
        return createMap().also {
            MethodTracer.o(41913)
        }

    }

    private fun createMap(): ConcurrentHashMap<String, IAliasObserver> {
        MethodTracer.i(41912)
        // A new map is allocated every time, so no two callers share one.
        return ConcurrentHashMap<String, IAliasObserver>().also {
            MethodTracer.o(41912)
        }

    }
}

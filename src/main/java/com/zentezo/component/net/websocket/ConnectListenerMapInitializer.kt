/*
 * Creates a new, empty ConcurrentHashMap from String to ConnStatusObserverHandle on each call, and
 * the object is itself the no-argument factory function, so it can be passed directly where one is
 * expected.
 */
package com.zentezo.component.net.websocket

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.cylavik.base.websocket.observer.ConnStatusObserverHandle
import java.util.concurrent.ConcurrentHashMap

internal object ConnectListenerMapInitializer :
    () -> ConcurrentHashMap<String, ConnStatusObserverHandle> {
    override fun invoke(): ConcurrentHashMap<String, ConnStatusObserverHandle> {
        MethodTracer.i(42415)
        return createMap().also {
            MethodTracer.o(42415)
        }

    }

    /**
     * There is no caching, so every call allocates a separate map.
     */
    private fun createMap(): ConcurrentHashMap<String, ConnStatusObserverHandle> {
        MethodTracer.i(42414)
        return ConcurrentHashMap<String, ConnStatusObserverHandle>().also {
            MethodTracer.o(42414)
        }

    }
}

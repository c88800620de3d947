/*
 * Hands out a fresh, empty ConcurrentHashMap from String to IAliasProvider on each call, as a
 * no-argument function object usable wherever such a factory is expected.
 */
package com.zentezo.component.net.websocket

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.cylavik.base.websocket.observer.IAliasProvider
import java.util.concurrent.ConcurrentHashMap

internal object AliasProviderMapInitializer : () -> ConcurrentHashMap<String, IAliasProvider> {
    override fun invoke(): ConcurrentHashMap<String, IAliasProvider> {
        MethodTracer.i(42041)
        // The map passes through also unchanged, and the trace exit call runs only after createMap
        // has returned.
        return createMap().also {
            MethodTracer.o(42041)
        }

    }

    private fun createMap(): ConcurrentHashMap<String, IAliasProvider> {
        MethodTracer.i(42040)
        return ConcurrentHashMap<String, IAliasProvider>().also {
            MethodTracer.o(42040)
        }

    }
}

/*
 * Builds a new, empty thread-safe map from String keys to IAliasObserver values, exposed as a
 * no-argument function object.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.push.aidl.IAliasObserver
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.concurrent.ConcurrentHashMap

internal object AliasObserversFactory : () -> ConcurrentHashMap<String, IAliasObserver> {
    override fun invoke(): ConcurrentHashMap<String, IAliasObserver> {
        MethodTracer.i(84339)
        // Each invoke returns a distinct map, and nothing is cached between calls.
        val map = createMap()
        MethodTracer.o(84339)
        return map
    }

    private fun createMap(): ConcurrentHashMap<String, IAliasObserver> {
        MethodTracer.i(84338)
        val map = ConcurrentHashMap<String, IAliasObserver>()
        MethodTracer.o(84338)
        return map
    }
}

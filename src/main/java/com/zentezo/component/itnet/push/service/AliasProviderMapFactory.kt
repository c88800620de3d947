/*
 * Creates an empty ConcurrentHashMap from String keys to IAliasProvider values each time it is
 * invoked, packaged as a singleton function object.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.push.aidl.IAliasProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.concurrent.ConcurrentHashMap

internal object AliasProviderMapFactory : () -> ConcurrentHashMap<String, IAliasProvider> {

    override fun invoke(): ConcurrentHashMap<String, IAliasProvider> {
        MethodTracer.i(84349)
        // invoke delegates to createMap, and the MethodTracer.i and MethodTracer.o calls, which
        // share one number, bracket it.
        val map = createMap()
        MethodTracer.o(84349)
        return map
    }

    private fun createMap(): ConcurrentHashMap<String, IAliasProvider> {
        MethodTracer.i(84348)
        val map = ConcurrentHashMap<String, IAliasProvider>()
        MethodTracer.o(84348)
        return map
    }
}

/*
 * Makes a new, empty ConcurrentHashMap from String keys to ITopicsProvider each time it is
 * invoked. Nothing is kept in the object, so separate calls never share a map.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.push.aidl.ITopicsProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.ConcurrentHashMap

internal object NewTopicsProviderMap :

    () -> ConcurrentHashMap<String, ITopicsProvider> {

    override fun invoke(): ConcurrentHashMap<String, ITopicsProvider> {
        MethodTracer.i(86190)
        val concurrentHashMap = create()
        MethodTracer.o(86190)
        return concurrentHashMap
    }

    /**
     * invoke only forwards here, so changes to how the map is built belong in this method.
     */
    private fun create(): ConcurrentHashMap<String, ITopicsProvider> {
        MethodTracer.i(86189)
        val concurrentHashMap = ConcurrentHashMap<String, ITopicsProvider>()
        MethodTracer.o(86189)
        return concurrentHashMap
    }
}

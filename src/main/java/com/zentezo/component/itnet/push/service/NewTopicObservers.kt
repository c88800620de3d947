/*
 * Makes a new, empty ConcurrentHashMap from String keys to ITopicsObserver each time it is
 * invoked. Nothing is cached in the object, so every call returns a separate map.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.push.aidl.ITopicsObserver
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.ConcurrentHashMap

internal object NewTopicObservers :

    () -> ConcurrentHashMap<String, ITopicsObserver> {

    override fun invoke(): ConcurrentHashMap<String, ITopicsObserver> {
        MethodTracer.i(86161)
        val concurrentHashMap = create()
        MethodTracer.o(86161)
        return concurrentHashMap
    }

    /**
     * invoke only forwards here, so this is the one place where the map is built.
     */
    private fun create(): ConcurrentHashMap<String, ITopicsObserver> {
        MethodTracer.i(86160)
        val concurrentHashMap = ConcurrentHashMap<String, ITopicsObserver>()
        MethodTracer.o(86160)
        return concurrentHashMap
    }
}

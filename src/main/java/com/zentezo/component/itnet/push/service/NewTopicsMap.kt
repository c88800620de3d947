/*
 * Makes a new, empty ConcurrentHashMap from String keys to CopyOnWriteArraySet values on each
 * invoke. The value type matches what CreateTopicSet returns, so its sets can fill this map.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

internal object NewTopicsMap :

    () -> ConcurrentHashMap<String, CopyOnWriteArraySet<String>> {

    override fun invoke(): ConcurrentHashMap<String, CopyOnWriteArraySet<String>> {
        MethodTracer.i(86163)
        val concurrentHashMap = create()
        MethodTracer.o(86163)
        return concurrentHashMap
    }

    /**
     * No entries or inner sets are made in advance, and each call gives a separate map.
     */
    private fun create(): ConcurrentHashMap<String, CopyOnWriteArraySet<String>> {
        MethodTracer.i(86162)
        val concurrentHashMap =
            ConcurrentHashMap<String, CopyOnWriteArraySet<String>>()
        MethodTracer.o(86162)
        return concurrentHashMap
    }
}

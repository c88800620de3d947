/*
 * Supplies a new, empty ConcurrentHashMap from String keys to ConnConfig values whenever it is
 * invoked, as a singleton function object, and each call gives a separate map.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.push.model.ConnConfig
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.concurrent.ConcurrentHashMap

internal object ConfigMapFactory : () -> ConcurrentHashMap<String, ConnConfig>{
    override fun invoke(): ConcurrentHashMap<String, ConnConfig> {
        MethodTracer.i(85189)
        val map = createMap()
        MethodTracer.o(85189)
        return map
    }

    private fun createMap(): ConcurrentHashMap<String, ConnConfig> {
        MethodTracer.i(85188)
        // The concurrent map allows access from several threads.
        val map = ConcurrentHashMap<String, ConnConfig>()
        MethodTracer.o(85188)
        return map
    }
}

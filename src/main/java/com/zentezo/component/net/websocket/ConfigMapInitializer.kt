/*
 * Produces a new, empty ConcurrentHashMap from String to ConnConfige each time it is invoked,
 * typed as a no-argument function so it can serve as a map factory.
 */
package com.zentezo.component.net.websocket

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.net.websocket.model.ConnConfige
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import java.util.concurrent.ConcurrentHashMap

internal object ConfigMapInitializer : () -> ConcurrentHashMap<String, ConnConfige> {
    override fun invoke(): ConcurrentHashMap<String, ConnConfige> {
        MethodTracer.i(42231)
        return createMap().also {
            MethodTracer.o(42231)
        }

    }

    private fun createMap(): ConcurrentHashMap<String, ConnConfige> {
        MethodTracer.i(42230)
        // Each MethodTracer.i here is paired with an o that uses the same number.
        return ConcurrentHashMap<String, ConnConfige>().also {
            MethodTracer.o(42230)
        }

    }
}

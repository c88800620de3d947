/*
 * Keeps push providers by token under one lock and reports the distinct, non-empty trace IDs they
 * carry. Adding an existing token replaces its provider, and a null provider is ignored.
 */
package com.zentezo.bizarch.dolphin.api.push

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DolphinPushTopicContext {
    private val providers = linkedMapOf<String, DolphinPushProvider>()

    private val lock = Any()

    fun addProvider(token: String, provider: DolphinPushProvider?) {
        MethodTracer.i(63811)
        if (provider == null) {
            MethodTracer.o(63811)
            return
        }
        synchronized(lock) {
            providers[token] = provider
        }
        MethodTracer.o(63811)
    }

    fun getTraceIDs(): List<String> {
        MethodTracer.i(63813)
        val providerSnapshot = synchronized(lock) {
            providers.values.toList()
        }
        // Filtering runs on the snapshot outside the lock. Trace IDs "b", null, "", "a", "b" yield
        // [a, b].
        val traceIDs = providerSnapshot.mapNotNull {
            it.traceID?.takeIf { traceID -> traceID.isNotEmpty() }
        }.distinct().sorted()
        MethodTracer.o(63813)
        return traceIDs
    }

    fun removeProvider(token: String) {
        MethodTracer.i(63812)
        synchronized(lock) {
            providers.remove(token)
        }
        MethodTracer.o(63812)
    }
}

/*
 * Provides get-or-create extensions for HashMap and ConcurrentHashMap. On API 24 and above they
 * use computeIfAbsent; below that they fall back to get followed by put.
 */
package com.dorvinia.socket.network.common

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.os.Build
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import java.util.concurrent.ConcurrentHashMap

/**
 * 安卓24及以上使用computeIfAbsent，以下使用get/put
 */
fun <K, V> HashMap<K, V>.getOrCreate(key: K, valueProvider: (K) -> V): V {
    MethodTracer.i(20539)
    val v = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        computeIfAbsent(key) {
            MethodTracer.i(20541)
            val value = valueProvider(it)
            MethodTracer.o(20541)
            value
        }
    } else {
        // A null from get, whether the key is absent or mapped to null, runs the provider. The
        // result is put back even when it was already present.
        val v: V = get(key) ?: valueProvider(key)
        put(key, v)
        v
    }
    MethodTracer.o(20539)
    return v
}

/**
 * 安卓24及以上使用computeIfAbsent，以下使用get/put
 */
fun <K : Any, V : Any> ConcurrentHashMap<K, V>.getOrCreate(key: K, valueProvider: (K) -> V): V {
    MethodTracer.i(20540)
    val v = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        computeIfAbsent(key) {
            MethodTracer.i(20542)
            val value = valueProvider(it)
            MethodTracer.o(20542)
            value
        }
    } else {
        var v = get(key)
        // ConcurrentHashMap rejects null values, so a null from get means the key is absent.
        if (v == null ) {
            v = valueProvider(key)
        }
        put(key, v)
        v
    }
    MethodTracer.o(20540)
    return v
}

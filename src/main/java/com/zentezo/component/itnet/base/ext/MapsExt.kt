/*
 * Get-or-create helpers for HashMap and ConcurrentHashMap.
 */
package com.zentezo.component.itnet.base.ext

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

inline fun <K, V> HashMap<K, V>.getOrCreate(
    key: K,
    valueProvider: (K) -> V,
): V {
    MethodTracer.i(78252)
    // The provider runs only when the key is missing or maps to null.
    val result = this[key] ?: valueProvider(key)
    // The result is stored on every call, even when it was already present.
    this@getOrCreate[key] = result
    MethodTracer.o(78252)
    return result
}

/**
 * K and V are non-null because ConcurrentHashMap rejects null keys and values.
 */
inline fun <K : Any, V : Any> ConcurrentHashMap<K, V>.getOrCreate(
    key: K,
    valueProvider: (K) -> V,
): V {
    MethodTracer.i(78253)
    val result = this[key] ?: valueProvider(key)
    this@getOrCreate[key] = result
    MethodTracer.o(78253)
    return result
}

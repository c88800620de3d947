/*
 * Pairs a cache key with its CacheInfo and sorts pairs oldest-access first. A null value on the
 * left compares as equal, while a null value on the right counts as time 0.
 */
package com.dorvinia.cylavik.sdk.webview.cache.persistence.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class CacheDataKeyValue(
    val key: String,
    val value: CacheInfo?
) : Comparable<CacheDataKeyValue> {
    
    override fun compareTo(other: CacheDataKeyValue): Int {
        MethodTracer.i(73255)
        val result = value?.lastAccessTime?.compareTo(
            other.value?.lastAccessTime
                ?: 0L
        )
            ?: 0
        MethodTracer.o(73255)
        return result
    }
}

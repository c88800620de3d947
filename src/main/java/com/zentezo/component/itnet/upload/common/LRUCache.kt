package com.zentezo.component.itnet.upload.common

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.ConcurrentLinkedQueue

class LRUCache<T>(maxSize: Int) {

    /**
     * Insertion order is kept: the head is the oldest entry and the tail the newest, so "first"
     * reads the tail and "last" reads the head.
     */
    private val cache = ConcurrentLinkedQueue<T>()

    var maxSize = maxSize

    // Most recently added entry
    @Suppress("unused")
    val first: T?
        get() {
            MethodTracer.i(63440)
            val value = if (cache.isNotEmpty()) {
                cache.last()
            } else {
                null
            }
            MethodTracer.o(63440)
            return value
        }

    // Oldest entry still kept
    val last: T?
        get() {
            MethodTracer.i(63441)
            val value = if (cache.isNotEmpty()) {
                cache.first()
            } else {
                null
            }
            MethodTracer.o(63441)
            return value
        }

    fun put(value: T) {
        MethodTracer.i(63442)
        synchronized(this) {
            // Evicts the oldest entries until below maxSize, so a lower maxSize set with resetSize
            // takes effect on the next put; with maxSize 0 each put still leaves one entry.
            while (cache.size >= maxSize && cache.poll() != null) {
            }
            cache.add(value)
        }
        MethodTracer.o(63442)
    }

    fun clear() {
        MethodTracer.i(63443)
        cache.clear()
        MethodTracer.o(63443)
    }

    fun resetSize(size: Int) {
        maxSize = size
    }
}

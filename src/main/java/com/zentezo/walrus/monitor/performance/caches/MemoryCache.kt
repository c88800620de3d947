/*
 * Tracks memory readings the same way as the FPS cache. Each task id gets its own list:
 * createCache creates it once, addMemoryValue fills it, and takeCache reads it back.
 */
package com.zentezo.walrus.monitor.performance.caches

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.monitor.common.WalrusMonitorLog
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * 描述: memory缓存管理
 */
object MemoryCache {

    private val caches =
        ConcurrentHashMap<String/*taskId*/, ArrayList<Int/*memoryCapacity*/>>()

    fun createCache(taskId: String): Boolean {
        MethodTracer.i(66050)
        // A duplicate create returns false and leaves the existing list untouched.
        val created = if (caches.containsKey(taskId)) {
            WalrusMonitorLog.logInfo("duplicate create memory cache for task $taskId ")
            false
        } else {
            caches[taskId] = ArrayList()
            true
        }
        MethodTracer.o(66050)
        return created
    }

    fun addMemoryValue(memorySize: Int) {
        MethodTracer.i(66051)
        // Each reading goes to every task registered at that moment. A task with no cache gets
        // nothing.
        caches.values.forEach { list ->
            list.add(memorySize)
        }
        MethodTracer.o(66051)
    }

    fun takeCache(
        taskId: String,
        removeData: Boolean
    ): ArrayList<Int>? {
        MethodTracer.i(66052)
        val list = caches[taskId]
        // If removeData is true, the list is still returned, but no further readings reach it.
        if (removeData) {
            caches.remove(taskId)
        }
        MethodTracer.o(66052)
        return list
    }

    fun size(): Int {
        MethodTracer.i(66053)
        val size = caches.size
        MethodTracer.o(66053)
        return size
    }
}

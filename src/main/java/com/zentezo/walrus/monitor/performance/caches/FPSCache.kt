/*
 * Keeps one list of FPS samples per task id. createCache registers a task, addFpsValue appends
 * each sample to every registered list, and takeCache returns a task's list, optionally
 * unregistering it. A task must be created before its samples arrive, because samples only go into
 * lists that already exist.
 */
package com.zentezo.walrus.monitor.performance.caches

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.apm.ext.logD
import com.zentezo.walrus.monitor.common.WalrusMonitorLog
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * 描述: fps缓存管理
 */
object FPSCache {

    private val caches =
        ConcurrentHashMap<String/*taskId*/, ArrayList<Int/*fpsValue*/>>()

    fun createCache(taskId: String): Boolean {
        MethodTracer.i(65927)
        // A second create for the same id keeps the existing list and its samples, and returns
        // false.
        val created = if (caches.containsKey(taskId)) {
            WalrusMonitorLog.logInfo("duplicate create fps cache for task $taskId ")
            false
        } else {
            caches[taskId] = ArrayList()
            true
        }
        MethodTracer.o(65927)
        return created
    }

    fun addFpsValue(fpsSize: Int) {
        MethodTracer.i(65928)
        logD("FPSCache", "addFPSData fpsSize:$fpsSize")
        // One sample goes to every task monitored at that moment, so overlapping tasks share
        // samples.
        caches.values.forEach { list->
            list.add(fpsSize)
        }
        MethodTracer.o(65928)
    }

    fun takeCache(
        taskId: String,
        removeData: Boolean
    ): java.util.ArrayList<Int>? {
        MethodTracer.i(65929)
        val list = caches[taskId]
        // The list returned is the map's own, so if removeData is false, later samples still land
        // in it.
        if (removeData) {
            caches.remove(taskId)
        }
        MethodTracer.o(65929)
        return list
    }

    fun size(): Int {
        MethodTracer.i(65930)
        val size = caches.size
        MethodTracer.o(65930)
        return size
    }

    fun clear() {
        MethodTracer.i(65931)
        caches.clear()
        MethodTracer.o(65931)
    }
}

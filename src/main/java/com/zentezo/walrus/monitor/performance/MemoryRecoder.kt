/*
 * Samples used memory for gift tasks. beginRecord opens a per-task MemoryCache and registers this
 * object with WalrusMonitorTimer once. Each timer callback reads memory on the monitor executor,
 * and endRecord aggregates one task's samples and unregisters the timer when no caches remain.
 */
package com.zentezo.walrus.monitor.performance

import com.zentezo.walrus.monitor.common.WalrusMonitorExecutor
import com.zentezo.walrus.monitor.common.WalrusMonitorLog
import com.zentezo.walrus.monitor.common.WalrusMonitorTimeObserver
import com.zentezo.walrus.monitor.common.WalrusMonitorTimer
import com.zentezo.walrus.monitor.performance.bean.MemoryBean
import com.zentezo.walrus.monitor.performance.caches.MemoryCache
import com.zentezo.walrus.monitor.performance.utils.MemoryUtils

object MemoryRecoder : WalrusMonitorTimeObserver {

    private val cacheSize get() = MemoryCache.size()

    fun beginRecord(taskId: String) {
        MemoryCache.createCache(taskId)
        // The guard stops overlapping tasks from registering the observer twice.
        if (!WalrusMonitorTimer.isRegistered(this)) {
            WalrusMonitorLog.logDebug("add timer observer for memory")
            WalrusMonitorTimer.register(200, this)
        }
    }

    fun endRecord(taskId: String): MemoryBean? {
        val list = MemoryCache.takeCache(taskId, true)
        WalrusMonitorLog.logDebug("take memory data size ${list?.size}")
        val data = if (list != null && list.isNotEmpty()) {
            val aggregated = RecoderUtil.computeStats(list)
            MemoryBean(aggregated[0], aggregated[1], aggregated[2], aggregated[3])
        } else {
            null
        }
        if (cacheSize == 0) {
            WalrusMonitorTimer.unregister(this)
        }
        return data
    }

    override fun onCallback(interval: Long) {
        WalrusMonitorExecutor.execute { sampleMemory() }
    }

    private fun sampleMemory() {
        val value = MemoryUtils.getUsedMemory()
        // Readings of zero or less are dropped, so the cache holds only positive values, which
        // computeStats depends on for its minimum.
        if (value > 0) {
            MemoryCache.addMemoryValue(value)
        }
    }

}

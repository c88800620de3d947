/*
 * Samples used memory during a task and reports its average, minimum, median and maximum together
 * with a reading taken beforehand. preStart records that baseline, and start stores the count,
 * quality level and extra fields. Each collect, including the one stop makes, queues a reading
 * onto the shared executor. report folds the list into the model and sends one event, and reset
 * zeroes the baseline, count and list.
 */
package com.zentezo.walrus.apm.kits

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.apm.config.KitConfig
import com.zentezo.walrus.apm.ext.logD
import com.zentezo.walrus.apm.ext.logE
import com.zentezo.walrus.apm.ext.median
import com.zentezo.walrus.apm.ext.medianInt
import com.zentezo.walrus.apm.model.MemoryModel
import com.zentezo.walrus.apm.report.ApmReporter
import com.zentezo.walrus.common.executor.WalrusExecutor
import com.zentezo.walrus.monitor.performance.utils.MemoryUtils
import java.util.concurrent.CopyOnWriteArrayList

class MemoryKit(kitConfig: KitConfig) : ApmKit(kitConfig) {
    /**
     * Keeps its statistics between reports; an empty list at report time leaves the previous
     * values in place.
     */
    private val memoryModel = MemoryModel()
    private var count = 0
    /**
     * Unlike the frame-rate kit, null extras are kept as given.
     */
    private val extra = mutableMapOf<String, Any?>()
    /**
     * Copy-on-write lets executor threads append while report iterates it several times.
     */
    private val memoryList = CopyOnWriteArrayList<Int>()

    companion object {
    }

    override fun clear() {
        MethodTracer.i(62903)
        memoryList.clear()
        MethodTracer.o(62903)
    }

    override fun collect(block: (() -> Unit)?) {
        MethodTracer.i(62905)
        // Returns at once; the reading and block run later on the executor.
        WalrusExecutor.execute {
            collectMemory(block)
        }
        MethodTracer.o(62905)
    }


    private fun collectMemory(block: (() -> Unit)?) {
        MethodTracer.i(62906)
        val memorySizeMB =
            MemoryUtils.getUsedMemory()
        logD("WalrusApm-MemoryKit", "collect memorySize:$memorySizeMB")
        // No filter is applied, so any value getUsedMemory returns, 0 included, enters the
        // statistics.
        memoryList.add(memorySizeMB)
        block?.invoke()
        MethodTracer.o(62906)
    }

    /**
     * Stores a single reading as the baseline sent with every later report until reset sets it to
     * 0.
     */
    override fun preStart() {
        MethodTracer.i(62899)
        val memorySizeMB =
            MemoryUtils.getUsedMemory()
        memoryModel.beforeShowMemory = memorySizeMB
        logD("WalrusApm-MemoryKit", "preStart beforeShowMemory:${memoryModel.beforeShowMemory}")
        MethodTracer.o(62899)
    }

    override fun report(removeTop: Boolean) {
        MethodTracer.i(62902)
        synchronized(this) {
            try {
                if (memoryList.isNotEmpty()) {
                    // Integer average: 100, 150 and 151 give 401 / 3 = 133.
                    val averageMemory = memoryList.sum() / memoryList.size
                    memoryModel.avgMemory = averageMemory
                    memoryModel.minMemory = memoryList.minOrNull() ?: 0
                    memoryModel.maxMemory = memoryList.maxOrNull() ?: 0
                    memoryModel.midMemory = medianInt(memoryList)
                }
                logD("WalrusApm-MemoryKit", "report memoryList:$memoryList,memoryModel:$memoryModel")
                ApmReporter.reportEvent(
                    "EVENT_AVATAR_SHOW_MEMORY", mutableMapOf(
                        "avgMemory" to memoryModel.avgMemory,
                        "minMemory" to memoryModel.minMemory,
                        "midMemory" to memoryModel.midMemory,
                        "maxMemory" to memoryModel.maxMemory,
                        "beforeShowMemory" to memoryModel.beforeShowMemory,
                        "count" to count,
                        "avatarQualityLevel" to memoryModel.avatarQualityLevel,
                        "extra" to extra.toMap()
                    )
                )
            } catch (e: Throwable) {
                logE(
                    "WalrusApm-MemoryKit",
                    error = e
                )
            }

            // Outside the try, so the count drops by one even when building or sending the event
            // threw.
            if (removeTop) {
                count--
            }
        }
        MethodTracer.o(62902)
    }

    override fun reset() {
        MethodTracer.i(62904)
        // Only the baseline, count and list are reset; the computed statistics and quality level
        // are kept.
        memoryModel.beforeShowMemory = 0
        count = 0
        clear()
        MethodTracer.o(62904)
    }

    override fun start(
        taskId: String,
        avatarQualityLevel: Int,
        extra: Map<String, Any?>,
        size: Int
    ) {
        MethodTracer.i(62900)
        count = size
        memoryModel.avatarQualityLevel = avatarQualityLevel
        // Replaced under the same lock report reads it under, so a report sees either the old or
        // the new extras in full.
        synchronized(this) {
            this.extra.clear()
            this.extra.putAll(extra)
        }
        MethodTracer.o(62900)
    }

    override fun stop(taskId: String?, block: (() -> Unit)?) {
        MethodTracer.i(62901)
        // Queues one last reading; there is no recorder to stop here.
        collect(block)
        MethodTracer.o(62901)
    }


}

/*
 * Holds the shared APM state, namely the started flag, the task list and the callback, and also
 * tidies up after a kit stops and forwards events for reporting. handleKit and reportEvent are
 * both synchronized on the WalrusApm object.
 */
package com.zentezo.walrus.apm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.apm.config.WalrusApmConfig
import com.zentezo.walrus.apm.kits.ApmKit
import com.zentezo.walrus.apm.report.ApmReporter
import com.zentezo.walrus.monitor.common.WalrusMonitorTimer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Adds taskId only when it is absent, wrapped in MethodTracer i and o calls that use the same id.
 */
private fun CopyOnWriteArrayList<String>.addIfNotContain(taskId: String) {
    MethodTracer.i(61105).apply {
        if (!contains(taskId)) {
            add(taskId)
        }
    }
    MethodTracer.o(61105)
}

object WalrusApm {

    private val kitList = mutableListOf<ApmKit>()

    private val config = WalrusApmConfig()

    internal var started = false

    var callback: (() -> Unit)? = null
        private set

    internal val tasks = CopyOnWriteArrayList<ApmKit>()


    /**
     * Order matters here: a kit's timer observers are removed only when no task remains, and the
     * kit is reset only once the timer holds nothing at all.
     */
    @Synchronized
    internal fun handleKit(kit: ApmKit) {
        // No task left: remove this kit's timer observers
        if (tasks.isEmpty()) {
            WalrusMonitorTimer.unregisterAll(
                    listOf(
                            kit.collectTimeObserver,
                            kit.clearTimeObserver,
                    ))
        }
        // All timers removed: reset the monitoring state
        if (WalrusMonitorTimer.isEmpty()) {
            started = false
            kit.reset()
        }
    }

    @Synchronized
    fun reportEvent(eventName: String, paramsMap: Map<String, Any?>) {
        // Entries with null values are dropped first, so the !! on the remaining values cannot
        // throw.
        ApmReporter.reportEvent(eventName, paramsMap.filterValues { it != null }.mapValues { it.value!! })
    }

    /**
     * The service counts as running while at least one kit remains in tasks.
     */
    fun isRunning(): Boolean = !tasks.isEmpty()
}

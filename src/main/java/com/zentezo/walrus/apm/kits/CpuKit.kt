/*
 * Samples the CPU rate on IO coroutines into a list that other threads can read while it grows. It
 * then sends the average, minimum, maximum and median as one event, together with a count, a
 * quality level, a baseline reading and caller extras. preStart records the baseline, start stores
 * the count and extras, collect and stop add samples, and report sends the event. The clear
 * observer empties the list, and reset zeroes the baseline, the count and the samples. Replacing
 * the extras and building the report both lock on the kit.
 */
package com.zentezo.walrus.apm.kits

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.apm.config.KitConfig
import com.zentezo.walrus.apm.ext.logD
import com.zentezo.walrus.apm.ext.logE
import com.zentezo.walrus.apm.ext.median
import com.zentezo.walrus.apm.model.CpuModel
import com.zentezo.walrus.apm.report.ApmReporter
import com.zentezo.walrus.apm.utils.DeviceUtil
import com.zentezo.walrus.common.executor.WalrusExecutor

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Kit of cpu metrics
 */
class CpuKit(kitConfig: KitConfig) : ApmKit(kitConfig) {

    private val cpuModel = CpuModel()
    private val extra = mutableMapOf<String, Any?>()
    /**
     * A CopyOnWriteArrayList is used because IO coroutines append while report reads the list and
     * clear empties it on other threads.
     */
    private val cpuList = CopyOnWriteArrayList<Float>()
    /**
     * Set from size in start, reduced by one on each report with removeTop, and zeroed by reset.
     */
    private var count = 0

    companion object {
        private const val TAG = "WalrusApm-CpuKit"
        private const val REPORT_AVATAR_SHOW_CPU = "EVENT_AVATAR_SHOW_CPU"
    }

    override fun clear() {
        MethodTracer.i(62264)
        cpuList.clear()
        MethodTracer.o(62264)
    }

    override fun collect(block: (() -> Unit)?) {
        MethodTracer.i(62266)
        // The sample is taken asynchronously, so collect returns before the rate is stored; block
        // runs only after the sample has been added.
        GlobalScope.launch(Dispatchers.IO) {
            MethodTracer.i(62105)
            val rate = DeviceUtil.getCpuRate().toFloat()
            logD(TAG, "collect cpuRate:$rate")
            cpuList.add(rate)
            block?.invoke()
            MethodTracer.o(62105)
        }
        MethodTracer.o(62266)
    }

    override fun preStart() {
        MethodTracer.i(62260)
        GlobalScope.launch(Dispatchers.IO) {
            MethodTracer.i(62186)
            // This baseline is sent as beforeShowCPU in every report until reset sets it to zero.
            cpuModel.beforeShowCPU = DeviceUtil.getCpuRate().toFloat()
            logD(TAG, "preStart beforeShowCPU:${cpuModel.beforeShowCPU}")
            MethodTracer.o(62186)
        }
        MethodTracer.o(62260)
    }

    override fun start(taskId: String, avatarQualityLevel: Int, extra: Map<String, Any?>, size: Int) {
        MethodTracer.i(62261)
        count = size
        cpuModel.avatarQualityLevel = avatarQualityLevel
        // The extras are replaced rather than merged, under the same lock that report holds while
        // it copies them.
        synchronized(this) {
            this.extra.clear()
            this.extra.putAll(extra)
        }
        MethodTracer.o(62261)
    }

    override fun stop(taskId: String?, block: (() -> Unit)?) {
        MethodTracer.i(62262)
        // Stopping takes one final sample and forwards block, so the caller learns when that
        // sample has been stored.
        collect(block)
        MethodTracer.o(62262)
    }

    override fun report(removeTop: Boolean) {
        MethodTracer.i(62263)
        WalrusExecutor.execute {
            MethodTracer.i(62267)
            synchronized(this) {
                runCatching {
                    // With no samples the model keeps its previous statistics, and the event sends
                    // those values.
                    val cpuList = if (cpuList.isEmpty()) null else cpuList
                    cpuList?.let {
                        cpuModel.apply {
                            val sum = cpuList.sum()
                            // For samples [10, 30, 20] the sum is 60, giving avg 20, min 10, max
                            // 30 and median 20.
                            avgCPU = sum / cpuList.size
                            minCPU = cpuList.minOrNull() ?: 0f
                            maxCPU = cpuList.maxOrNull() ?: 0f
                            // median sorts the shared sample list in place, so the list is left in
                            // order.
                            midCPU = median(cpuList)
                        }
                    }
                    logD(TAG, "report cpuList:${this@CpuKit.cpuList},cpuModel:$cpuModel")
                    // extra.toMap() sends a snapshot, so a later start cannot change a map that
                    // has already been handed to the reporter.
                    ApmReporter.reportEvent(
                        REPORT_AVATAR_SHOW_CPU, mutableMapOf<String, Any>(
                            "avgCPU" to cpuModel.avgCPU,
                            "minCPU" to cpuModel.minCPU,
                            "midCPU" to cpuModel.midCPU,
                            "maxCPU" to cpuModel.maxCPU,
                            "beforeShowCPU" to cpuModel.beforeShowCPU,
                            "count" to count,
                            "avatarQualityLevel" to cpuModel.avatarQualityLevel,
                            "extra" to extra.toMap()
                        )
                    )
                    // count drops only after the event is sent, so the next report carries one
                    // less.
                    if (removeTop) {
                        count--
                    }
                }.onFailure {
                    // 避免因随机Crash而退出
                    logE(TAG, error = it)
                }
            }
            MethodTracer.o(62267)
        }
        MethodTracer.o(62263)
    }

    override fun reset() {
        MethodTracer.i(62265)
        // Zeroing the baseline here means a report sent before the next preStart carries 0 for
        // beforeShowCPU.
        cpuModel.beforeShowCPU = 0f
        count = 0
        clear()
        MethodTracer.o(62265)
    }
}

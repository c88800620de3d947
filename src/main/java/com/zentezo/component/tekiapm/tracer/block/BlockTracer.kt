/*
 * Watches main-thread message dispatch. onStart starts MethodTracer and registers as a
 * LooperObserver; each dispatchBegin takes a MethodTracer index mark, and dispatchEnd consumes and
 * releases it. When a message's wall time reaches the threshold, the methods recorded since the
 * mark are copied. An AnalyseTask posted to tekiApmHandler then trims them into a call tree, logs
 * it and reports it. onStop unregisters and releases any open mark. Without init, the 700 ms
 * default applies and the idle-handler check is skipped.
 */
package com.zentezo.component.tekiapm.tracer.block

import android.content.Context
import android.os.SystemClock
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.tekiapm.config.Block
import com.zentezo.component.tekiapm.core.LooperObserver
import com.zentezo.component.tekiapm.core.MessageDispatchCore
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.utils.AppInfoUtils
import com.zentezo.component.tekiapm.utils.TraceDataUtils
import com.zentezo.component.tekiapm.utils.tekiApmHandler
import java.util.LinkedList
import kotlin.math.max

/**
 * Block (jank) tracer: a main-thread message that runs longer than the threshold gets the methods
 * MethodTracer recorded during it analysed and reported.
 */
class BlockTracer : LooperObserver() {

    companion object {
        private const val TAG = "BlockTracer"
        private const val EVENT_BLOCK = "EVENT_INFRA_TEKI_APM_BLOCK"
        /**
         * Used when the config gives no customBlock threshold.
         */
        private const val DEFAULT_THRESHOLD_MS = 700L
        /**
         * Target size of the trimmed stack; the fallback below also cuts the list from its end
         * down to this count.
         */
        private const val STACK_TARGET_COUNT = 30
        /**
         * Handed to TraceDataUtils.trimStack as the filter's max count.
         */
        private const val STACK_MAX_COUNT = 60
    }

    private var context: Context? = null
    private var config: Block? = null
    private var started = false
    /**
     * The mark taken at the last dispatchBegin; held until dispatchEnd or onStop releases it.
     */
    private var dispatchRecord: MethodTracer.IndexRecord? = null

    /**
     * Only stores the values. The threshold is read again at each dispatchEnd, and the
     * idle-handler flag only at a later onStart.
     */
    fun init(context: Context?, config: Block) {
        this.context = context
        this.config = config
    }

    /**
     * A customBlock of zero, a negative one or none gives 700 ms. For example, 1000 gives 1000 ms
     * and 0 gives 700 ms.
     */
    private val threshold: Long
        get() = config?.customBlock?.takeIf { it > 0 }?.toLong() ?: DEFAULT_THRESHOLD_MS

    fun onStart() {
        // Repeated calls do nothing, so the observer is added only once per start.
        if (started) {
            return
        }
        started = true
        MethodTracer.start()
        MessageDispatchCore.addObserver(this)
        // Runs only when the config asks for it and init supplied a context.
        if (config?.idleHandlerCheck == true) {
            context?.let { IdleHandlerHooker.detectIdleHandler(it) }
        }
    }

    fun onStop() {
        if (!started) {
            return
        }
        started = false
        MessageDispatchCore.removeObserver(this)
        IdleHandlerHooker.stop()
        // After removeObserver no dispatchEnd arrives, so an open mark is released here.
        dispatchRecord?.release()
        dispatchRecord = null
    }

    override fun dispatchBegin(beginNs: Long, cpuBeginNs: Long, token: Long, msg: String?) {
        super.dispatchBegin(beginNs, cpuBeginNs, token, msg)
        // If an earlier mark was never consumed by dispatchEnd, it is released before the new one
        // replaces it.
        dispatchRecord?.release()
        dispatchRecord = MethodTracer.maskIndex("BlockTracer#dispatchBegin")
    }

    override fun dispatchEnd(
        beginNs: Long,
        cpuBeginMs: Long,
        endNs: Long,
        cpuEndMs: Long,
        token: Long,
        isVsyncFrame: Boolean
    ) {
        super.dispatchEnd(beginNs, cpuBeginMs, endNs, cpuEndMs, token, isVsyncFrame)
        // No mark means dispatchBegin did not run since the last end. Clearing the field means the
        // record is released only once, in finally.
        val record = dispatchRecord ?: return
        dispatchRecord = null
        try {
            // Integer division to milliseconds: 700_400_000 ns gives 700 ms, which meets the
            // default threshold and is reported.
            val cost = (endNs - beginNs) / 1_000_000
            if (cost < threshold) {
                return
            }
            // Copied before finally releases the record, because the analysis runs later from
            // tekiApmHandler.
            val stack = MethodTracer.copyStack(record)
            // An unknown foreground state counts as false. extra and type are 0, marking a message
            // block, and the end time is the current uptime.
            tekiApmHandler.post(
                AnalyseTask(
                    context,
                    AppStateWatcher.isForeground ?: false,
                    AppInfoUtils.getTopActivityName(),
                    stack,
                    cpuEndMs - cpuBeginMs,
                    cost,
                    0,
                    SystemClock.uptimeMillis(),
                    0
                )
            )
        } finally {
            // Runs on every path, including the early return below the threshold.
            record.release()
        }
    }

    /**
     * Builds the call tree of [stackData] and reports it under the "BlockTracer" func.
     *
     * @param cpuCost thread cpu time of the blocked span, ms
     * @param cost wall time of the blocked span, ms
     * @param extra caller's code, reported as is
     * @param endMs uptime (ms) at which the span ended; 0 when unknown
     * @param type kind of block, reported as is (0 message or idle handler, 2 startup)
     */
    class AnalyseTask(
        private val context: Context?,
        private val isStart: Boolean,
        private val scene: String?,
        private val stackData: LongArray,
        private val cpuCost: Long,
        private val cost: Long,
        private val extra: Int,
        private val endMs: Long,
        private val type: Int
    ) : Runnable {

        /**
         * Turns the copied raw stack into method items up to endMs, trims them, then builds the
         * report text and a key for the stack.
         */
        override fun run() {
            try {
                val items = LinkedList<MethodItem>()
                TraceDataUtils.toMethodItems(stackData, items, true, endMs)
                TraceDataUtils.trimStack(items, STACK_TARGET_COUNT, object : TraceDataUtils.IStructuredDataFilter {
                    // Filters an item whose duration is under five times its dtype; dtype 2, for
                    // example, filters items shorter than 10.
                    override fun isFilter(during: Long, dtype: Int): Boolean = during < dtype * 5

                    override fun getFilterMaxCount(): Int = STACK_MAX_COUNT

                    // Removes items from the end until 30 remain; a null list is left alone.
                    override fun fallback(stack: MutableList<MethodItem>?, size: Int) {
                        stack ?: return
                        while (stack.size > STACK_TARGET_COUNT) {
                            stack.removeAt(stack.size - 1)
                        }
                    }
                })
                val stackBuilder = StringBuilder()
                val logcatBuilder = StringBuilder()
                // A negative stack cost is reported as 0.
                val stackCost = max(0L, TraceDataUtils.buildStackReport(items, stackBuilder, logcatBuilder))
                val stackKey = TraceDataUtils.buildStackKey(items, stackCost)
                ApmLog.i(TAG, "block cost=$cost ms, scene=$scene, key=$stackKey\n$logcatBuilder")

                val content = mutableMapOf<String, Any?>(
                    "type" to type,
                    "is_start" to isStart,
                    "scene" to scene,
                    "cost" to cost,
                    "cpu_cost" to cpuCost,
                    "stack_cost" to stackCost,
                    "stack" to stackBuilder.toString(),
                    "stack_key" to stackKey,
                    "extra" to extra,
                    "end_time" to endMs
                )
                // Sent with TAG as the func name, so the config switch for "BlockTracer" governs
                // it.
                ApmReporter.report(TAG, EVENT_BLOCK, content)
            } catch (e: Throwable) {
                // Catches errors as well as exceptions, so a failed analysis does not escape the
                // posted task.
                ApmLog.e(TAG, "analyse block error", e)
            }
        }
    }
}

/*
 * Measures cold startup time and, when startup is slow enough, hands the stack captured during
 * startup to the block analyser. onStart opens a trace record and timestamps the start. A listener
 * on the launch event then copies the stack, computes cost and calls report. report posts the
 * analysis to the APM handler only when a startup threshold is configured and cost meets it.
 */
package com.zentezo.component.tekiapm.tracer.block

import android.content.Context
import android.os.SystemClock
import com.zentezo.component.tekiapm.TracerModule
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.tracer.startup.AppLaunch
import com.zentezo.component.tekiapm.utils.AppInfoUtils
import com.zentezo.component.tekiapm.utils.tekiApmHandler

object StartupBlockTracer {

    private var stackData: LongArray? = null
    private var cost: Long = 0L

    fun onStart(context: Context) {
        // When no record is returned, the listener stops at the cold-launch check and never copies
        // a stack.
        val record = MethodTracer.maskIndex("startup#create")
        val start = SystemClock.elapsedRealtime()

        AppLaunch.onAppLaunchListeners.add {
            try {
                if (!it.isColdLaunch || record == null) {
                    return@add
                }

                stackData = MethodTracer.copyStack(record)
                if (stackData == null || stackData?.isEmpty() == true) {
                    ApmReporter.reportUnExpectedResult(
                        "trace",
                        "reportStart",
                        "stack during start is null"
                    )
                    return@add
                }

                // Elapsed realtime since onStart: a start at 1000 ms and a launch at 3500 ms give
                // a cost of 2500 ms.
                cost = SystemClock.elapsedRealtime() - start

                report(context)
            } finally {
                // The record is released whatever the outcome, including warm launches and an
                // empty stack.
                record?.release()
            }
        }
    }

    fun report(context: Context) {
        val block = TracerModule.config?.metrics?.block

        // With no block config or no startup threshold, nothing is reported; a cost of 2500
        // against a threshold of 3000 is also dropped.
        val threshold = block?.slowCodeStartUp ?: return
        val data = stackData ?: return
        if (cost < threshold) {
            return
        }

        tekiApmHandler.post(
            BlockTracer.AnalyseTask(
                context = context,
                isStart = true,
                scene = AppInfoUtils.getTopActivityName(),
                stackData = data,
                0L,
                cost = cost,
                0,
                0L,
                2
            )
        )
    }

}

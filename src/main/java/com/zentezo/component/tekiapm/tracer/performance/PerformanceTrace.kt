/*
 * Every so often, while the app is in the foreground, this samples the app's CPU rate, system and
 * process memory, free disk space and the top activity's class name, and sends them as one
 * performance event. init keeps the config and posts the first tick only when the config is
 * enabled. Each tick reports and then calls installPerformanceTrace again, which builds a chain of
 * delayed posts on tekiApmHandler. stop clears the config, so the next reschedule returns early; a
 * tick that is already posted still runs one more report.
 */
package com.zentezo.component.tekiapm.tracer.performance

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.tekiapm.config.Performance
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.utils.DeviceUtil
import com.zentezo.component.tekiapm.utils.tekiApmHandler

class PerformanceTrace {

    private lateinit var application: Application
    private var config: Performance? = null

    companion object {
        const val TAG = "PerformanceTrace"
    }

    private fun installPerformanceTrace() {
        // A null config, left by stop or by a disabled init, ends the chain here.
        val performance = config ?: return
        // interval is in seconds, at least 30
        val interval = performance.interval.toLong().let {
            if (it < 30L) {
                30L
            } else {
                it
            }
        } * 1000

        tekiApmHandler.postDelayed({
            // This reads the flag from the config captured when the tick was posted; when the flag
            // is false, no report is made and nothing is rescheduled.
            if (!performance.enable) {
                return@postDelayed
            }
            reportPerformance()
            installPerformanceTrace()
        }, interval)
    }

    private fun reportPerformance() {
        // A null foreground state counts as background; the tick is skipped, but its caller still
        // reschedules.
        if (AppStateWatcher.isForeground != true) return
        val reportMap = mutableMapOf<String, Any?>()
        reportMap["cpu_rate"] = DeviceUtil.getAppCpuRate()

        val memInfo = mutableMapOf<String, Any?>()
        val am = application!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        ActivityManager.MemoryInfo().run {
            am.getMemoryInfo(this)
            memInfo["availMem"] = availMem
            memInfo["totalMem"] = totalMem
            memInfo["lowMemory"] = lowMemory
            memInfo["threshold"] = threshold
        }

        Runtime.getRuntime().run {
            memInfo["totalMemory"] = totalMemory()
            memInfo["maxMemory"] = maxMemory()
            // The used figure is the Java heap the runtime has taken minus its free part.
            memInfo["usedMemory"] = totalMemory() - freeMemory()
        }
        // getMemoryStats needs API 23 or later, so older devices report no per-process breakdown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val infos = am.getProcessMemoryInfo(
                intArrayOf(
                    android.os.Process.myPid()
                )
            )

            if (infos.isNotEmpty()) {

                infos[0].getMemoryStats().run {
                    // The stats come in kilobytes and are turned into bytes, so "2048" becomes
                    // 2097152; a missing key gives 0.
                    memInfo["javaHeap"] = (get("summary.java-heap")?.toInt() ?: 0) * 1024
                    memInfo["nativeHeap"] = (get("summary.native-heap")?.toInt() ?: 0) * 1024
                    memInfo["graphics"] = (get("summary.graphics")?.toInt() ?: 0) * 1024
                    memInfo["code"] = (get("summary.code")?.toInt() ?: 0) * 1024
                    memInfo["stack"] = (get("summary.stack")?.toInt() ?: 0) * 1024
                    memInfo["system"] = (get("summary.system")?.toInt() ?: 0) * 1024
                }
            }
        }

        reportMap["mem_info"] = memInfo


        reportMap["disk_space"] = DeviceUtil.getDiskRemainSpace()

        // This is null when no top activity is tracked or its reference has been cleared.
        reportMap["page"] = AppStateWatcher.topActivityRef?.get()?.componentName?.className

        ApmReporter.report(
            TAG,
            "EVENT_INFRA_TEKI_APM_PERFORMANCE",
            reportMap
        )

    }


    fun init(application: Application, config: Performance) {
        this.application = application
        // The application is kept even when the trace is disabled, but nothing is scheduled.
        if (!config.enable) return
        this.config = config
        installPerformanceTrace()
    }

    fun stop() {
        this.config = null
    }
}

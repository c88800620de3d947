/*
 * Tracks one APM session. Creating it reports device facts as a session-start event and registers
 * background and foreground watchers. reportSessionConfig then reports which sub-configs are
 * enabled and keeps that map. After a background stay of over 30 seconds, the foreground watcher
 * re-sends the kept map, flagged as not a new session; until a map is stored, that watcher does
 * nothing.
 */
package com.zentezo.component.tekiapm.session

import android.content.Context
import android.os.Build
import android.os.SystemClock
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.config.ApmRemoteConfig
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.utils.DeviceScoreUtil
import com.zentezo.component.tekiapm.utils.getRamSize
import com.zentezo.component.tekiapm.utils.getRom
import com.zentezo.component.tekiapm.utils.isRooted
import java.util.UUID

/**
 * create derives a 32-character hex sessionId from a random UUID with its dashes removed.
 */
internal class ApmSession(val sessionId: String, context: Context) {
    companion object {
        private const val TAG = "ApmSession"
        fun create(context: Context): ApmSession {
            return ApmSession(UUID.randomUUID().toString().replace("-", ""), context)
        }

        private const val EVENT_INFRA_TEKI_APM_SESSION_START = "EVENT_INFRA_TEKI_APM_SESSION_START"
    }

    /**
     * Holds the last config report, which the foreground watcher reuses and mutates; it is null
     * until reportSessionConfig runs.
     */
    private var configReportMap: MutableMap<String, Any?>? = null
    val startTime: Long = System.currentTimeMillis()
    /**
     * Elapsed-realtime millis of the latest move to background; 0 means the app has not yet gone
     * to background.
     */
    private var backTime: Long = 0L

    init {
        reportSessionEvent(context)
        installOverTimeSession()
    }

    private fun installOverTimeSession() {
        AppStateWatcher.addBackgroundWatcher {
            backTime = SystemClock.elapsedRealtime()
        }
        AppStateWatcher.addForegroundWatcher {
            // re-report the config after more than 30 seconds in the background
            if (backTime != 0L && (SystemClock.elapsedRealtime() - backTime) / 1000 > 30L) {
                configReportMap?.let { map ->
                    map["new_session"] = false
                    ApmReporter.forceReport("EVENT_INFRA_TEKI_APM_CONFIG", map)
                }
            }
        }
    }

    private fun reportSessionEvent(context: Context) {
        // An exception from device probing or reporting is logged and swallowed, so construction
        // still completes.
        try {
            val deviceScore = DeviceScoreUtil.getDeviceScore(context)
            val data = HashMap<String, Any?>()
            data["start_t"] = startTime
            data["elapsed_t"] = SystemClock.elapsedRealtime()
            data["apm_sdk_v"] = "0.14.2"
            data["apm_session"] = sessionId
            data["root"] = isRooted()
            data["rom"] = getRom()
            data["cpu"] = Build.CPU_ABI
            data["ram"] = getRamSize()
            data["brand"] = Build.BRAND
            data["resolution"] =
                "${context.resources.displayMetrics.widthPixels}*${context.resources.displayMetrics.heightPixels}"
            data["cpu_freq"] = deviceScore.cpuFreq
            data["disk_space"] = deviceScore.diskSize

            ApmLog.d(TAG, "reportSessionEvent, data = $data")
            ApmReporter.forceReport(EVENT_INFRA_TEKI_APM_SESSION_START, data)
        } catch (e: Exception) {
            ApmLog.e(TAG, "failed to report session event", e)
        }
    }

    fun reportSessionConfig(result: ApmRemoteConfig.ConfigResult) {
        val data = mutableMapOf<String, Any?>()
        data["apm_session"] = TekiApm.getSessionId()
        data["apm_sdk_v"] = "0.14.2"
        data["msg"] = result.msg
        data["msg"] = result.msg
        data["rcode"] = result.rcode
        data["brand"] = Build.BRAND
        // Expects module objects at the top level, each mapping sub-config names to objects; for
        // example {"net":{"okhttp":{"enable":true}}} adds okhttp=true, while non-object values and
        // disabled entries are skipped.
        result.get()?.run {
            // runCatching drops parse errors but keeps any keys already added before the failure.
            runCatching {
                val moduleKeys = this.keys()
                moduleKeys.asSequence().mapNotNull { this.optJSONObject(it) }
                    .forEach { moduleConfig ->
                        val keys = moduleConfig.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val subConfig = moduleConfig.optJSONObject(key)
                            if (subConfig != null && subConfig.optBoolean("enable")) {
                                data[key] = true
                            }
                        }
                    }
            }
        }
        // Stored before sending so the foreground watcher can replay it later.
        configReportMap = data
        ApmReporter.forceReport("EVENT_INFRA_TEKI_APM_CONFIG", data)
    }
}

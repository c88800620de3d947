/*
 * Measures app startup in the main process and turns each reported launch into an APM event.
 * create sets up lifecycle and block tracing, then adds an AppLaunch listener that reports only
 * while readyToReportStartup is true. The flag is cleared when a report is made and set again when
 * the app goes to the background, so at most one report is made per stay in the foreground.
 * reportStartup builds an AppStartupReportData, with phase timings only for cold launches that
 * have legacy AppStart data, and passes it to sendEvent. sendEvent posts to tekiApmHandler and
 * holds events in eventHoldList until onInit sets init and activityManager, after which report
 * sends them with start-info and exit-reason fields where the API level allows.
 */
package com.zentezo.component.tekiapm.tracer.startup.internal

import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationStartInfo
import android.content.Context
import android.os.Build
import android.os.Process
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.startup.Initializer
import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.breadcrumb.ApmBreadcrumb
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.tracer.block.StartupBlockTracer
import com.zentezo.component.tekiapm.tracer.page.ActivityLifecycleListener
import com.zentezo.component.tekiapm.tracer.startup.AppLaunch
import com.zentezo.component.tekiapm.tracer.startup.PreLaunchState
import com.zentezo.component.tekiapm.tracer.startup.getPreLaunchState
import com.zentezo.component.tekiapm.tracer.startup.legacy.AppStart
import com.zentezo.component.tekiapm.tracer.startup.legacy.Perfs
import com.zentezo.component.tekiapm.tracer.startup.report.AppStartupReportData
import com.zentezo.component.tekiapm.utils.assertGradleExtensionEnable
import com.zentezo.component.tekiapm.utils.getCurrProcessName
import com.zentezo.component.tekiapm.utils.isInMainProcess
import com.zentezo.component.tekiapm.utils.tekiApmHandler
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class PerfsAppStartListener : Initializer<Unit> {

    override fun create(context: Context) {
        // If the Gradle extension check fails, nothing below is set up and no startup is ever
        // reported from this instance.
        if (!assertGradleExtensionEnable(context)) {
            return
        }

        // Startup is traced only in the main process; other processes get no listeners or reports
        // from this method.
        if (!context.isInMainProcess()) {
            return
        }

        ApmLog.d(
            TAG,
            "create, init ${context.getCurrProcessName()} ${Process.myPid()}, ${Thread.currentThread().id}"
        )
        Perfs.init(context)

        ActivityLifecycleListener.init(context)

        // Going to the background rearms the flag, so the next launch after coming back to the
        // foreground is reported again.
        AppStateWatcher.addBackgroundWatcher {
            readyToReportStartup = true
        }

        StartupBlockTracer.onStart(context)

        // The flag is checked and cleared before reportStartup, so further launch callbacks during
        // the same foreground stay produce no second report.
        AppLaunch.onAppLaunchListeners.add { appLaunch ->
            if (readyToReportStartup) {
                readyToReportStartup = false
                reportStartup(context, appLaunch)
            }
        }
    }

    /**
     * Starts true so the first launch of the process is reported; it is set at construction, so it
     * already holds when create runs.
     */
    private var readyToReportStartup = true

    private fun reportStartup(context: Context, appLaunch: AppLaunch) {
        // Only an AppStartData value carries the phase timings; any other value gives null, which
        // selects the short report below.
        val data = when (val appStart = Perfs.appStart) {
            is AppStart.AppStartData -> {
                appStart
            }

            else -> {
                null
            }
        }

        // The phase breakdown needs both a cold launch and legacy data; warm or hot launches, or a
        // missing AppStartData, take the else branch with only type, times and duration.
        val report = if (appLaunch.isColdLaunch && data != null) {
            AppStartupReportData(
                type = appLaunch.preLaunchState,
                appStartTime = appLaunch.start.systemTimeMillis,
                startupEndTime = appLaunch.end.systemTimeMillis,
                duration = appLaunch.duration.uptime(TimeUnit.MILLISECONDS),
                appStartActivityName = data.firstActivityOnCreate?.activityName,
                launchActivityName = data.firstActivityOnResume?.activityName,
                processForkToApplicationInit = data.applicationInstantiatedElapsedUptimeMillis
                    ?.let {
                        // The launch start is first made relative to process start, then taken off
                        // the Application instantiation time; e.g. process start 1000, launch
                        // start 1050 and instantiation at 300 give 300 - (1050 - 1000) = 250 ms.
                        it - (appLaunch.start.uptime(TimeUnit.MILLISECONDS) - data.processStartUptimeMillis)
                    },
                applicationOnCreateDuration = data.applicationOnCreateDurationMillis,
                applicationCreatedToActivityCreated = data.applicationCreatedToActivityCreated,
                activityCreatedToActivityStarted = data.activityCreatedToActivityStarted,
                activityStartedToActivityResumed = data.activityStartedToActivityResumed,
                activityResumedToLaunchEnd = data.firstActivityOnResume
                    ?.elapsedUptimeMillis
                    ?.let {
                        // Launch end relative to process start minus the first onResume time; e.g.
                        // end 1800, process start 1000 and onResume at 600 give 1800 - 1000 - 600
                        // = 200 ms. It stays null when no onResume was seen.
                        appLaunch.end.uptime(TimeUnit.MILLISECONDS) - data.processStartUptimeMillis - it
                    },
                appLaunch = appLaunch,
            )
        } else {
            AppStartupReportData(
                type = appLaunch.preLaunchState,
                appStartTime = appLaunch.start.systemTimeMillis,
                startupEndTime = appLaunch.end.systemTimeMillis,
                duration = appLaunch.duration.uptime(TimeUnit.MILLISECONDS),
                appLaunch = appLaunch,
            )
        }

        // Launch durations longer than one hour are reported as unexpected
        if (report.duration > 3_6000_00L) {
            // The raw uptime and realtime values are attached so an out-of-range duration can be
            // checked against process start; data fields are added only when data is non-null. The
            // normal report still goes out afterwards.
            ApmReporter.reportUnExpectedResult(
                "startup", "reportStartup",
                JSONObject().apply {
                    put("duration", report.duration)
                    put("appLaunch", appLaunch.toString())
                    data?.firstActivityOnResume?.run {
                        put("firstActivityOnResumeUptime", elapsedUptimeMillis)
                    }
                    data?.run { put("processStartUptime", processStartUptimeMillis) }
                    data?.run { put("processStartRealtime", processStartRealtimeMillis) }
                }.toString()
            )
        }

        ApmLog.d(TAG, report.toString())

        // Goes through sendEvent, so it is held until onInit has run.
        sendEvent(context, report)
    }

    companion object {

        /**
         * Reports made before onInit; additions and the drain both run in posts to tekiApmHandler.
         */
        private val eventHoldList = CopyOnWriteArrayList<AppStartupReportData>()

        /**
         * Written only by onInit and read by sendEvent, both inside posts to tekiApmHandler, so an
         * event queued before onInit's post is drained by it.
         */
        private var init = false

        const val TAG = "PerfsAppStartListener"

        /**
         * Set lazily by onInit or reportNonMainProcessStartupBreadcrumb; while it is null the exit
         * reason and start info are null and their fields are left out.
         */
        internal var activityManager: ActivityManager? = null

        private const val EVENT_INFRA_TEKI_APM_STARTUP = "EVENT_INFRA_TEKI_APM_STARTUP"

        init {
            // Runs when the class is first loaded, which happens before create can run.
            Perfs.firstClassLoaded()
        }

        /**
         * Needs API 30; pid 0 and max count 0 ask for the exit records of every process of the
         * package without a limit, and the first record whose process name matches the current
         * process gives the reason code, or null if none matches.
         */
        internal fun getLastProcessExitReason(context: Context): Int? {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return null
            }
            val currProcessName = context.getCurrProcessName()
            val packageName = context.packageName
            val exitInfos = activityManager?.getHistoricalProcessExitReasons(
                packageName,
                0,
                0,
            )
            return exitInfos?.find { it.processName == currProcessName }?.reason
        }

        internal fun report(
            context: Context,
            appStartupReportData: AppStartupReportData,
        ) {
            // An UNKNOWN type may be resolved from the upgrade state; the resolved value
            // overwrites the type in place before the map is built, so both the event and the
            // breadcrumb use it.
            if (appStartupReportData.type == PreLaunchState.UNKNOWN) {
                (context.applicationContext as? Application)?.run {
                    AppUpdateDetector.trackAppUpgrade(
                        this,
                        appStartupReportData.appLaunch.appStartData
                    )
                }?.let { upgrageState ->
                    upgrageState.getPreLaunchState(true)?.let {
                        ApmLog.i(TAG, "report, transform unknown to $it")
                        appStartupReportData.type = it
                    }
                }
            }

            try {
                val appStartupReportDataMap = hashMapOf<String, Any?>(
                    "apm_session" to TekiApm.getSessionId(),
                    "type" to appStartupReportData.type.value,
                    "app_start_t" to appStartupReportData.appStartTime,
                    "cost_t" to appStartupReportData.duration,
                    "launch_page_name" to appStartupReportData.launchActivityName,
                    "main_page_name" to appStartupReportData.appStartActivityName,
                )
                // ApplicationStartInfo exists only from API 35; below that the start_reason,
                // was_force_stopped and startup_timestamps keys are not added.
                val startInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    getApplicationStartInfoOrNull(context)
                } else {
                    null
                }
                if (startInfo != null) {
                    with(appStartupReportDataMap) {
                        put("start_reason", startInfo.reason)
                        put("was_force_stopped", startInfo.wasForceStopped())
                        put("startup_timestamps", startInfo.startupTimestamps)
                    }
                }
                // The step_a to step_f values are added only for cold launches; on other launches
                // these keys are absent rather than null.
                if (appStartupReportData.isColdLaunch()) {
                    val lastProcessExitReason = getLastProcessExitReason(context)
                    with(appStartupReportDataMap) {
                        put("step_a", appStartupReportData.processForkToApplicationInit)
                        put("step_b", appStartupReportData.applicationOnCreateDuration)
                        put(
                            "step_c",
                            appStartupReportData.applicationCreatedToActivityCreated
                        )
                        put(
                            "step_d",
                            appStartupReportData.activityCreatedToActivityStarted
                        )
                        put(
                            "step_e",
                            appStartupReportData.activityStartedToActivityResumed
                        )
                        put(
                            "step_f",
                            appStartupReportData.activityResumedToLaunchEnd
                        )
                        // Both keys are added only when an exit record was found, which already
                        // requires API 30.
                        if (lastProcessExitReason != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                put(
                                    "support_lmk_report",
                                    ActivityManager.isLowMemoryKillReportSupported()
                                )
                            }
                            put("last_exit_reason", lastProcessExitReason)
                        }
                    }

                    // Timestamped with the launch start time, not the time of reporting, so it
                    // sorts with the launch itself.
                    ApmBreadcrumb.appendBreadcrumb(
                        type = "startup",
                        category = "app_startup",
                        message = "Application Startup",
                        data = mapOf(
                            "last_exit_reason" to lastProcessExitReason,
                            "was_force_stopped" to startInfo?.wasForceStopped(),
                            "startup_reason" to startInfo?.reason,
                            "launch_type" to appStartupReportData.type.value,
                        ).filterNotNullValues(),
                        timestamp = appStartupReportData.appStartTime
                    )
                }
                ApmReporter.report(
                    TAG,
                    EVENT_INFRA_TEKI_APM_STARTUP,
                    appStartupReportDataMap
                )
            } catch (e: Exception) {
                // Any failure while building or sending is logged and the event is dropped; it is
                // not put back in the queue.
                ApmLog.e(TAG, "failed to report startup event", e)
            }
        }

        /**
         * A max count of 0 asks for all records; the first whose process name matches the current
         * one is returned.
         */
        private fun getApplicationStartInfoOrNull(context: Context): ApplicationStartInfo? {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                return null
            }
            val startInfo = activityManager?.getHistoricalProcessStartReasons(0)
            return startInfo?.find { it.processName == context.getCurrProcessName() }
        }

        /**
         * Events are sent in the order they were queued; the list is cleared only after the loop,
         * and since sendEvent also posts to this handler, no event is added between the loop and
         * the clear.
         */
        private fun reportRemaining(context: Context) {
            for (event in eventHoldList) {
                report(context, event)
            }
            eventHoldList.clear()
        }

        /**
         * With a null context nothing happens: init stays false and later events keep being
         * queued.
         */
        fun onInit(context: Context?) {
            tekiApmHandler.post {
                if (context != null) {
                    ApmLog.i(TAG, "onInit")
                    init = true
                    if (activityManager == null) {
                        activityManager =
                            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    }
                    reportRemaining(context)
                }
            }
        }

        /**
         * Fetches the ActivityManager itself because it may run before onInit has set it.
         */
        fun reportNonMainProcessStartupBreadcrumb(context: Context) {
            tekiApmHandler.post {
                try {
                    if (activityManager == null) {
                        activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                    }
                    val lastProcessExitReason = getLastProcessExitReason(context)
                    val startInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        getApplicationStartInfoOrNull(context)
                    } else {
                        null
                    }

                    ApmBreadcrumb.appendBreadcrumb(
                        type = "startup",
                        category = "app_startup",
                        message = "Non-Main Process Startup: ${context.getCurrProcessName()}",
                        data = mapOf(
                            "last_exit_reason" to lastProcessExitReason,
                            "was_force_stopped" to startInfo?.wasForceStopped(),
                            "startup_reason" to startInfo?.reason
                        ).filterNotNullValues(),
                        timestamp = System.currentTimeMillis()
                    )
                } catch (e: Exception) {
                    ApmLog.e(TAG, "failed to report non-main process startup breadcrumb", e)
                }
            }
        }

        /**
         * Before onInit has run the event is only held; it is sent when onInit drains the queue.
         */
        fun sendEvent(context: Context, reportData: AppStartupReportData) {
            tekiApmHandler.post {
                if (!init) {
                    eventHoldList.add(reportData)
                } else {
                    report(context, reportData)
                }
            }
        }
    }
}

/** The entries whose value is not null (a breadcrumb's data holds no nulls). */
private fun <K, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> {
    // A LinkedHashMap keeps the entries in their original order.
    val result = LinkedHashMap<K, V>()
    for ((k, v) in this) {
        if (v != null) result[k] = v
    }
    return result
}

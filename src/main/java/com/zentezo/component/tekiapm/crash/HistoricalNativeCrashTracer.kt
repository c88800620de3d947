/*
 * Keeps a persisted list of monitored processes and, on a later launch, asks Android how the
 * earlier ones exited, saving trace and info files for native crash exits. start() appends an
 * entry for the current pid. stop() and onNativeCrashDetected() remove that entry.
 * initAndCheckRecentCrashState() examines and drops every entry from other pids, then calls
 * CrashEventReporter to report the files. The list lives in ApmPrefs under a per-process-name key,
 * every read and write runs as a Runnable posted to tekiApmHandler, and each public method does
 * nothing below Android S.
 */
package com.zentezo.component.tekiapm.crash

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.crash.util.UnzipUtil
import com.zentezo.component.tekiapm.crash.util.Util
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.ApmPrefs
import com.zentezo.component.tekiapm.utils.gson
import com.zentezo.component.tekiapm.utils.getCurrProcessName
import com.zentezo.component.tekiapm.utils.tekiApmHandler
import com.zentezo.component.tekiapm.utils.toJson
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.UUID

class HistoricalNativeCrashTracer(
    private val context: Context,
    private val startTime: Date = Date()
) {

    private val activityManager: ActivityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * Gates every public entry point on API 31, even though the exit-reason lookup itself only
     * requires API 30.
     */
    private val isAvailable: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /**
     * Directory under the app's internal files dir where NativeCrashFile places its trace and info
     * files; it is created here and again before each write.
     */
    private val parentFile =
        File(context.filesDir.path + File.separator + "tekiapm" + File.separator + "historical_crash")

    init {
        if (!parentFile.exists()) {
            parentFile.mkdirs()
        }
    }

    /**
     * Persisted record of a monitored process, used on a later launch to look up how that process exited.
     */
    @Keep
    data class RecentNativeCrashMonitorState(
        val pid: Int,
        val apmSession: String,
        val buildUUID: String,
        val appVersion: Util.AppVersion,
        val startTime: Long
    )

    /**
     * Writes files only when the single returned exit record has the same pid and
     * REASON_CRASH_NATIVE; a null trace stream writes nothing, and any other case only logs.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun checkAndSaveUnhandledCrashEvent(
        statePid: Int,
        state: RecentNativeCrashMonitorState
    ) {
        /**
         * A null package name means the caller's own package, and maxNum 1 returns at most the
         * newest record for that pid.
         */
        val reasons = activityManager.getHistoricalProcessExitReasons(null, statePid, 1)
        reasons.firstOrNull()?.let { reason ->
            ApmLog.d(
                TAG,
                "lastPid=$statePid, getHistoricalProcessExitReasons: $reason"
            )
            // The pid is compared again because the returned record is used only if it belongs to
            // the pid being checked.
            if (reason.pid == statePid) {
                if (reason.reason == ApplicationExitInfo.REASON_CRASH_NATIVE) {
                    ApmLog.i(
                        TAG,
                        "发现未记录的 Native Crash: pid=${reason.pid}, timestamp=${reason.timestamp}, description=${reason.description}"
                    )
                    // use closes the trace stream after the copy; the trace file is written before
                    // the info file.
                    reason.traceInputStream?.use {
                        val file = NativeCrashFile(parentFile, reason.timestamp)
                        parentFile.mkdirs()
                        with(UnzipUtil) { file.traceFile.smartCreateNewFile() }
                        FileOutputStream(file.traceFile).use { fos ->
                            with(UnzipUtil) { it.writeTo(fos) }
                        }
                        // Version, session, uuid, pid and start time come from the stored state of
                        // the dead process, while root, rom, brand and process_name are read from
                        // the current process.
                        val info =
                            JSONObject().apply {
                                put("uuid", state.buildUUID)
                                put(
                                    "crash_id",
                                    UUID.randomUUID().toString().replace("-", "")
                                )
                                put("app_version", state.appVersion.versionName)
                                put("crash_version_code", state.appVersion.versionCode)
                                put("apm_session", state.apmSession)
                                put("root", Util.isRoot())
                                put("rom", Build.DISPLAY)
                                put("brand", Build.BRAND)
                                put("process_name", context.getCurrProcessName())
                                // These measures are not available for an already dead process and
                                // are written as -1.
                                put("cpu_rate", -1)
                                put("disk_space", -1)
                                put("mem_remain", -1)
                                put("pid", statePid)
                                put("crash_t", reason.timestamp)
                                put("crash_source", 1)
                                put("crash_type", "native")
                                // A null description is stored as an empty string, so the key is
                                // always present.
                                put("description", reason.description ?: "")
                                put("start_t", state.startTime)
                            }
                        with(UnzipUtil) { file.infoFile.smartCreateNewFile() }
                        file.infoFile.writeText(info.toString())
                    }
                } else {
                    ApmLog.d(
                        TAG,
                        "lastPid=$statePid, getHistoricalProcessExitReasons: reason not match"
                    )
                }
            } else {
                ApmLog.d(
                    TAG,
                    "lastPid=$statePid, getHistoricalProcessExitReasons: pid not match"
                )
            }
        }
    }

    /**
     * Scopes the list per process, so the process named main reads and writes
     * recent_native_crash_state_main.
     */
    private fun getProcessRecentNativeCrashStateKey(): String {
        return "${RECENT_NATIVE_CRASH_STATE}_${context.getCurrProcessName()}"
    }

    /**
     * Returns an empty list when nothing is stored or when the stored JSON fails to parse; a parse
     * failure is logged.
     */
    internal fun getRecentCrashMonitorState(): List<RecentNativeCrashMonitorState> = run {
        ApmPrefs.getInstance(context).getString(getProcessRecentNativeCrashStateKey(), null)
            ?.let { r ->
                try {
                    val type =
                        object : TypeToken<List<RecentNativeCrashMonitorState>>() {}.type
                    gson.fromJson<List<RecentNativeCrashMonitorState>>(r, type)
                } catch (e: Exception) {
                    ApmLog.e("TekiAPM", "fromJson error", e)
                    null
                }
            }
    } ?: emptyList()

    /**
     * Replaces the whole stored list with the given one.
     */
    internal fun saveRecentCrashState(state: List<RecentNativeCrashMonitorState>) {
        ApmPrefs.getInstance(context)
            .putString(getProcessRecentNativeCrashStateKey(), state.toJson())
    }

    /**
     * The work is posted to tekiApmHandler, so the caller never blocks on prefs, binder calls or
     * file I/O.
     */
    fun initAndCheckRecentCrashState() {
        if (!isAvailable) {
            return
        }
        val r = object : Runnable {
            override fun run() {
                val recentCrashMonitorState = getRecentCrashMonitorState()
                if (recentCrashMonitorState.isEmpty()) {
                    ApmLog.d(TAG, "没有找到历史 Native Crash 文件")
                    CrashEventReporter.reportRemainHistoricalFiles(context)
                    return
                }
                // Entries are removed from this copy while the loop walks the unchanged original.
                val mutableList = recentCrashMonitorState.toMutableList()
                recentCrashMonitorState.forEach { state ->
                    val statePid = state.pid
                    // The current process's own entry, if start() already ran, is still live and
                    // is left in place.
                    if (statePid == android.os.Process.myPid()) {
                        return@forEach
                    }
                    checkAndSaveUnhandledCrashEvent(statePid, state)
                    // The list is saved after each entry, so an entry that is already checked
                    // stays removed even if a later iteration throws.
                    if (mutableList.remove(state)) {
                        saveRecentCrashState(mutableList)
                    }
                }
                // The report runs whether or not entries existed, so files left from earlier runs
                // are sent too.
                CrashEventReporter.reportRemainHistoricalFiles(context)
            }
        }
        tekiApmHandler.post(r)
    }

    /**
     * Removes this pid's entry, so the next launch has no record of this process to look up.
     */
    fun onNativeCrashDetected() {
        if (!isAvailable) {
            ApmLog.d(TAG, "onNativeCrashDetected: not available")
            return
        }
        ApmLog.d(TAG, "onNativeCrashDetected: ${android.os.Process.myPid()}")
        stop()
    }

    /**
     * The pid is read on the calling thread. Calling start twice adds two entries, and stop
     * removes only the first entry with this pid.
     */
    fun start() {
        if (!isAvailable) {
            ApmLog.d(TAG, "start: not available")
            return
        }
        ApmLog.d(TAG, "start: ${android.os.Process.myPid()}")
        val myPid = android.os.Process.myPid()
        val r = object : Runnable {
            override fun run() {
                val state = RecentNativeCrashMonitorState(
                    myPid,
                    TekiApm.getSessionId(),
                    TekiApm.getUuid(),
                    Util.getAppVersion(context),
                    startTime.time
                )
                // The update is a read-modify-write of the stored list, done inside the posted
                // Runnable.
                val mutableList = getRecentCrashMonitorState().toMutableList()
                mutableList.add(state)
                saveRecentCrashState(mutableList)
            }
        }
        tekiApmHandler.post(r)
    }

    fun stop() {
        if (!isAvailable) {
            ApmLog.d(TAG, "stop: not available")
            return
        }
        ApmLog.d(TAG, "stop: ${android.os.Process.myPid()}")
        val r = object : Runnable {
            override fun run() {
                val myPid = android.os.Process.myPid()
                val mutableList = getRecentCrashMonitorState().toMutableList()
                // Matches by pid alone, not by session or start time.
                val existState = mutableList.firstOrNull { it.pid == myPid }
                if (existState != null) {
                    mutableList.remove(existState)
                    saveRecentCrashState(mutableList)
                }
            }
        }
        tekiApmHandler.post(r)
    }

    companion object {
        /**
         * Public prefix for the prefs key; getProcessRecentNativeCrashStateKey appends the process
         * name to it.
         */
        const val RECENT_NATIVE_CRASH_STATE = "recent_native_crash_state"
        private const val TAG = "HistoricalNativeCrashTracer"
    }
}

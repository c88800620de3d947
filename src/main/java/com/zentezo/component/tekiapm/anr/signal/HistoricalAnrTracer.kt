/*
 * Records which processes of the app are running and the ANRs each one has already captured, so
 * that a later launch can find ANRs that Android 11+ logged in its exit history but the app never
 * recorded. The records are stored per process name in ApmPrefs as JSON. start adds a record for
 * the current pid, onAnrDetected appends a timestamp to it, and stop removes it.
 * initAndCheckRecentAnrState checks the records of other pids against
 * getHistoricalProcessExitReasons, reports any ANR it finds through SignalAnrDataSource along with
 * the copied trace, and then drops each record. Every read-modify-write of the list is posted to
 * tekiApmHandler instead of running on the caller's thread.
 */
package com.zentezo.component.tekiapm.anr.signal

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
import com.zentezo.component.tekiapm.utils.getCurrProcessName
import com.zentezo.component.tekiapm.utils.gson
import com.zentezo.component.tekiapm.utils.tekiApmHandler
import com.zentezo.component.tekiapm.utils.toJson
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.math.abs

/**
 * 针对 Android 11+ 设备，其底层 {@link android.app.ApplicationExitInfo#REASON_ANR } 增加了 ANR 信息
 * 这个系统的 ANR 事件会在下一次应用启动的时候统计（也就是说如果用户一直不重启应用，则会一直不上报相关的 ANR 事件）
 * 目前做法如下
 * 1. 检测到 ANR 后，会通过 onAnrDetected 记录该 ANR 的时间戳
 * 2. 应用启动后，需要执行check回溯判断是否存在系统上报的但未上报的 ANR
 */
class HistoricalAnrTracer(
    private val context: Context,
    private val parentDirFile: File,
    private val signalAnrDataSource: SignalAnrDataSource
) {
    companion object {
        const val RECENT_ANR_STATE = "recent_anr_state"
        private const val TAG = "HistoricalAnrTracer"

        /**
         * Matching tolerance on both sides. For example, with a stored value of 1_000_000 and an
         * exit at 1_007_000, the difference is 7000, which is under 10000, so the exit counts as
         * already recorded. An exit at 1_012_000 differs by 12000 and is reported.
         */
        private const val ANR_TIME_WINDOW_MS = 10000L
    }

    /**
     * @param pid 被监控进程的 pid
     * @param anrTimeStamps 该进程已记录过 ANR 的时间
     */
    @Keep
    data class RecentAnrMonitorState(
        val pid: Int,
        val anrTimeStamps: List<Long>,
        val apmSession: String,
        val buildUUID: String,
        val appVersion: Util.AppVersion
    )

    private val activityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * Gates every public method, because getHistoricalProcessExitReasons needs API 30 (R).
     */
    private val isAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /**
     * Asks only for the newest exit record of statePid. It returns without reporting when there is
     * no record, the pid differs, the reason is not ANR, or a stored timestamp falls inside the
     * window.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun checkAndReportUnhandledAnrEvent(
        statePid: Int,
        lastAnrTimeStamps: MutableList<Long>,
        state: RecentAnrMonitorState
    ) {
        // 查询上一次退出原因
        val lastExitInfo = activityManager
            .getHistoricalProcessExitReasons(null, statePid, 1)
            .firstOrNull()
            ?: return
        ApmLog.d(TAG, "lastPid=${statePid}, getHistoricalProcessExitReasons: $lastExitInfo")
        // A returned record for a different pid is treated as no match, so no ANR is reported for
        // it.
        if (lastExitInfo.pid != statePid) {
            ApmLog.d(TAG, "lastPid=${statePid}, getHistoricalProcessExitReasons: pid not match")
            return
        }

        // 判断是否是ANR
        if (lastExitInfo.reason != ApplicationExitInfo.REASON_ANR) {
            ApmLog.d(TAG, "lastPid=${statePid}, getHistoricalProcessExitReasons: reason not match")
            return
        }

        // 如果已经上报过该ANR事件
        if (lastAnrTimeStamps.isNotEmpty() &&
            lastAnrTimeStamps.any { abs(it - lastExitInfo.timestamp) < ANR_TIME_WINDOW_MS }
        ) {
            ApmLog.d(TAG, "lastPid=${statePid}, getHistoricalProcessExitReasons: already recorded")
            return
        }

        // 发现历史未上报ANR事件，补充上报
        ApmLog.i(
            TAG,
            "发现未记录的 ANR: pid=${lastExitInfo.pid}, timestamp=${lastExitInfo.timestamp}, description=${lastExitInfo.description}"
        )

        // When the system keeps no trace stream, nothing is reported and the ANR is skipped for
        // good, because the caller still removes the state.
        val traceInputStream = lastExitInfo.traceInputStream
        if (traceInputStream != null) {
            traceInputStream.use {
                val file = AnrFile(parentDirFile, lastExitInfo.timestamp)
                // The parent directory must exist before the trace file can be created and
                // written.
                parentDirFile.mkdirs()
                with(UnzipUtil) { file.traceFile.smartCreateNewFile() }
                FileOutputStream(file.traceFile).use {
                    with(UnzipUtil) { traceInputStream.writeTo(it) }
                }
                // The -1 fields mark values unknown for an ANR recovered from exit history;
                // anrDumpTime is set to the system exit timestamp.
                val anrInfo = AnrInfo(
                    apmSession = state.apmSession,
                    anrTime = lastExitInfo.timestamp,
                    cpuRate = -1,
                    memRemain = -1,
                    diskSpace = -1,
                    isForeground = null,
                    page = "",
                    buildUUID = state.buildUUID,
                    anrSession = UUID.randomUUID().toString(),
                    recordAndQueueMessages = null,
                    appVersion = state.appVersion,
                ).apply {
                    fromProcessErrorState = true
                    isSigquit = false
                    anrErrorMessage = lastExitInfo.description
                    // Links the report to the trace file that was just copied from the exit
                    // record.
                    anrTraceFileName = file.traceFile.name
                    anrDumpTime = lastExitInfo.timestamp
                }
                // Receives the trace file only after it has been fully written and closed by the
                // inner use block.
                signalAnrDataSource.onConfirmHistoricalAnr(
                    anrInfo,
                    file
                )
            }
        }
    }

    /**
     * Adding the process name keeps each app process on its own list, so records from one process
     * never get checked by another.
     */
    private fun getCurrentProcessRecentAnrStateKey(): String {
        return RECENT_ANR_STATE + "_" + context.getCurrProcessName()
    }

    private fun getRecentAnrMonitorState(): List<RecentAnrMonitorState> {
        val key = getCurrentProcessRecentAnrStateKey()
        // A missing key gives an empty list. JSON that fails to parse is logged and also gives an
        // empty list, so a corrupt value only hides old records.
        return ApmPrefs.getInstance(context).getString(key, null)?.let {
            try {
                gson.fromJson<List<RecentAnrMonitorState>>(
                    it,
                    object : TypeToken<List<RecentAnrMonitorState>>() {}.type
                )
            } catch (e: Exception) {
                ApmLog.e("TekiAPM", "fromJson error", e)
                null
            }
        } ?: emptyList()
    }

    private fun saveRecentAnrState(state: List<RecentAnrMonitorState>) {
        val key = getCurrentProcessRecentAnrStateKey()
        ApmPrefs.getInstance(context).putString(key, state.toJson())
    }

    /**
     * Meant for launch time, so that records left by processes that ended without calling stop get
     * examined.
     */
    fun initAndCheckRecentAnrState() {
        if (!isAvailable) {
            return
        }
        tekiApmHandler.post {
            val states = getRecentAnrMonitorState()
            val currentStates = states.toMutableList()
            for (state in states) {
                val statePid = state.pid
                // A record with the current pid belongs to this live process and has no exit
                // record yet.
                if (statePid == android.os.Process.myPid()) {
                    continue
                }
                checkAndReportUnhandledAnrEvent(
                    statePid,
                    state.anrTimeStamps.toMutableList(),
                    state
                )
                // 处理完毕后，移除已经处理过的state
                if (currentStates.remove(state)) {
                    saveRecentAnrState(currentStates)
                }
            }
        }
    }

    /**
     * Updates only an existing record for this pid. If start's task has not run yet, or stop has
     * already removed the record, the timestamp is dropped.
     */
    fun onAnrDetected(anrTime: Long) {
        if (!isAvailable) {
            ApmLog.d(TAG, "onAnrDetected: not available")
            return
        }
        ApmLog.d(TAG, "onAnrDetected: ${android.os.Process.myPid()}")
        tekiApmHandler.post {
            val myPid = android.os.Process.myPid()
            val mutableStates = getRecentAnrMonitorState().toMutableList()
            val myState = mutableStates.firstOrNull { it.pid == myPid }
            if (myState != null) {
                val index = mutableStates.indexOf(myState)
                // Builds a new list because the stored anrTimeStamps is a read-only List. The
                // record is replaced at its index rather than appended to.
                val newState = myState.copy(anrTimeStamps = mutableListOf<Long>().apply {
                    addAll(myState.anrTimeStamps)
                    add(anrTime)
                })
                mutableStates[index] = newState
                saveRecentAnrState(mutableStates)
            }
        }
    }

    /**
     * The pid is read on the calling thread. The new record is appended without removing older
     * records that share the pid.
     */
    fun start() {
        if (!isAvailable) {
            ApmLog.d(TAG, "start: not available")
            return
        }
        ApmLog.d(TAG, "start: ${android.os.Process.myPid()}")
        val myPid = android.os.Process.myPid()
        tekiApmHandler.post {
            val state = RecentAnrMonitorState(
                pid = myPid,
                anrTimeStamps = emptyList(),
                apmSession = TekiApm.getSessionId(),
                buildUUID = TekiApm.getUuid(),
                appVersion = Util.getAppVersion(context)
            )
            val mutableWatches = getRecentAnrMonitorState().toMutableList()
            mutableWatches.add(state)
            saveRecentAnrState(mutableWatches)
        }
    }

    /**
     * Removing the record after a clean stop means the next launch has nothing to check for this
     * pid. Only the first record with a matching pid is removed.
     */
    fun stop() {
        if (!isAvailable) {
            ApmLog.d(TAG, "stop: not available")
            return
        }
        ApmLog.d(TAG, "stop: ${android.os.Process.myPid()}")
        tekiApmHandler.post {
            val myPid = android.os.Process.myPid()
            val mutableWatches = getRecentAnrMonitorState().toMutableList()
            val myState = mutableWatches.firstOrNull { it.pid == myPid }
            if (myState != null) {
                mutableWatches.remove(myState)
                saveRecentAnrState(mutableWatches)
            }
        }
    }
}

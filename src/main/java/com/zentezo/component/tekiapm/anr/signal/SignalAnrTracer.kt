/*
 * Detects ANRs in this process by combining a native signal detector with checks on the main
 * looper and on the system's process error states. init runs its setup once: it points the data
 * source at a storage directory, loads the native library and sets up the historical tracer. start
 * then hands the native side the path where the trace is redirected. The @Keep callbacks, which no
 * Kotlin code calls, record device info when a signal arrives. They then either confirm the ANR at
 * once from an overdue main-queue message or poll ActivityManager from a background thread. When
 * dumping finishes, the redirected trace is moved into the current event, or the event is
 * abandoned.
 */
package com.zentezo.component.tekiapm.anr.signal

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.os.Process
import android.os.SystemClock
import androidx.annotation.Keep
import com.getkeepsafe.relinker.ReLinker
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.tekiapm.crash.util.Util
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.DeviceUtil
import com.zentezo.component.tekiapm.utils.getMainHandler
import java.io.File
import kotlin.concurrent.thread
import kotlin.jvm.JvmStatic

@SuppressLint("StaticFieldLeak")
internal object SignalAnrTracer {

    const val TAG = "SignalAnrTracer"

    /**
     * Thresholds on when-minus-now of the main queue's head message, so negative means overdue; in
     * the foreground a message more than 2000 ms late counts as blocked, and in the background one
     * more than 10000 ms late.
     */
    private const val FOREGROUND_MSG_THRESHOLD = -2000L
    private const val BACKGROUND_MSG_THRESHOLD = -10000L
    /**
     * Window in elapsedRealtime milliseconds after a confirmed ANR during which native backtrace
     * signals are ignored.
     */
    private const val ANR_DUMP_MAX_TIME = 20 * 1000
    private const val REDIRECT_ANR_TRACE_FILE_NAME = "redirect_anr_trace.txt"
    private const val CHECK_ANR_STAT_THREAD_NAME = "check_anr_stat_thread"
    /**
     * Polling of error states lasts at most 40 tries × 500 ms, about 20 seconds.
     */
    private const val CHECK_ERROR_STATE_INTERVAL = 500
    private const val CHECK_ERROR_STATE_COUNT = 40

    /**
     * Kept so that a later signal can interrupt a poll that is still running.
     */
    private var checkAnrStatThread: Thread? = null
    private var context: Context? = null
    private var hasInit = false
    /**
     * elapsedRealtime of the last confirmation; 0 until one happens, so the first signal is never
     * suppressed.
     */
    private var lastAnrConfirmedTime: Long = 0
    private var historicalAnrTracer: HistoricalAnrTracer? = null
    private val signalAnrDataSource = SignalAnrDataSource()

    /**
     * Initializes the tracer for the current process and loads the native library.
     */
    fun init(context: Context) {
        ApmLog.i(TAG, "init: in process ${ProcessUtil.getCurrProcessName(context)}")
        this.context = context
        // Only the first call does the setup, but later calls still replace the stored context.
        if (!hasInit) {
            val directory = "${File.separator}tekiapm${File.separator}anr"
            val parentFile = File("${context.filesDir.path}$directory")
            signalAnrDataSource.parentFile = parentFile
            historicalAnrTracer = HistoricalAnrTracer(context, parentFile, signalAnrDataSource)
            // The library is loaded before hasInit is set, so if loading throws, hasInit stays
            // false and every whenInit-guarded callback does nothing.
            ReLinker.loadLibrary(context, "anr-trace")
            signalAnrDataSource.reportRemainFiles()
            historicalAnrTracer?.initAndCheckRecentAnrState()
            hasInit = true
        }
    }

    /**
     * Start the SignalAnrTracer.
     */
    fun start() {
        whenInit {
            ApmLog.d(TAG, "start()")
            // Native setup is posted so it runs on the main thread, with the redirect file in
            // filesDir as the trace target.
            getMainHandler().post {
                val anrPrintTraceFilePath = getAnrTraceFilePath(it).absolutePath
                nativeInitSignalAnrDetective(anrPrintTraceFilePath)
            }
            historicalAnrTracer?.start()
        }
    }

    /**
     * Stop the SignalAnrTracer.
     */
    fun stop() {
        if (hasInit) {
            ApmLog.i(TAG, "stop()")
            // Guarded only by init, so this also runs when start was never called.
            nativeFreeSignalAnrDetective()
            historicalAnrTracer?.stop()
        }
    }

    @Keep
    @JvmStatic
    @Suppress("unused")
    private fun onReceiveNativeBacktraceDumpSignal() = whenInit { context ->
        if (SystemClock.elapsedRealtime() - lastAnrConfirmedTime < ANR_DUMP_MAX_TIME) {
            ApmLog.d(TAG, "reported recently, ignore the native signal")
            return@whenInit
        }

        ApmLog.i(TAG, "onReceiveNativeBacktraceDumpSignal")
        createAnrInfo(context)
        confirmRealAnr(false)
    }

    @Keep
    @JvmStatic
    @Suppress("unused")
    private fun onReceiveAnrDumpSignal() = whenInit { context ->
        ApmLog.i(TAG, "onReceiveAnrDumpSignal")
        createAnrInfo(context)
        confirmRealAnr(true)
    }

    private fun createAnrInfo(context: Context) {
        // Wall-clock time for the event record, separate from the elapsedRealtime clock used for
        // debouncing.
        val anrTime = System.currentTimeMillis()
        signalAnrDataSource.onReceiveSignal(
            time = anrTime,
            currProcessCpuRate = DeviceUtil.getAppCpuRate().toInt(),
            appMemInfoMegaByte = DeviceUtil.getMemFree(context),
            deviceFreeStorage = DeviceUtil.getDiskRemainSpace(),
            isForeground = AppStateWatcher.isForeground ?: false,
            versionName = Util.getAppVersion(context)
        )

        historicalAnrTracer?.onAnrDetected(anrTime)
    }

    private fun confirmRealAnr(isSigQuit: Boolean) = whenInit { context ->
        ApmLog.i(TAG, "confirmRealAnr, isSigQuit = $isSigQuit")
        // Any poll left from an earlier signal is interrupted and reported as timed out before a
        // new decision is made.
        stopCheckErrorStateCycle()

        // An overdue main-queue head confirms the ANR without the system's error state; otherwise
        // the system's own ANR record is awaited off the calling thread.
        if (isMainThreadBlocked()) {
            onConfirmAnr(false, isSigQuit)
        } else {
            checkAnrStatThread = thread(
                name = CHECK_ANR_STAT_THREAD_NAME
            ) {
                checkErrorStateCycle(context, isSigQuit)
            }
        }
    }

    @Keep
    @JvmStatic
    @Suppress("unused")
    private fun onANRDumpTraceCompleted() {
        ApmLog.i(TAG, "onANRDumpTraceCompleted")
        // Taken when dumping completes, so it is later than the anrTime recorded when the signal
        // arrived.
        val anrTime = System.currentTimeMillis()
        bindInfoAndTraceFile(anrTime)
    }

    private fun bindInfoAndTraceFile(time: Long) {
        ApmLog.i(TAG, "bindInfoAndTraceFile()")
        whenInit {
            // The trace is bound only when the move succeeds; a missing, empty or unmovable file
            // drops the whole event.
            if (renameTraceFile(it)) {
                signalAnrDataSource.onTraceFileBind(time)
                signalAnrDataSource.createTraceInfoFile()
            } else {
                ApmLog.w(TAG, "rename trace file not exists or empty, abandon it")
                signalAnrDataSource.abandonEvent()
            }
        }
    }

    private fun onConfirmAnr(
        fromProcessErrorState: Boolean,
        isSigQuit: Boolean,
        anrErrorMessage: String? = null
    ) {
        // Starts the debounce window checked in onReceiveNativeBacktraceDumpSignal.
        lastAnrConfirmedTime = SystemClock.elapsedRealtime()
        signalAnrDataSource.onConfirmAnr(fromProcessErrorState, isSigQuit, anrErrorMessage)
    }

    private fun stopCheckErrorStateCycle() {
        ApmLog.i(TAG, "stopCheckErrorStateCycle")
        checkAnrStatThread?.let {
            // Only a poll that is still running counts as timed out; a finished one is ignored.
            if (it.isAlive) {
                it.interrupt()
                signalAnrDataSource.onCheckErrorStateTimeout()
            }
        }
    }

    private fun checkErrorStateCycle(context: Context, isSigQuit: Boolean) {
        var checkErrorStateCount = 0
        // Ends after 40 tries, on interrupt, on the first message found, or on any exception; an
        // interrupt during sleep throws and is caught by the break below.
        while (checkErrorStateCount < CHECK_ERROR_STATE_COUNT && !Thread.interrupted()) {
            try {
                checkErrorStateCount++
                ApmLog.d(TAG, "checkErrorStateCycle: checkErrorStateCount = $checkErrorStateCount")
                val anrMessage: String? = getAnrLongMessageOrShort(context)
                if (anrMessage != null) {
                    ApmLog.d(TAG, "checkErrorStateCycle: anrMessage = $anrMessage")
                    onConfirmAnr(true, isSigQuit, anrMessage)
                    break
                } else {
                    Thread.sleep(CHECK_ERROR_STATE_INTERVAL.toLong())
                }
            } catch (e: Throwable) {
                ApmLog.e(TAG, "checkErrorStateCycle: ", e)
                break
            }
        }
    }

    /**
     * Returns the ANR message for this process, preferring the long one, or null when none exists
     * yet, the service is missing, or an error occurs.
     */
    private fun getAnrLongMessageOrShort(context: Context): String? {
        try {
            val am: ActivityManager? =
                context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            if (am == null) {
                ApmLog.w(TAG, "getAnrLongMessage: am is null")
                return null
            }
            val processesInErrorState: List<ActivityManager.ProcessErrorStateInfo>? =
                am.processesInErrorState
            ApmLog.i(
                TAG,
                "getAnrLongMessage: processesInErrorState.size = ${processesInErrorState?.size}"
            )
            if (processesInErrorState == null) {
                return null
            }
            for (info in processesInErrorState) {
                ApmLog.d(
                    TAG,
                    "[checkErrorState] found Error State, processName = ${info.processName}, condition = ${info.condition}"
                )

                // Checked before this process's own entry, so any foreign-uid ANR listed earlier
                // ends the search with null and the signal is treated as possibly another app's.
                if (info.uid != Process.myUid() && info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    ApmLog.i(
                        TAG,
                        "maybe received other apps ANR signal, myuid = ${Process.myUid()}, uid = ${info.uid}, mypid = ${Process.myPid()}, pid = ${info.pid}"
                    )
                    return null
                }
                // The application has not been responding.
                if (info.pid == Process.myPid() && info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    ApmLog.i(TAG, "long message: ${info.longMsg}")
                    ApmLog.i(TAG, "short message: ${info.shortMsg}")
                    // Fall back to the short message when the long one is blank.
                    return if (info.longMsg.orEmpty().isNotBlank()) info.longMsg else info.shortMsg
                }
            }
            return null
        } catch (e: Throwable) {
            ApmLog.e(TAG, "[checkErrorState] error: ", e)
        }
        return null
    }

    /**
     * Runs the block only after init and with a stored context; otherwise it logs and returns, so
     * callers silently skip their work.
     */
    private fun whenInit(block: (Context) -> Unit) {
        if (!hasInit) {
            ApmLog.w(TAG, "whenInit: hasInit is false")
            return
        }
        context?.let {
            block.invoke(it)
        } ?: ApmLog.e(TAG, "whenInit: inited but context is null, which should never happen")
    }

    private fun renameTraceFile(context: Context): Boolean {
        val traceFile = getAnrTraceFilePath(context)
        // The destination comes from the current event; with no event there is nothing to bind and
        // false is returned.
        val file = signalAnrDataSource.anrFile?.traceFile
        if (file != null) {
            return try {
                val result: Boolean
                // A missing or empty trace yields false without abandoning here;
                // bindInfoAndTraceFile abandons the event in that case.
                if (traceFile.exists() && traceFile.length() > 0) {
                    ApmLog.i(TAG, "renameTraceFile: traceFile exists, rename it to ${file.path}")
                    // Success is reported only when the rename itself succeeds.
                    result = traceFile.renameTo(file)
                } else {
                    result = false
                }
                result
            } catch (e: Exception) {
                ApmLog.e(TAG, "renameTraceFile: ${e.message}")
                signalAnrDataSource.abandonEvent()
                false
            }
        }
        return false
    }

    private fun getAnrTraceFilePath(context: Context): File {
        // The same path is given to native code in start and read back in renameTraceFile.
        return File(context.filesDir, REDIRECT_ANR_TRACE_FILE_NAME)
    }

    private external fun nativeInitSignalAnrDetective(anrTracePath: String?)

    private external fun nativeFreeSignalAnrDetective()

    /**
     * 主动回调处理信息
     * @return true:当前阻塞还未处理,false:可走常用detect流程
     */
    @SuppressLint("DiscouragedPrivateApi")
    private fun isMainThreadBlocked(): Boolean {
        try {
            val mainLooper: Looper = Looper.getMainLooper()
            // Before API 23 Looper has no public queue getter, so getQueue is invoked by
            // reflection.
            val queue =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) mainLooper.queue
                else (Looper::class.java.getDeclaredMethod("getQueue")
                    .invoke(mainLooper) as MessageQueue).also {
                    ApmLog.d(TAG, "getQueue below M by reflection")
                }

            // mMessages is read by reflection as the queue's head message; any failure is caught
            // and the result is false.
            val field = queue.javaClass.getDeclaredField("mMessages").apply {
                isAccessible = true
            }

            (field[queue] as? Message)?.let { first ->
                val now = first.`when`
                // A when of 0 marks a message posted at the front of the queue, which is treated
                // as not blocked.
                if (now == 0L) return false

                // Example: head due at uptime 5000 and now 8500 gives −3500, which is below −2000,
                // so a foreground app is blocked, while a background one (−10000) is not.
                val blockTime = now - SystemClock.uptimeMillis()
                val threshold = if (AppStateWatcher.isForeground == true) {
                    FOREGROUND_MSG_THRESHOLD
                } else {
                    BACKGROUND_MSG_THRESHOLD
                }
                ApmLog.d(TAG, "main handler message blocked duration $now")
                // The head message is recorded whether or not it crosses the threshold.
                signalAnrDataSource.recordMainHandlerMessage(first.toString(), blockTime)
                if (blockTime < threshold) return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}

/*
 * Turns an uncaught Java exception into files, a callback and a report. initialize stores the
 * settings on the singleton and installs it, remembering the handler it displaced;
 * uncaughtException puts that handler back, runs handleException, then passes the exception on or
 * ends the process. handleException creates the tombstone and appends the emergency text, memory,
 * foreground state and optional thread dumps. It then derives the info file and a flat relate map,
 * calls the callback and reports both files. Each stage catches its own errors, so a failure in
 * one still lets the later stages run.
 */
package com.zentezo.component.tekiapm.crash

import android.content.Context
import android.os.Process
import android.text.TextUtils
import com.zentezo.component.tekiapm.crash.util.ActivityMonitor
import com.zentezo.component.tekiapm.crash.util.RelateInfoUtil
import com.zentezo.component.tekiapm.crash.util.Util
import com.zentezo.component.tekiapm.logger.ApmLog
import java.io.File
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.io.StringWriter
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * The Java crash handler: installed as the default uncaught-exception handler, it writes the crash
 * to a tombstone file in the log directory (header, stack, memory, app state, other threads), writes
 * the related info beside it, tells the callback, reports the pair at once, then hands the
 * exception to the handler it replaced (rethrow) or ends the process. Written from its callers
 * (TKCrashTracer) and its twin UnityCrashHandler.
 */
class JavaCrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    /**
     * Taken when the singleton is created. It is the start time in each header and in the relate
     * info, and part of the tombstone name, so every crash in one process uses the same file name.
     */
    private val startTime = Date()
    private var context: Context? = null
    /**
     * Given by the caller; the thread headers show it, and killProcess ends it when rethrow is
     * false.
     */
    private var pid = 0
    private var processName: String? = null
    private var appId: String? = null
    private var logDir: String? = null
    private var rethrow = true
    private var dumpAllThreads = true
    /**
     * A value of 0 or below puts no cap on the number of thread stacks dumped.
     */
    private var dumpAllThreadsCountMax = 0
    private var dumpAllThreadsWhiteList: Array<String>? = null
    private var callback: ICrashCallback? = null
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    fun initialize(
        context: Context?,
        pid: Int,
        processName: String?,
        appId: String?,
        logDir: String?,
        rethrow: Boolean,
        logcatSystemLines: Int,
        logcatEventsLines: Int,
        logcatMainLines: Int,
        dumpFds: Boolean,
        dumpNetworkInfo: Boolean,
        dumpAllThreads: Boolean,
        dumpAllThreadsCountMax: Int,
        dumpAllThreadsWhiteList: Array<String>?,
        callback: ICrashCallback?
    ) {
        this.context = context
        this.pid = pid
        this.processName = if (TextUtils.isEmpty(processName)) "unknown" else processName
        this.appId = appId
        this.logDir = logDir
        this.rethrow = rethrow
        this.dumpAllThreads = dumpAllThreads
        this.dumpAllThreadsCountMax = dumpAllThreadsCountMax
        this.dumpAllThreadsWhiteList = dumpAllThreadsWhiteList
        this.callback = callback
        // Skipping itself keeps a repeated initialize from recording this handler as its own
        // predecessor, which would recurse on rethrow.
        val current = Thread.getDefaultUncaughtExceptionHandler()
        if (current !== this) {
            defaultHandler = current
        }
        try {
            Thread.setDefaultUncaughtExceptionHandler(this)
        } catch (e: Exception) {
            ApmLog.error(TAG, "JavaCrashHandler setDefaultUncaughtExceptionHandler failed", e)
        }
    }

    /** Puts back the handler this one replaced. */
    fun stopCrashMon() {
        // Restores only while this handler is still installed, so a handler that other code set
        // later stays in place.
        if (Thread.getDefaultUncaughtExceptionHandler() === this) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
        }
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // The handler is taken off first, so a fault while handling does not come back here.
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
        }
        try {
            handleException(thread, throwable)
        } catch (e: Exception) {
            ApmLog.error(TAG, "JavaCrashHandler handleException failed", e)
        }
        // With rethrow set and no earlier handler, nothing more runs here. Otherwise all
        // activities are finished before the process is killed, and System.exit(10) runs only if
        // killProcess returns.
        if (rethrow) {
            defaultHandler?.uncaughtException(thread, throwable)
        } else {
            ActivityMonitor.getInstance().finishAllActivities()
            Process.killProcess(pid)
            System.exit(10)
        }
    }

    private fun handleException(thread: Thread, throwable: Throwable) {
        ApmLog.error(TAG, "JavaCrashHandler handleException start")
        val crashTime = Date()
        val appVersion = TKCrashTracer.appVersion ?: "unknown"
        var tombstoneFile: File? = null
        try {
            // <logDir>/tombstone_<start time in micros>_<app version>_<process name>.java.tkcrash
            val path = "%s/%s_%020d_%s_%s%s".format(
                Locale.US, logDir, FileManager.TOMBSTONE_PREFIX,
                startTime.time * 1000, appVersion, processName, FileManager.JAVA_SUFFIX
            )
            // Zero padding to 20 digits keeps name order equal to time order, which FileManager's
            // trim sorts by: a start of 1,234 ms gives 00000000000001234000. A null result leaves
            // no tombstone, but the steps below still run.
            tombstoneFile = FileManager.getInstance().createLogFile(path)
        } catch (e: Exception) {
            ApmLog.error(TAG, "JavaCrashHandler create tombstoneFile failed", e)
        }
        var emergency: String? = null
        try {
            // Built apart from the file, so the callback gets the crash text even when no
            // tombstone exists.
            emergency = getEmergency(crashTime, thread, throwable, appVersion)
        } catch (e: Exception) {
            ApmLog.error(TAG, "JavaCrashHandler getEmergency failed", e)
        }
        var infoFile: File? = null
        var relate: Map<String, String>? = null
        if (tombstoneFile != null && tombstoneFile.exists()) {
            var raf: RandomAccessFile? = null
            try {
                // Mode "rws" writes each update synchronously to storage. Writing starts at offset
                // 0, so a reused name is overwritten from its start.
                raf = RandomAccessFile(tombstoneFile, "rws")
                if (emergency != null) {
                    raf.write(emergency.toByteArray(Charsets.UTF_8))
                }
                raf.write(Util.getMemoryInfo().toByteArray(Charsets.UTF_8))
                raf.write(Util.getForegroundState().toByteArray(Charsets.UTF_8))
                if (dumpAllThreads) {
                    raf.write(getOtherThreadsInfo(thread).toByteArray(Charsets.UTF_8))
                }
            } catch (e: Exception) {
                ApmLog.error(TAG, "JavaCrashHandler write log file failed", e)
            } finally {
                try {
                    raf?.close()
                } catch (e: Exception) {
                }
            }
            infoFile = RelateInfoUtil.createInfoFile(tombstoneFile.absolutePath)
            try {
                val info = RelateInfoUtil.getRelateInfo(context, startTime, crashTime, "java")
                // Each key of info becomes an entry holding its value's string form, the flat map
                // the callback takes.
                relate = info.keys().asSequence().associateWith { info.get(it).toString() }
                if (infoFile?.exists() == true) {
                    RelateInfoUtil.writeRelateInfo(infoFile, info.toString() + "\n")
                }
            } catch (e: Exception) {
                ApmLog.error(TAG, "JavaCrashHandler getRelateInfo failed", e)
            }
        }
        try {
            // Caught on its own, so a throwing callback does not stop the report below.
            callback?.onCrash(tombstoneFile?.absolutePath, emergency, relate)
        } catch (e: Exception) {
            ApmLog.error(TAG, "JavaCrashHandler callback failed", e)
        }
        val ctx = context
        // The immediate report needs a context and both files on disk; otherwise only the states
        // of the two files are logged.
        if (ctx != null && tombstoneFile != null && tombstoneFile.exists() && infoFile != null && infoFile.exists()) {
            CrashEventReporter.reportCrashEventImmediately(ctx, infoFile.absolutePath, tombstoneFile.absolutePath)
        } else {
            ApmLog.error(
                TAG,
                "JavaCrashHandler report file not found info:${infoFile?.exists()} ,tombstone:${tombstoneFile?.exists()}"
            )
        }
    }

    private fun getEmergency(crashTime: Date, thread: Thread, throwable: Throwable, appVersion: String): String {
        val sw = StringWriter()
        throwable.printStackTrace(PrintWriter(sw))
        // The tid is that of the thread running the handler, which the JVM sets to the thread
        // whose exception went uncaught.
        return Util.getLogHeader(startTime, crashTime, "java", appId ?: "unknown", appVersion) +
            "pid: " + pid + ", tid: " + Process.myTid() + ", name: " + thread.name +
            "  >>> " + processName + " <<<\n\njava stacktrace:\n" + sw.toString() + "\n"
    }

    /**
     * The stacks of the other live threads whose names match the white list (all when there is
     * none), at most [dumpAllThreadsCountMax] of them when that is above 0.
     */
    private fun getOtherThreadsInfo(crashedThread: Thread): String {
        // Patterns that do not compile are dropped. If all of them fail, the empty list matches no
        // thread, whereas a null list matches every thread.
        val patterns = dumpAllThreadsWhiteList?.mapNotNull {
            try {
                Pattern.compile(it)
            } catch (e: Exception) {
                null
            }
        }
        val sb = StringBuilder()
        var matched = 0
        var dumped = 0
        for ((t, stack) in Thread.getAllStackTraces()) {
            if (t === crashedThread) continue
            // matches() must cover the whole thread name, not just part of it.
            if (patterns != null && patterns.none { it.matcher(t.name).matches() }) continue
            // matched counts every thread that passes the filter, including those past the cap:
            // with a cap of 2 and 5 matching threads, the summary shows 5 matched and 2 dumped.
            matched++
            if (dumpAllThreadsCountMax > 0 && dumped >= dumpAllThreadsCountMax) continue
            dumped++
            sb.append(SEP).append("pid: ").append(pid).append(", tid: ").append(t.id)
                .append(", name: ").append(t.name).append("  >>> ").append(processName).append(" <<<\n\n")
                .append("java stacktrace:\n")
            for (element in stack) {
                sb.append("    at ").append(element.toString()).append("\n")
            }
            sb.append("\n")
        }
        // With no match the result is empty, and the tombstone gets no thread section.
        if (matched > 0) {
            sb.append("\ntotal JVM threads (matched): ").append(matched).append("\n")
                .append("dumped JVM threads: ").append(dumped).append("\n")
        }
        return sb.toString()
    }

    companion object {
        private const val TAG = "JavaCrashHandler"
        private const val SEP = "--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n"
        private val instance = JavaCrashHandler()

        @JvmStatic
        fun getInstance(): JavaCrashHandler = instance
    }
}

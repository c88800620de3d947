/*
 * Writes a tombstone file for a Unity crash log and hands it to CrashEventReporter. The shared
 * instance must first get initialize, which stores the values that handleException uses for the
 * file path, header and report. handleException writes the header, crash log, memory, foreground
 * state and a separator, then adds a sibling info file and reports both paths. Each step catches
 * its own failure so later steps still run, but nothing is reported unless both files exist.
 */
package com.zentezo.component.tekiapm.crash

import android.content.Context
import android.os.Process
import android.text.TextUtils

import androidx.annotation.Keep

import com.zentezo.component.tekiapm.crash.util.RelateInfoUtil
import com.zentezo.component.tekiapm.crash.util.Util
import com.zentezo.component.tekiapm.logger.ApmLog

import java.io.File
import java.io.RandomAccessFile
import java.nio.charset.Charset
import java.util.Date
import java.util.Locale

import kotlin.LazyThreadSafetyMode

@Keep
class UnityCrashHandler {

    private var pid = 0
    private var processName: String? = null
    /**
     * Set when the object is built, not in initialize, so the file name and header use the
     * singleton's creation time.
     */
    private var startTime = Date()
    private var appId: String? = null
    private var logDir: String? = null
    private var context: Context? = null

    /**
     * Read from TKCrashTracer on every access rather than stored here.
     */
    private val appVersion: String?
        get() = TKCrashTracer.appVersion

    fun initialize(
        context: Context,
        pid: Int,
        processName: String?,
        appId: String?,
        logDir: String?
    ) {
        this.context = context
        this.pid = pid
        // A null or empty name becomes "unknown" so the file name and header get a value.
        this.processName = if (TextUtils.isEmpty(processName)) "unknown" else processName
        this.appId = appId
        this.logDir = logDir
    }

    fun handleException(crashLog: String) {
        ApmLog.error(TAG, "UnityCrashHandler handleException start")
        val endTime = Date()
        var tombstoneFile: File? = null
        try {
            // <logDir>/tombstone_<start time in micros>_<app version>_<process name>.unity.tkcrash
            val path = "%s/%s_%020d_%s_%s%s".format(
                Locale.US, logDir, "tombstone",
                startTime.time * 1000, appVersion, processName, ".unity.tkcrash"
            )
            // The start time goes from milliseconds to microseconds, zero-padded to 20 digits:
            // 1234 ms gives 00000000000001234000.
            tombstoneFile =
                FileManager.getInstance().createLogFile(path)
        } catch (e: Exception) {
            ApmLog.error("tkcrash", "UnityCrashHandler create tombstoneFile failed", e)
        }
        var emergency: String?
        try {
            emergency = getEmergency(crashLog, endTime)
        } catch (e: Exception) {
            emergency = null
            ApmLog.error("tkcrash", "UnityCrashHandler getEmergency failed", e)
        }
        var infoFile: File? = null
        if (tombstoneFile != null && tombstoneFile.exists()) {
            var logRaf: RandomAccessFile? = null
            try {
                // Mode rws writes each update to content and metadata synchronously, so what was
                // written reaches storage even if the process dies partway.
                logRaf = RandomAccessFile(tombstoneFile, "rws")
                // If building the header failed, the file starts with the memory info.
                if (emergency != null) {
                    logRaf.write(emergency.toByteArray(Charset.forName("UTF-8")))
                }
                val memoryInfo = Util.getMemoryInfo()
                logRaf.write(memoryInfo.toByteArray(Charset.forName("UTF-8")))
                val appState = Util.getForegroundState()
                logRaf.write(appState.toByteArray(Charset.forName("UTF-8")))
                logRaf.write("\n+++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++"
                    .toByteArray(Charset.forName("UTF-8")))
            } catch (e: Exception) {
                ApmLog.error(TAG, "UnityCrashHandler write log file failed", e)
            } finally {
                try {
                    logRaf?.close()
                } catch (e: Exception) {
                }
            }
            // The info file is derived from the tombstone path and is created even if writing the
            // tombstone failed.
            infoFile = RelateInfoUtil.createInfoFile(tombstoneFile.absolutePath)
            try {
                val relate = RelateInfoUtil.getRelateInfo(context, startTime, endTime, "unity").toString() + "\n"
                if (infoFile?.exists() == true && !TextUtils.isEmpty(relate)) {
                    RelateInfoUtil.writeRelateInfo(infoFile, relate)
                }
            } catch (e: Exception) {
                ApmLog.error("tkcrash", "UnityCrashHandler getRelateInfo failed", e)
            }
        }
        if (tombstoneFile == null || !tombstoneFile.exists() || infoFile == null || !infoFile.exists()) {
            ApmLog.error(
                "tkcrash",
                "UnityCrashHandler report file not found info:${infoFile?.exists()} ,tombstone:${tombstoneFile?.exists()}"
            )
        } else {
            // Without a context from initialize, nothing is reported.
            context?.let {
                CrashEventReporter.reportCrashEventImmediately(
                    it,
                    infoFile.absolutePath, tombstoneFile.absolutePath
                )
            } ?: ApmLog.error("tkcrash", "UnityCrashHandler context is null")
        }
    }

    /**
     * Joins the header, a pid/tid line with the process name, a blank line and the crash log, then
     * trims trailing whitespace; the tid is that of the thread running handleException.
     */
    private fun getEmergency(crashLog: String, endTime: Date): String {
        return (Util.getLogHeader(
            startTime, endTime, "unity", appId ?: "unknown",
            appVersion ?: "unknown"
        ) +
                "pid: " + pid + ", tid: " + Process.myTid() + " >>> " + processName + " <<<\n\n" + crashLog).trimEnd()
    }

    companion object {
        private const val TAG = "UnityCrashHandler"
        /**
         * Built lazily once under a lock, so every caller shares this instance and its initialize
         * state.
         */
        val instance: UnityCrashHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UnityCrashHandler() }
    }
}

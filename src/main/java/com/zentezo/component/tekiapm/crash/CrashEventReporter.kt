/*
 * Reads crash records that earlier runs left in app-private storage, packs each into one event map
 * and sends it as a realtime event through ApmReporter.forceReportRealtime on
 * reportThreadExecutor. A record is a text tombstone or a protobuf file plus a JSON "_info"
 * companion, and the info keys become top-level event fields. reportCrashEventImmediately sends
 * one record and blocks the caller for at most REPORT_TIMEOUT ms. reportRemainFiles and
 * reportRemainHistoricalFiles sweep whole directories in the main process only. The only state
 * they share is the files on disk: both files of a record are deleted after a successful upload
 * and kept after a failed one, so a later sweep can retry them.
 */
package com.zentezo.component.tekiapm.crash

import android.util.Base64
import com.zentezo.component.basetool.common.NetStateWatcher
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.utils.reportThreadExecutor
import com.zentezo.component.tekiapm.utils.tekiApmHandler
import android.content.Context
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.CyclicBarrier
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal object CrashEventReporter {
    private const val TAG = "CrashEventReporter"
    /**
     * Character with code zero: readFile stops at a line that begins with it and strips it from
     * line ends and from the end of the result.
     */
    private const val PLACE_PREFIX = 0x0.toChar()
    private const val EVENT_INFRA_TEKI_APM_CRASH = "EVENT_INFRA_TEKI_APM_CRASH"
    /**
     * Byte limit for an immediate send; isSkipToRemain leaves larger tombstones on disk instead of
     * sending them now.
     */
    private const val REPORT_CRASH_INFO_THRESHOLD_SIZE = 542720L

    /**
     * reportCrashEventImmediately and reportRemainFiles both use this directory and return early
     * when it is missing.
     */
    private fun getCrashLogDir(context: Context): File =
        File("${context.filesDir.path}${File.separator}tekiapm${File.separator}crash")

    private const val stop_report = false
    /**
     * Returns without touching any file when there is no network, no crash directory or no
     * tombstone, so the record stays on disk.
     */
    fun reportCrashEventImmediately(
        context: Context,
        infoFilePath: String,
        crashLogPath: String
    ) {
        if (!NetStateWatcher.isConnected) {
            ApmLog.i(TAG, "reportCrashEventImmediately no network，cancel report:$crashLogPath")
            return
        }

        val crashDir = getCrashLogDir(context)
        if (!crashDir.exists()) {
            ApmLog.i(TAG, "reportCrashEventImmediately the crash directory not found\n!")
            return
        }

        // A missing tombstone ends the call with no log line, because the elvis branch returns
        // from the whole method.
        val tombstoneFile = File(crashLogPath).takeIf {
            it.exists()
        }?.also {
            ApmLog.i(TAG, "reportCrashEventImmediately check tombstoneFile exist: ${it.name}")
        } ?: run {
            return
        }

        // These info keys are put into the map here and then written again by readInfoFileTextSafe
        // at the next step. A parse error here is only logged; the return value of that later call
        // decides whether the record is sent.
        val infoTempEventMap = HashMap<String, Any>()
        val infoFile = File(infoFilePath)
        if (infoFile.exists()) {
            try {
                val reader = infoFile.bufferedReader()
                val infoFileText = reader.use { it.readText().trim() }
                val jSONObject = JSONObject(infoFileText)
                jSONObject.keys().forEach { key ->
                    infoTempEventMap[key] = jSONObject[key]
                }
            } catch (e: Exception) {
                ApmLog.e(TAG, "reportCrashEventImmediately read infoFile failed: ", e)
            }
        }
        val readInfoSuc = readInfoFileTextSafe(infoFile, infoTempEventMap)
        // This runs after the info read, so the tombstone text under "crash_log" replaces any info
        // key of the same name.
        val readTombstoneSuc = readTombstoneFileTextSafe(tombstoneFile, infoTempEventMap)

        // If either read fails the method returns and keeps both files, whereas reportRemainFiles
        // deletes them in this case.
        if (readInfoSuc && readTombstoneSuc) {
            // For example, a 600000-byte tombstone is larger than 542720, so it is not sent now
            // and is left for a later sweep.
            if (isSkipToRemain(tombstoneFile)) {
                ApmLog.i(
                    TAG,
                    "reportCrashEventImmediately: This report will be report to the next app startup，because tombstoneFile length is ${tombstoneFile.length()}B and bigger than 542729B"
                )
                return
            }
            // The barrier has two parties, the worker and this thread. If the worker arrives
            // within REPORT_TIMEOUT both pass at once. Otherwise this thread's timed await throws
            // and breaks the barrier, and the upload keeps running in the background.
            val countCyclicBarrier = CyclicBarrier(2)
            reportThreadExecutor.execute {
                try {
                    ApmLog.i(
                        TAG,
                        "reportCrashEventImmediately: start report $EVENT_INFRA_TEKI_APM_CRASH"
                    )
                    val eventResult = ApmReporter.forceReportRealtime(
                        EVENT_INFRA_TEKI_APM_CRASH,
                        infoTempEventMap
                    )
                    // Files are deleted only after a confirmed upload; runCatching keeps a delete
                    // error out of the outer catch.
                    if (eventResult) {
                        runCatching {
                            val tombstoneFileDeleteResult = tombstoneFile.delete()
                            val infoFileDeleteResult = infoFile.delete()
                            ApmLog.i(
                                TAG,
                                "reportCrashEventImmediately: Upload event successfully and delete tombstoneFile = $tombstoneFileDeleteResult " +
                                        "infoFile = $infoFileDeleteResult"
                            )
                        }
                    }
                    ApmLog.i(
                        TAG,
                        "reportCrashEventImmediately: Upload event full result = $eventResult"
                    )
                } catch (e: Throwable) {
                    ApmLog.e(TAG, "reportCrashEventImmediately: send crash event error:", e)
                }
                // The worker reaches the barrier even after a send error, so the caller is not
                // held for the full timeout. The empty catch absorbs the exception that await
                // throws once the caller's timeout has already broken the barrier.
                try {
                    countCyclicBarrier.await()
                } catch (e: Throwable) {
                }
            }
            try {
                // The catch also covers interruption and a broken barrier as well as the timeout.
                countCyclicBarrier.await(REPORT_TIMEOUT, TimeUnit.MILLISECONDS)
            } catch (e: Exception) {
                ApmLog.w(TAG, "reportCrashEventImmediately: report right now failed, ${e.message}")
            }
        }
    }

    private fun isSkipToRemain(tombstoneFile: File): Boolean {
        // Strictly greater, so a tombstone of exactly 542720 bytes is still sent.
        return tombstoneFile.length() > REPORT_CRASH_INFO_THRESHOLD_SIZE
    }

    /**
     * Returns an empty string for a missing file. Otherwise it joins the lines, each with trailing
     * zero characters removed and " \n" appended. For example, a line "abc" followed by a line
     * that starts with the zero character gives "abc \n".
     */
    @Throws(IOException::class)
    private fun readFile(file: File): String {
        if (!file.exists()) {
            return ""
        }

        val result = StringBuilder()
        file.bufferedReader().use {
            // ready() is true only while a read will not block, so the loop stops when the reader
            // has no more available input.
            while (it.ready()) {
                val line = it.readLine()
                // Everything from this line on is ignored.
                if (line.startsWith(PLACE_PREFIX)) {
                    break
                }
                result.append(line.trimEnd(PLACE_PREFIX) + " \n")
            }
        }
        return result.toString().trimEnd(PLACE_PREFIX)
    }

    /**
     * Nothing is added to the map unless the JSON parses. Returns false for a missing file or any
     * read or parse exception.
     */
    private fun readInfoFileTextSafe(
        file: File,
        infoTempEventMap: HashMap<String, Any>
    ): Boolean {
        return try {
            if (file.exists()) {
                val infoFileText = readFile(file)
                val objInfo = JSONObject(infoFileText)
                objInfo.keys().forEach { key ->
                    infoTempEventMap[key] = objInfo[key]
                }
                true
            } else {
                ApmLog.e(TAG, "readInfoFileTextSafe fail: file is not exist ${file.absoluteFile}")
                false
            }
        } catch (e: Exception) {
            ApmLog.e(TAG, "readInfoFileTextSafe fail: ${e.message}")
            false
        }
    }

    /**
     * Stores the whole cleaned text under "crash_log". Returns false if the file is missing or
     * reading fails.
     */
    private fun readTombstoneFileTextSafe(
        file: File,
        infoTempEventMap: HashMap<String, Any>
    ): Boolean {
        return try {
            if (file.exists()) {
                val infoFileText = readFile(file)
                infoTempEventMap["crash_log"] = infoFileText
                true
            } else {
                ApmLog.e(TAG, "readFileTextSafe fail: file is not exist ${file.absoluteFile}")
                false
            }
        } catch (e: Exception) {
            ApmLog.e(TAG, "readFileTextSafe fail: ${e.message}")
            false
        }
    }

    /**
     * Milliseconds that reportCrashEventImmediately waits at the barrier.
     */
    private const val REPORT_TIMEOUT = 2000L

    /**
     * Outside the main process this returns without calling callback. On every other path callback
     * runs once: on the caller's thread for the early returns, or on tekiApmHandler after the last
     * file has been counted.
     */
    fun reportRemainFiles(context: Context, callback: () -> Unit) {
        if (ProcessUtil.isInMainProcess(context).not()) {
            return
        }
        if (!NetStateWatcher.isConnected) {
            ApmLog.i(TAG, "reportRemainFiles: no network，cancel report.")
            callback()
            return
        }
        val crashDir = getCrashLogDir(context)
        if (!crashDir.exists()) {
            ApmLog.i(TAG, "reportRemainFiles: the crash directory not found!")
            callback()
            return
        }
        // Selects tombstones and skips their "_info" companions. A null listing is treated as an
        // empty directory.
        val fileList = crashDir.listFiles { dir, name ->
            name.startsWith("tombstone_") && !name.endsWith("_info")
        } ?: emptyArray()
        if (fileList.isEmpty()) {
            callback()
            return
        }

        val processedFileCount = AtomicInteger(0)
        val totalFileCount = fileList.size
        // The counter is increased only inside tekiApmHandler posts. With 3 files, the third
        // increment reaches 3 and callback fires.
        val incrementFileCount = {
            tekiApmHandler.post {
                if (processedFileCount.incrementAndGet() >= totalFileCount) {
                    callback()
                }
            }
        }
        fileList.forEach { tombstoneFile: File ->
            ApmLog.i(TAG, "reportRemainFiles: start report tombstone: ${tombstoneFile.name}")
            val infoTempEventMap = HashMap<String, Any>()
            // For example, ".../tombstone_1" pairs with ".../tombstone_1_info".
            val infoFile = File(tombstoneFile.absolutePath + "_info")
            val readInfoSuc = readInfoFileTextSafe(infoFile, infoTempEventMap)
            val readTombstoneSuc = readTombstoneFileTextSafe(tombstoneFile, infoTempEventMap)

            if (readInfoSuc && readTombstoneSuc) {
                reportThreadExecutor.execute {
                    try {
                        ApmLog.i(TAG, "reportRemainFiles: crash event right now")
                        val eventResult = ApmReporter.forceReportRealtime(
                            EVENT_INFRA_TEKI_APM_CRASH,
                            infoTempEventMap
                        )
                        if (eventResult) {
                            runCatching {
                                val tombstoneFileDeleteResult = tombstoneFile.delete()
                                val infoFileDeleteResult = infoFile.delete()
                                ApmLog.i(
                                    TAG,
                                    "reportRemainFiles: Upload event successfully and delete tombstoneFile = $tombstoneFileDeleteResult " +
                                            "infoFile = $infoFileDeleteResult"
                                )
                            }
                        }
                        ApmLog.i(TAG, "reportRemainFiles: real time result $eventResult")
                    } catch (e: Throwable) {
                        ApmLog.e(TAG, "reportRemainFiles: error when report remain tombstone", e)
                    } finally {
                        // Counts the file even when the send throws, so the callback still fires.
                        incrementFileCount()
                    }
                }
            } else {
                // A record that cannot be read is deleted and counted right away, so it is never
                // retried.
                infoFile.delete()
                tombstoneFile.delete()
                incrementFileCount()
            }
        }
    }

    /**
     * Has no completion callback and returns while the uploads may still be running. It needs the
     * main process and a network connection.
     */
    fun reportRemainHistoricalFiles(context: Context) {
        if (ProcessUtil.isInMainProcess(context).not()) {
            return
        }
        if (!NetStateWatcher.isConnected) {
            ApmLog.i(TAG, "reportRemainHistoricalFiles: no network，cancel report.")
            return
        }
        val historicalDir =
            File(context.filesDir.path + File.separator + "tekiapm" + File.separator + "historical_crash")
        if (!historicalDir.exists()) {
            ApmLog.i(
                TAG,
                "reportRemainHistoricalFiles: the historical crash directory not found!"
            )
            return
        }
        val fileList = historicalDir.listFiles { dir, name ->
            name.startsWith("historical_native_crash_") && name.endsWith(".pb")
        } ?: emptyArray()
        if (fileList.isEmpty()) {
            return
        }

        fileList.forEach { pbFile ->
            ApmLog.i(TAG, "reportRemainHistoricalFiles: start report pb: ${pbFile.name}")

            // Removes the trailing ".pb". The result is the path that the
            // "_info" file name is built from.
            val tombstonePath = pbFile.absolutePath.removeSuffix(".pb")
            val infoFile = File(tombstonePath + "_info")
            val infoTempEventMap = HashMap<String, Any>()
            // A .pb file without its info file is deleted and skipped.
            if (!infoFile.exists()) {
                ApmLog.e(
                    TAG,
                    "reportRemainHistoricalFiles: infoFile not exist ${infoFile.absolutePath}"
                )
                pbFile.delete()
                return@forEach
            }

            try {
                // Read with readText rather than readFile, so zero characters are not stripped
                // before parsing.
                val jsonString = infoFile.bufferedReader()
                    .use { it.readText().trim() }
                val jSONObject = JSONObject(jsonString)
                jSONObject.keys().forEach { key ->
                    val value = jSONObject[key]
                    infoTempEventMap[key] = value
                }
            } catch (e: Exception) {
                ApmLog.e(TAG, "reportRemainHistoricalFiles: read infoFile failed", e)
                pbFile.delete()
                infoFile.delete()
                return@forEach
            }

            try {
                // NO_WRAP puts the encoded bytes on one line with no line breaks; the result is
                // sent as "exit_tombstone".
                val base64 = Base64.encodeToString(pbFile.readBytes(), Base64.NO_WRAP)
                infoTempEventMap["exit_tombstone"] = base64
            } catch (e: Exception) {
                ApmLog.e(TAG, "reportRemainHistoricalFiles: read pbFile failed", e)
                pbFile.delete()
                infoFile.delete()
                return@forEach
            }

            reportThreadExecutor.execute {
                try {
                    ApmLog.i(TAG, "reportRemainHistoricalFiles: crash event right now")
                    val eventResult = ApmReporter.forceReportRealtime(
                        EVENT_INFRA_TEKI_APM_CRASH,
                        infoTempEventMap
                    )
                    // A failed upload keeps both files so that a later call retries them.
                    if (eventResult) {
                        runCatching {
                            val pbFileDeleteResult = pbFile.delete()
                            val infoFileDeleteResult = infoFile.delete()
                            ApmLog.i(
                                TAG,
                                "reportRemainHistoricalFiles: Upload event successfully and delete pbFile = $pbFileDeleteResult " +
                                        "infoFile = $infoFileDeleteResult"
                            )
                        }
                    }
                    ApmLog.i(TAG, "reportRemainHistoricalFiles: real time result $eventResult")
                } catch (e: Throwable) {
                    ApmLog.e(TAG, "reportRemainHistoricalFiles: error when report remain pb", e)
                }
            }
        }

    }

}

/*
 * Collects one signal-triggered ANR event at a time and reports it. onReceiveSignal captures
 * process state, recent dispatched messages and a slice of the method trace into a new AnrInfo
 * held in anrInfo, and prepares an AnrFile pair under parentFile. recordMainHandlerMessage,
 * onTraceFileBind and onConfirmAnr then add fields to that pending event. createTraceInfoFile and
 * onConfirmAnr rewrite the info file before calling reportAnr, while onCheckErrorStateTimeout
 * calls it without rewriting; reportAnr sends the event only once it is both dumped and confirmed,
 * then clears the held state. Info files left on disk, for example after a failed realtime report,
 * are sent later by reportRemainFiles.
 */
package com.zentezo.component.tekiapm.anr.signal

import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.core.RecentMessages
import com.zentezo.component.tekiapm.core.getRecordAndInQueueMessages
import com.zentezo.component.tekiapm.crash.util.Util
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.tracer.block.MethodItem
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.utils.AppInfoUtils
import com.zentezo.component.tekiapm.utils.TraceDataUtils
import com.zentezo.component.tekiapm.utils.commonParams
import com.zentezo.component.tekiapm.utils.tekiApmHandler
import org.json.JSONObject
import java.io.File
import java.util.HashMap
import java.util.LinkedList
import java.util.UUID
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Holds at most one pending event: each onReceiveSignal replaces anrInfo, and it becomes null
 * after reportAnr posts a report or after abandonEvent.
 */
class SignalAnrDataSource {
    /**
     * The info and trace file pair of the pending event; assigned in onReceiveSignal only when
     * parentFile is set, and cleared after reportAnr posts a report.
     */
    var anrFile: AnrFile? = null

    /**
     * Directory holding the info_ and trace_ files; while it is null no file pair is created for
     * new events and reportRemainFiles finds nothing.
     */
    var parentFile: File? = null

    private var anrInfo: AnrInfo? = null

    companion object {
        private const val TAG = "SignalAnrDataSource"

        /**
         * Runs on tekiApmHandler. Both files are deleted only when forceReportRealtime returns
         * true, so a failed or throwing report leaves them on disk for reportRemainFiles to send
         * on a later call.
         */
        private fun doReport(json: HashMap<String, Any?>, file: AnrFile, anrInfo: AnrInfo) {
            runCatching {
                ApmReporter.forceReportRealtime("EVENT_INFRA_TEKI_APM_ANR", json).apply {
                    if (this) {
                        ApmLog.info(TAG, "report right now success")
                        file.infoFile.delete()
                        file.traceFile.delete()
                    } else {
                        ApmLog.warn(TAG, "report right now failed")
                    }
                }
            }.onFailure {
                ApmLog.error(TAG, "exception on force report right now, anr ${anrInfo.anrSession}", it)
            }
        }
    }

    /**
     * Copies up to maxCount method-trace records ending at a freshly masked index, trims them to
     * about 30 items and returns the rendered stack text with its key. The masked index is
     * released in finally even when copying throws.
     */
    private fun copyMethodTrace(
        maxCount: Int,
        time: Long,
    ): Pair<String, String> {
        val methodTracer = MethodTracer
        // The !! throws when maskIndex returns null; onReceiveSignal catches that and leaves the
        // trace fields null.
        val endIdx = methodTracer.maskIndex("signal#anr")!!
        val beginIdx = endIdx.index - maxCount

        // the index buffer is circular, wrap negative indexes around
        val actualBeginIdx =
            if (beginIdx < 0) {
                // Example: with the end index at 500 and maxCount 2000, beginIdx is -1500 and the
                // copy starts at 998500.
                beginIdx + 1000000
            } else {
                beginIdx
            }
        ApmLog.debug(TAG, "copy stack from [$actualBeginIdx] to [${endIdx.index}]")

        try {
            val stack =
                methodTracer.copyStack(
                    MethodTracer.IndexRecord(actualBeginIdx),
                    endIdx,
                )
            val newList: MutableList<MethodItem> = LinkedList()
            if (stack.isNotEmpty()) {
                TraceDataUtils.toMethodItems(
                    stack,
                    newList,
                    false,
                    time,
                )
                TraceDataUtils.trimStack(
                    newList,
                    30,
                    object : TraceDataUtils.IStructuredDataFilter {
                        override fun isFilter(
                            during: Long,
                            dtype: Int,
                        ): Boolean {
                            // An item counts as filterable when its duration is below five times
                            // its dtype; with dtype 2, a duration of 9 is filtered and 10 is kept.
                            return during < dtype * 5
                        }

                        override fun getFilterMaxCount(): Int {
                            return 60
                        }

                        override fun fallback(
                            stack: MutableList<MethodItem>?,
                            size: Int,
                        ) {
                            ApmLog.warn(
                                TAG,
                                "[fallback] size:%s targetSize:%s stack:%s",
                                size,
                                30,
                                stack,
                            )
                            // Removes every entry from position min(size, 30) onward; for size 45,
                            // entries 30 to 44 are removed.
                            val iter: MutableIterator<MethodItem?> =
                                stack!!.listIterator(min(size.toDouble(), 30.0).toInt())
                            while (iter.hasNext()) {
                                iter.next()
                                iter.remove()
                            }
                        }
                    },
                )
            }

            val stackBuilder = StringBuilder()
            val logcatBuilder = StringBuilder()
            val stackCost = TraceDataUtils.buildStackReport(newList, stackBuilder, logcatBuilder)

            // A negative cost from buildStackReport is clamped to 0 before it goes into the stack
            // key.
            val cpuCost = max(0L, stackCost)
            val stackKey = TraceDataUtils.buildStackKey(newList, cpuCost)

            val stackCpuInfo = stackBuilder.toString()
            return Pair(stackCpuInfo, stackKey)
        } finally {
            endIdx.release()
        }
    }

    /**
     * Flattens AnrInfo into the payload used both by the info file and by the realtime report.
     * commonParams() is added last, so a common key with the same name overwrites the field set
     * above.
     */
    private fun buildJson(anrInfo: AnrInfo): JSONObject {
        return JSONObject().apply {
            put("apm_session", anrInfo.apmSession)
            put("anr_time", anrInfo.anrTime)
            put("cpu_rate", anrInfo.cpuRate)
            put("mem_remain", anrInfo.memRemain)
            put("disk_space", anrInfo.diskSpace)
            put("page", anrInfo.page)
            put("foreground", anrInfo.isForeground)
            put("main_message", anrInfo.anrMessage)
            // A missing value becomes 0 and a negative one is made positive, e.g. -250 is stored
            // as 250.
            put("main_message_when", abs(anrInfo.anrMessageWhen ?: 0L))
            anrInfo.anrErrorMessage?.also {
                put("anr_error_msg", it)
            }
            // anr_type is 2 for SIGQUIT, 3 otherwise, and absent until onConfirmAnr has set
            // isSigquit; reportRemainFiles relies on that absence to skip unconfirmed files.
            if (anrInfo.isSigquit != null) {
                put(
                    "anr_type",
                    if (anrInfo.isSigquit == true) {
                        2
                    } else {
                        3
                    },
                )
            }
            if (anrInfo.fromProcessErrorState != null) {
                put("confirm_type", if (anrInfo.fromProcessErrorState == true) 1 else 2)
            }
            // org.json removes the key when the value is null, so before confirmation this field
            // does not appear in the output.
            put("fromProcessErrorState", anrInfo.fromProcessErrorState)
            put("main_thread_trace", anrInfo.mainThreadTrace)
            put("uuid", anrInfo.buildUUID)
            put("anr_dump_time", anrInfo.anrDumpTime)
            put("anr_session", anrInfo.anrSession)
            put("dispatch_messages", anrInfo.recordAndQueueMessages)
            commonParams().forEach { (s, any) ->
                put(s, any)
            }
        }
    }

    /**
     * Replaces the info file with the current JSON, so the file on disk holds the fields known at
     * the last write. IO errors propagate to the caller, which decides whether to delete the
     * files.
     */
    private fun writeAnrInfoFile(
        anrInfo: AnrInfo,
        anrFile: AnrFile,
    ) {
        val file = anrFile.infoFile
        if (file.exists()) {
            file.delete()
        }
        ApmLog.info(TAG, "writeAnrInfoFile: traceInfoFile is ${file.absolutePath}")
        file.createNewFile()
        file.writer().buffered().use {
            it.write(buildJson(anrInfo).toString())
        }
    }

    /**
     * Reports only when the event is both dumped and confirmed. Without an error message it waits,
     * unless forceWithoutLongMessage is set, as onCheckErrorStateTimeout does. After posting, the
     * held anrInfo and anrFile are cleared, so later callbacks for the same event find nothing and
     * return early.
     */
    private fun reportAnr(
        anrInfo: AnrInfo,
        anrFile: AnrFile,
        forceWithoutLongMessage: Boolean,
    ) {
        if (anrInfo.isAnrDumped() && anrInfo.isAnrConfirmed()) {
            ApmLog.debug(TAG, "has long message ? ${anrInfo.anrErrorMessage != null}")
            if (forceWithoutLongMessage || anrInfo.anrErrorMessage != null) {
                reportRightNow(anrInfo, anrFile)
                this.anrInfo = null
                this.anrFile = null
            } else {
                ApmLog.debug(TAG, "no long message, skipping report")
            }
        }
    }

    /**
     * Copies the JSON into a map and reads the trace text on the calling thread, then hands the
     * report itself to tekiApmHandler; file deletion after success therefore happens on that
     * handler.
     */
    private fun reportRightNow(
        anrInfo: AnrInfo,
        anrFile: AnrFile,
    ) {
        ApmLog.info(TAG, "report right now, anr session is ${anrInfo.anrSession}")
        val trace = anrFile.traceFile
        val json = HashMap<String, Any?>()
        buildJson(anrInfo).apply {
            keys().forEach { key ->
                json[key] = get(key)
            }
        }
        if (trace.exists()) {
            json["stack_trace"] = trace.readText()
        }
        tekiApmHandler.post {
            doReport(json, anrFile, anrInfo)
        }
    }

    /**
     * Drops the pending event without reporting; anrFile and any file already written stay, so a
     * written info file can still be picked up by reportRemainFiles.
     */
    fun abandonEvent() {
        anrInfo?.also {
            ApmLog.debug(TAG, "abandon: $it")
            anrInfo = null
        }
    }

    /**
     * Records the trace file name and dump time on the pending event; nothing is written to disk
     * here, createTraceInfoFile does that.
     */
    fun onTraceFileBind(time: Long) {
        val anrInfo =
            anrInfo ?: let {
                ApmLog.error(TAG, "persist: anrInfo is null")
                return
            }
        // The trace file's name comes from anrFile, set by onReceiveSignal; it stays null when
        // parentFile was null.
        anrInfo.anrTraceFileName = anrFile?.traceFile?.name
        anrInfo.anrDumpTime = time
    }

    /**
     * Writes the info file and attempts a report; on any failure both files are deleted so a
     * half-written pair is not picked up later.
     */
    fun createTraceInfoFile() {
        val anrInfo =
            anrInfo ?: let {
                ApmLog.warn(TAG, "createTraceInfoFile: anrInfo is null")
                return
            }
        val anrFile =
            anrFile ?: let {
                ApmLog.warn(TAG, "createTraceInfoFile: anrFile is null")
                return
            }

        try {
            writeAnrInfoFile(anrInfo, anrFile)
            reportAnr(anrInfo, anrFile, false)
        } catch (e: Exception) {
            ApmLog.error(TAG, "createTraceInfoFile: ", e)
            runCatching { anrFile.traceFile.delete() }
            runCatching { anrFile.infoFile.delete() }
        }
    }

    /**
     * Stores how the ANR was confirmed, rewrites the info file so it includes those fields, and
     * attempts a report.
     */
    fun onConfirmAnr(
        fromProcessErrorState: Boolean,
        isSigQuit: Boolean,
        anrErrorMessage: String?,
    ) {
        val anrInfo =
            anrInfo ?: let {
                ApmLog.error(TAG, "onConfirmAnr: anrInfo is null")
                return
            }

        anrInfo.fromProcessErrorState = fromProcessErrorState
        anrInfo.isSigquit = isSigQuit
        anrInfo.anrErrorMessage = anrErrorMessage

        // write again
        runCatching {
            // runCatching is inline, so this return leaves onConfirmAnr itself, and neither log
            // line runs when anrFile is null.
            writeAnrInfoFile(anrInfo, anrFile ?: return)
            // anrFile is a mutable property and is read again here rather than reusing the value
            // checked on the line above.
            reportAnr(anrInfo, anrFile ?: return, false)
        }.onSuccess {
            ApmLog.info(TAG, "write successfully the anr info when on anr confirmed")
        }.onFailure {
            ApmLog.error(TAG, "failed to write anr info on anr confirmed", it)
        }
    }

    /**
     * Reports the pending event even when no error message arrived, still subject to the dumped
     * and confirmed checks in reportAnr; the info file is not rewritten.
     */
    fun onCheckErrorStateTimeout() {
        val anrInfo =
            anrInfo ?: let {
                ApmLog.warn(TAG, "onConfirmAnr: anrInfo is null")
                return
            }

        runCatching {
            reportAnr(anrInfo, anrFile ?: return, true)
        }.onSuccess {
            ApmLog.info(TAG, "onCheckErrorStateTimeout success")
        }.onFailure {
            ApmLog.error(TAG, "onCheckErrorStateTimeout failed", it)
        }
    }

    /**
     * Starts a new event: a still-pending anrInfo is only logged and then replaced. Recent
     * messages are joined one per line, with null text giving an empty line; a failed trace copy
     * leaves mainThreadTrace and mainThreadKey null.
     */
    fun onReceiveSignal(
        time: Long,
        currProcessCpuRate: Int,
        appMemInfoMegaByte: Long,
        deviceFreeStorage: Long,
        isForeground: Boolean,
        versionName: Util.AppVersion,
    ) {
        val anrTime = time
        anrInfo?.also {
            ApmLog.error(TAG, "newEvent: anrInfo is not null")
        }

        val recentDispatchMessages =
            RecentMessages.getRecordAndInQueueMessages()
                .map {
                    it.msg ?: ""
                }.joinToString(separator = "\n")

        val anrInfo =
            AnrInfo(
                apmSession = TekiApm.getSessionId(),
                anrTime = anrTime,
                cpuRate = currProcessCpuRate,
                memRemain = appMemInfoMegaByte,
                diskSpace = deviceFreeStorage,
                isForeground = isForeground,
                page = AppInfoUtils.getTopActivityName() ?: "",
                buildUUID = TekiApm.getUuid(),
                anrSession = UUID.randomUUID().toString(),
                recordAndQueueMessages = recentDispatchMessages,
                appVersion = versionName,
            )

        val methodTracePair =
            runCatching {
                // 2000 is how many trace records are copied backward from the masked index.
                copyMethodTrace(2000, anrTime)
            }.onFailure {
                ApmLog.error(TAG, "getMethodTrace failed: $it")
            }.getOrNull()

        anrInfo.mainThreadTrace = methodTracePair?.first
        anrInfo.mainThreadKey = methodTracePair?.second

        this.anrInfo = anrInfo

        // When parentFile is null, anrFile is not reassigned here; otherwise mkdirs creates the
        // directory before any later write into it.
        parentFile?.let {
            anrFile = AnrFile(it, anrTime)
            it.mkdirs()
        }
    }

    /**
     * Stores the main handler message and its when value on the pending event; ignored when no
     * event is pending.
     */
    fun recordMainHandlerMessage(
        anrMessage: String,
        anrMessageWhen: Long,
    ) {
        val anrInfo =
            anrInfo ?: let {
                ApmLog.error(TAG, "updateAnrMessage: anrInfo is null")
                return
            }

        anrInfo.anrMessage = anrMessage
        anrInfo.anrMessageWhen = anrMessageWhen
    }

    /**
     * An ANR the system recorded for an earlier process (HistoricalAnrTracer) that was not
     * reported then: its info is written beside the trace copied from the exit record and both
     * are reported at once.
     */
    fun onConfirmHistoricalAnr(anrInfo: AnrInfo, anrFile: AnrFile) {
        anrInfo.fromHistoricalAnrTracer = true
        try {
            writeAnrInfoFile(anrInfo, anrFile)
            // Unlike reportAnr, this reports without the dumped and confirmed checks and leaves
            // the held anrInfo and anrFile untouched.
            reportRightNow(anrInfo, anrFile)
        } catch (e: Exception) {
            ApmLog.error(TAG, "onConfirmHistoricalAnr: ", e)
        }
    }

    /**
     * Sends each leftover info_ file in parentFile, with its matching trace_ text, through
     * forceReport. The finally block deletes the files whatever the outcome, so each file is
     * attempted only once.
     */
    fun reportRemainFiles() {
        val files = parentFile
            ?.listFiles()
            ?.filter { it.name.startsWith("info_") }
            ?.let {
                ArrayList(it)
            }

        if (files.isNullOrEmpty()) {
            ApmLog.info(TAG, "not found remain files")
            return
        }

        ApmLog.info(TAG, "reportRemainFiles: ${files.map { it.name }}")

        files.forEach { infoFile ->
            var traceFile: File? = null
            try {
                val json =
                    infoFile.bufferedReader().use {
                        JSONObject(it.readText())
                    }.let {
                        val map = mutableMapOf<String, Any?>()
                        it.keys().forEach { key ->
                            map[key] = it.get(key)
                        }
                        map
                    }
                // Files never confirmed lack anr_type. return@forEach still runs the finally
                // block, so the info file is deleted, while traceFile is still null at that point.
                if (json["anr_type"] == null) {
                    ApmLog.warn(TAG, "anr_type is null, skipping file: ${infoFile.name}")
                    return@forEach
                }

                // Example: info_123 pairs with trace_123 in the same directory.
                traceFile = File(parentFile, infoFile.name.replace("info_", "trace_"))
                if (traceFile.exists()) {
                    json["stack_trace"] = traceFile.readText()
                }
                ApmReporter.forceReport("EVENT_INFRA_TEKI_APM_ANR", json)
            } catch (e: Exception) {
                ApmLog.error(TAG, "reportRemainFiles: ", e)
            } finally {
                runCatching { infoFile.delete() }
                runCatching { traceFile?.delete() }
            }
        }
    }
}

/*
 * Sends download task events to the statistics channel. Each method packs the same thirteen task
 * fields into a map keyed by parameter name, converts the task state to its reporting code, posts
 * the map under its own event name and writes it to the debug log. The two public methods differ
 * only in the event name, exception versus state, so a field added to one payload must also be
 * added to the other to keep the two events alike.
 */
package com.zentezo.walrus.download.walrusdownloader.statistic

import com.zentezo.component.basetool.common.Statistic
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.download.walrusdownloader.utils.LogUtils

object DownloadStatistic {

    /**
     * Reports under the exception event; errorDesc may be null and is then sent as a null map
     * value.
     */
    fun statTaskException(
        downloaderVersion: String,
        transactionId: String,
        url: String,
        taskState: Int,
        downloadCost: Long,
        retry: Int,
        progress: Float,
        bytesAvailableLength: Long,
        contentLength: Long,
        bandWidthAverage: Double,
        bandWidthLimit: Int,
        errorCode: Int,
        errorDesc: String?
    ) {
        MethodTracer.i(65721)
        hashMapOf(
            "downloaderVersion" to downloaderVersion,
            "transactionId" to transactionId,
            "url" to url,
            "taskState" to convertTaskState(taskState),
            "downloadCost" to downloadCost,
            "retry" to retry,
            "progress" to progress,
            "bytesAvailableLength" to bytesAvailableLength,
            "contentLength" to contentLength,
            "bandWidthAverage" to bandWidthAverage,
            "bandWidthLimit" to bandWidthLimit,
            "errorCode" to errorCode,
            "errorDesc" to errorDesc
        ).let { params ->
            Statistic.out.stat(
                "EVENT_SUPPORT_TEKIDOWNLOADER_TASK_EXCEPTION",
                params
            )
            LogUtils.debug("DownloadStatistic_statDownloadResult:EVENT_TEKIDOWNLOADER_TASK_EXCEPTION,${params}")
        }
        MethodTracer.o(65721)
    }

    /**
     * Reports under the state event with the same payload layout as statTaskException, so
     * consumers can read both events the same way.
     */
    fun statTaskState(
        downloaderVersion: String,
        transactionId: String,
        url: String,
        taskState: Int,
        downloadCost: Long,
        retry: Int,
        progress: Float,
        bytesAvailableLength: Long,
        contentLength: Long,
        bandWidthAverage: Double,
        bandWidthLimit: Int,
        errorCode: Int,
        errorDesc: String?
    ) {
        MethodTracer.i(65720)
        hashMapOf(
            "downloaderVersion" to downloaderVersion,
            "transactionId" to transactionId,
            "url" to url,
            "taskState" to convertTaskState(taskState),
            "downloadCost" to downloadCost,
            "retry" to retry,
            "progress" to progress,
            "bytesAvailableLength" to bytesAvailableLength,
            "contentLength" to contentLength,
            "bandWidthAverage" to bandWidthAverage,
            "bandWidthLimit" to bandWidthLimit,
            "errorCode" to errorCode,
            "errorDesc" to errorDesc
        ).let { params ->
            Statistic.out.stat(
                "EVENT_SUPPORT_TEKIDOWNLOADER_TASK_STATE",
                params
            )
            LogUtils.debug("DownloadStatistic_statDownloadResult:EVENT_TEKIDOWNLOADER_TASK_STATE,${params}")
        }
        MethodTracer.o(65720)
    }

    // Maps the internal task state to the value reported in statistics
    private fun convertTaskState(taskState: Int): Int {
        // For example, internal state 30 is reported as 3 and 50 as 2, while any state not listed,
        // such as 0, is reported as -1.
        return when (taskState) {
            -10 -> 6
            10 -> 4
            20 -> 5
            30 -> 3
            40 -> 1
            50 -> 2
            else -> -1
        }
    }

}

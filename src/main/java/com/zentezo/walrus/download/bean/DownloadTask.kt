/*
 * Holds one pending download keyed by its request URL, plus every request that asked for that same
 * URL so one transfer can serve them all. A task starts with its own request in sameRequests.
 * addSameRequests folds in another task's list, and updatePriority lets the merged task take the
 * higher of the two priorities.
 */
package com.zentezo.walrus.download.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
import java.util.concurrent.CopyOnWriteArrayList

class DownloadTask(
    request: WalrusResourceRequest, priority: WalrusResourcePriority = WalrusResourcePriority.Normal
) {
    companion object {
        const val TAG = "DownloadTask"
    }

    var request = request
        set(value) {
            MethodTracer.i(60175)
            field = value
            MethodTracer.o(60175)
        }
    var priority = priority
        set(value) {
            MethodTracer.i(60176)
            field = value
            MethodTracer.o(60176)
        }

    /**
     * Copy-on-write list, so threads can iterate it while other threads append merged requests.
     */
    val sameRequests = CopyOnWriteArrayList<WalrusResourceRequest>()

    @Volatile
    var downloadItemProcess = 0

    init {
        // Seeds the list with the constructor's request; assigning request later does not change
        // this list.
        sameRequests.add(this.request)
    }

    fun addSameRequests(otherTask: DownloadTask) {
        MethodTracer.i(60179)
        WalrusLog.i(TAG, "addSameRequests")
        // Merging is skipped for the task itself and for tasks whose URL differs, leaving the list
        // unchanged.
        if (otherTask != this) {
            if (otherTask.getBindDownloadProcessorKey() == this.getBindDownloadProcessorKey()) {
                for (request in otherTask.sameRequests) {
                    sameRequests.add(request)
                }
            }
        }
        WalrusLog.i(TAG, "task.sameRequests.size=${sameRequests.size}")
        MethodTracer.o(60179)
    }

    fun getBindDownloadProcessorKey(): String {
        MethodTracer.i(60177)
        MethodTracer.o(60177)
        return request.url
    }

    fun getResourceId(): String {
        MethodTracer.i(60178)
        val result = when (val request = request) {
            is WalrusEffectRequest -> {
                request.effectId
            }

            is WalrusFontRequest -> {
                request.fontId
            }

            is WalrusAvatarRequest -> {
                request.packageId
            }

            is WalrusImageRequest -> {
                request.id
            }

            else -> {
                // Other request types fall back to their own resourceId, or an empty string when
                // that is null.
                request.resourceId ?: ""
            }
        }
        MethodTracer.o(60178)
        return result
    }

    fun updatePriority(task: DownloadTask) {
        MethodTracer.i(60180)
        // The higher value wins: values 1 and 2 give 2, while an equal or lower incoming value
        // leaves the priority unchanged.
        if (this.priority.value < task.priority.value) {
            this.priority = task.priority
        }
        MethodTracer.o(60180)
    }

}

/*
 * Dispatches upload pipeline events for one task. Each event's payload is type-checked and then
 * saved through the optional storage, reported through UploadRds, or both. Session vouchers,
 * multipart upload ids and part progress are written to storage, while the results of creating,
 * uploading, completing and aborting a multipart upload are reported with their cost and code. A
 * payload that is null or of an unexpected type is ignored, and TRY_NEXT_TASK hands control back
 * to the queue scheduler.
 */
package com.zentezo.component.itnet.upload.common

import com.zentezo.component.itnet.upload.model.PartInfo
import com.zentezo.component.itnet.upload.model.PartResult
import com.zentezo.component.itnet.upload.model.PassEvent
import com.zentezo.component.itnet.upload.model.UploadResponse
import com.zentezo.component.itnet.upload.rds.UploadRds

internal suspend fun UploadManager.onChangeSuspend(
    event: PassEvent,
    taskId: String
) {
    when (event.eventId) {
        PassEvent.EventId.APPLY_SESSION -> {
            event.value?.let {
                if (it is UploadTask) {
                    it.voucher?.let { v ->
                        storage?.updateSessionVoucher(taskId, v, it.uploadPath)
                    }
                }
            }
        }

        PassEvent.EventId.CREATE_MULTIPART -> {
            event.value?.let {
                if (it is UploadResponse) {
                    // The upload id is the response body decoded as UTF-8; a null body gives an
                    // empty id, which is still reported and stored.
                    val uploadId = it.data?.toString(Charsets.UTF_8) ?: ""
                    UploadRds.createMultipart(
                        config.appId,
                        config.hostAPP,
                        taskId,
                        uploadId,
                        it.cost,
                        it.code,
                        it.code,
                        it.errMsg
                    )
                    storage?.updateUploadId(taskId, uploadId)
                }
            }
        }

        PassEvent.EventId.UPLOAD_MULTIPART -> {
            event.value?.let {
                if (it is PartResult) {
                    // Only a part with code 200 updates the stored progress; failed parts skip
                    // storage but are still reported below.
                    if (it.code == 200) {
                        // Copies the task's part list into a new list, which is then passed to
                        // storage.
                        val uploadParts = arrayListOf<PartInfo>()
                        uploadParts.addAll(it.task?.uploadParts!!)
                        // Cost here is the time since the whole task started, e.g. a start at 1000
                        // ms and a current time of 4500 ms give 3500, unlike the part's own cost
                        // reported below.
                        val cost = System.currentTimeMillis() - it.task?.startTime!!
                        if (storage != null) {
                            storage?.updatePartInfo(
                                taskId,
                                uploadParts,
                                it.task?.uploadSize ?: 0,
                                cost,
                                it.task?.totalPart ?: 0
                            )
                        }
                    }
                    // Runs for every part result, whether it succeeded or not.
                    UploadRds.uploadPart(
                        config.appId, config.hostAPP, taskId, it.task?.uploadId,
                        it.partNum, it.cost, it.code, it.code, it.msg
                    )
                }
            }
        }

        PassEvent.EventId.COMPLETE_MULTIPART -> {
            event.value?.let {
                if (it is UploadResponse) {
                    val sendingTaskList = sendingQueue
                    // Only a sending task whose id matches is reported; if none matches, nothing
                    // is sent.
                    sendingTaskList.forEach { t ->
                        if (t.taskId == taskId) {
                            // The part count is 1 when the task has no upload id, otherwise the
                            // number of uploaded parts, e.g. 4 parts give 4.
                            UploadRds.completeMultipart(
                                config.appId,
                                config.hostAPP,
                                taskId,
                                t.uploadId,
                                if (t.uploadId.isNullOrEmpty()) 1 else t.uploadParts.size,
                                it.cost,
                                it.code,
                                it.code,
                                null
                            )
                        }
                    }
                }
            }
        }

        PassEvent.EventId.ABORT_MULTIPART -> {
            event.value?.let {
                if (it is PartResult) {
                    UploadRds.abortMultipart(
                        config.appId,
                        config.hostAPP,
                        taskId,
                        it.task?.uploadId,
                        it.task?.uploadParts?.size ?: 0,
                        it.cost,
                        it.code,
                        it.code,
                        it.msg
                    )
                }
            }
        }

        PassEvent.EventId.TRY_NEXT_TASK -> {
            // Hands control to the scheduler so another waiting task can start.
            tryNextTask()
        }

        else -> {
        }
    }
}

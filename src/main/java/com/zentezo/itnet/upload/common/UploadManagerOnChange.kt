package com.zentezo.itnet.upload.common

import com.zentezo.itnet.upload.model.PartInfo
import com.zentezo.itnet.upload.model.PartTransportResponse
import com.zentezo.itnet.upload.model.PassEvent
import com.zentezo.itnet.upload.model.SessionVoucher
import com.zentezo.itnet.upload.model.TransportResponse
import com.dorvinia.socket.network.util.RDStatUtils

private suspend fun handleChange(uploadManager: UploadManager, event: PassEvent, taskId: String) {
    when (event.eventId) {
        PassEvent.EventId.APPLY_SESSION -> {
            // Each branch returns silently when the event carries no value or a value of an
            // unexpected type.
            val task = event.value ?: return
            val fileMark = taskId
            if (task !is UploadTask) return
            val voucher: SessionVoucher = task.voucher ?: return
            uploadManager.storage?.updateVoucher(fileMark, voucher, task.uploadPath)
        }

        PassEvent.EventId.CREATE_MULTIPART -> {
            val task = event.value ?: return
            val fileMark = taskId
            if (task !is TransportResponse) return
            // The uploadId is the UTF-8 text of the response body. It is empty when there is no
            // body, and that empty value is still stored and reported.
            val uploadId = task.body()?.toString(Charsets.UTF_8) ?: ""
            RDStatUtils.createMultipart(
                uploadManager.config.appId,
                uploadManager.config.hostAPP,
                fileMark,
                uploadId,
                task.cost(),
                task.code(),
                task.code(),
                task.message()
            )
            uploadManager.storage?.updateUploadId(fileMark, uploadId)
        }

        PassEvent.EventId.UPLOAD_MULTIPART -> {
            val task = event.value ?: return
            val fileMark = taskId
            if (task !is PartTransportResponse) return
            // Part progress is persisted only for a 200 response, but the stat below is reported
            // for every response.
            if (task.code() == 200) {
                val parts = ArrayList<PartInfo>()
                // A copy of the part list is stored, so later changes to the task's list do not
                // alter what was saved.
                parts.addAll(task.task()!!.uploadParts)
                val currentTime = System.currentTimeMillis()
                val startTime = task.task()!!.startTime
                // This is the elapsed time since the task's startTime, in milliseconds, for
                // example 1,500,000 - 1,000,000 = 500,000.
                val duration =
                    currentTime - startTime
                val currentLength = task.task()?.uploadSize ?: 0L
                uploadManager.storage?.updatePartInfos(
                    fileMark,
                    parts,
                    currentLength,
                    duration,
                    task.task()?.totalPart ?: 0
                )
            }
            RDStatUtils.uploadPart(
                uploadManager.config.appId,
                uploadManager.config.hostAPP,
                fileMark,
                task.task()?.uploadId,
                task.partNumber(),
                task.cost(),
                task.code(),
                task.code(),
                task.message()
            )
        }

        PassEvent.EventId.COMPLETE_MULTIPART -> {
            val task = event.value ?: return
            val fileMark = taskId
            if (task !is TransportResponse) return

            // Stats come from the matching entry in sendingQueue, not from the event. If no entry
            // matches, nothing is reported.
            for (item in uploadManager.sendingQueue) {
                if (item.taskId == fileMark) {
                    // An empty uploadId means the file was missing and the upload failed before
                    // any part was made. It is still counted as one part instead of
                    // uploadParts.size.
                    val fileExistFail =
                        item.uploadId.isNullOrEmpty()//文件不存在时，直接失败，无partInfo
                    var totalPart = 1
                    if (!fileExistFail) {
                        totalPart = item.uploadParts.size
                    }
                    RDStatUtils.completeMultipart(
                        uploadManager.config.appId,
                        uploadManager.config.hostAPP,
                        fileMark,
                        item.uploadId,
                        totalPart,
                        task.cost(),
                        task.code(),
                        task.code(),
                        null
                    )
                }
            }
        }

        PassEvent.EventId.ABORT_MULTIPART -> {
            val task = event.value ?: return
            val fileMark = taskId
            if (task !is PartTransportResponse) return
            RDStatUtils.abortMultipart(
                uploadManager.config.appId,
                uploadManager.config.hostAPP,
                fileMark,
                task.task()?.uploadId,
                task.task()?.uploadParts?.size ?: 0,
                task.cost(),
                task.code(),
                task.code(),
                task.message()
            )
        }

        PassEvent.EventId.TRY_NEXT_TASK -> {
            // This event carries no value and only moves on to the next queued task.
            uploadManager.tryNextTaskOf()
        }

        else -> {}
    }
}

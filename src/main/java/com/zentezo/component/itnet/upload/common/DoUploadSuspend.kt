package com.zentezo.component.itnet.upload.common

import android.net.Uri
import com.zentezo.component.itnet.base.appContext
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.upload.model.UploadAccessControl
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.component.itnet.upload.utils.FileUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Registers a task for upload: resolves file info, queues the task, records it as waiting and
 * starts the next task if a slot is free.
 */
internal suspend fun UploadManager.doUploadSuspend(
    scope: CoroutineScope,
    uri: Uri?,
    contentType: String?,
    filePath: String?,
    task: UploadTask,
    targetDirectory: String?,
    customFileName: String?,
    accessControl: UploadAccessControl?
) {
    // Create FileInfo
    val fileInfo = if (uri != null) {
        FileUtils.getFileInfo(appContext, uri, contentType)
    } else {
        // A null path becomes an empty string, so a missing uri and path both end with null file
        // info and a failed task.
        FileUtils.getFileInfo(appContext, filePath ?: "", contentType)
    }

    // Set before queueing so the task always carries its file info, even when that info is null
    // and the task fails below.
    task.fileInfo = fileInfo

    // Add task to waiting queue
    waitingQueue.add(task)

    // Verify file existence
    if (fileInfo == null) {
        // The task stays in the waiting queue on this path; the failure is reported through a
        // status change with code -9.
        changeStatus(task.taskId, UploadStatus.FAIL.message(-9, "The file not exist or no permission to access"))
        LogUtils.warn(UploadManager.TAG, "doUpload() The file not exist or no permission to access, taskId=${task.taskId}")
        return
    }

    // Persist file info with waiting status, before scheduling, so later status updates follow
    // the insert. Storage is optional; when it is null nothing is persisted and the upload still
    // proceeds.
    storage?.insertFileInfo(task.taskId, task.appId, task.hostAPP, task.createTime,
        fileInfo, UploadStatus.WAITING, targetDirectory, customFileName, accessControl ?: UploadAccessControl.PUBLIC)

    // Try next task
    tryNextAndNotify(task)
}

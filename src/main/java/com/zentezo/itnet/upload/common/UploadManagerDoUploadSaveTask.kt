package com.zentezo.itnet.upload.common

import com.zentezo.itnet.upload.model.FileInfo
import com.zentezo.itnet.upload.model.UploadAccessControl
import com.zentezo.itnet.upload.model.UploadStatus

/**
 * Records the task as WAITING so a pending upload can be found in storage again. When storage is
 * null, nothing is saved and no error is raised.
 */
internal fun saveUploadTask(
    uploadManager: UploadManager,
    task: UploadTask,
    fileInfo: FileInfo,
    targetDirectory: String?,
    accessControl: UploadAccessControl?
) {
        uploadManager.storage?.insertTask(
            task.taskId,
            task.createTime,
            fileInfo,
            UploadStatus.WAITING,
            targetDirectory,
            accessControl = accessControl,
        )
}

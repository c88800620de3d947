package com.zentezo.itnet.upload.common

import android.net.Uri
import com.zentezo.itnet.upload.model.FileInfo
import com.zentezo.itnet.upload.model.UploadAccessControl
import com.zentezo.itnet.upload.model.UploadStatus
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.CommErrorCode
import com.dorvinia.socket.network.util.CommErrorMsg
import com.dorvinia.socket.network.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.FileUtils

/**
 * 上传处理
 */
private suspend fun CoroutineScope.doUpload(
    uri: Uri?,
    contentType: String?,
    filePath: String?,
    task: UploadTask,
    uploadManager: UploadManager,
    targetDirectory: String?,
    accessControl: UploadAccessControl?
) {
    // A media Uri takes precedence over filePath; a null filePath becomes an empty path, and no
    // file info is expected for it.
    val fileInfo: FileInfo? = if (uri != null) {
        FileUtils.getFileInfoFromMedia(
            ApplicationUtils.context,
            uri,
            contentType
        )
    } else {
        FileUtils.getFileInfoFromPath(ApplicationUtils.context, filePath ?: "", contentType)
    }
    task.fileInfo = fileInfo
    // Without file info there is nothing to upload, so the task is failed with a parameter error
    // and is never queued or persisted.
    if (fileInfo == null) {
        uploadManager.setTaskStatus(
            task.taskId,
            UploadStatus.FAIL.message(CommErrorCode.ERROR_CODE_PARAM_ERROR, CommErrorMsg.UPLOAD_MSG_FILE_NOTEXIST)
        )
        LogUtils.warn(
            uploadManager.TAG,
            "doUpload() The file not exist or no permission to access, taskId=${task.taskId}"
        )
        return
    }
    //存储待上传队列
    launch {
        // Persisting runs in a child coroutine, so scheduling below does not wait for the storage
        // insert to finish.
        saveUploadTask(uploadManager, task, fileInfo, targetDirectory, accessControl)
    }
    uploadManager.tryNextAndNotifyOf(task)
}

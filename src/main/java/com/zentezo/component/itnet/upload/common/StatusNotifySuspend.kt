/*
 * Delivers a status change first to observers for this task, then to those under the empty key.
 */
package com.zentezo.component.itnet.upload.common

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.upload.model.UploadStatus

internal suspend fun UploadManager.statusNotifySuspend(
    taskId: String,
    status: UploadStatus,
    isRelease: Boolean
) {
    LogUtils.warn(UploadManager.TAG, "statusNotify() taskId=$taskId, status=$status")
    statusObserver[taskId]?.forEach {
        it.onChange(taskId, status)
    }
    // Observers registered under the empty key
    statusObserver[""]?.forEach {
        it.onChange(taskId, status)
    }

    // Release runs only after every observer has been notified.
    if (isRelease) {
        release(taskId)
    }
}

package com.zentezo.itnet.upload.observer

import com.zentezo.itnet.upload.model.UploadStatus

/**
 * Hears the status changes of upload tasks, keyed by task ID.
 */
interface StatusObserver {
    fun onChange(taskId: String, status: UploadStatus)
}

package com.zentezo.component.itnet.upload.observer

import com.zentezo.component.itnet.upload.model.UploadStatus

/**
 * Reports status changes of an upload task, keyed by task ID.
 */
interface StatusObserver {
    /**
     * 状态变化
     * @param taskId 任务ID
     * @param status 任务状态
     */
    fun onChange(taskId: String, status: UploadStatus)
}

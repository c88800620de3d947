/*
 * Bridges the component's upload status callbacks to the itnet StatusObserver, forwarding each
 * change after converting it with changeStatus.
 */
package com.zentezo.itnet.upload

import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.component.itnet.upload.observer.StatusObserver
import com.zentezo.itnet.upload.model.changeStatus

class NewStatusObserver1(
    private val upload: RomeUpload,
    private val observer: com.zentezo.itnet.upload.observer.StatusObserver
) : StatusObserver {
    override fun onChange(taskId: String, status: UploadStatus) {
        // On SUCCESS the task's finished callbacks run before the status is forwarded.
        if (status == UploadStatus.SUCCESS) {
            // 开始处理完成事件
            RomeUpload.onTaskSucceeded(upload, taskId)
        }
        observer.onChange(taskId, status.changeStatus())
    }
}

package com.zentezo.component.itnet.upload.observer

/**
 * Receives byte counts for one upload task; UploadObject forwards each transport progress callback
 * here unchanged.
 */
interface ProgressListener {
    /**
     * 上传进度
     * @param taskId 任务ID
     * @param uploadSize 已上传字节数
     * @param totalSize 总字节数
     */
    fun onProgress(taskId: String, uploadSize: Long, totalSize: Long)
}

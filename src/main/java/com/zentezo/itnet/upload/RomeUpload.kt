/*
 * Deprecated facade over the component uploader, which is created lazily from the UploadConfig on
 * the first query. Observers report success through onTaskSucceeded, which invokes and drops the
 * finished callbacks held in taskMap. Progress and status queries pass through with conversion.
 */
package com.zentezo.itnet.upload

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.upload.ITNetUpload
import com.zentezo.component.itnet.upload.upload
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.itnet.upload.model.UploadConfig
import com.zentezo.itnet.upload.model.changeStatus
import java.util.concurrent.ConcurrentHashMap

@Deprecated("请使用ITNet.get().upload 替代")
class RomeUpload private constructor(
    private var config: UploadConfig
) {
    class Builder {

        private var appId = ""
        private var appSecret = ""
        private var maxUploadingTask = 3
    }

    private val observers = ConcurrentHashMap<Any, Any>()
    /**
     * Runs once on the first getUploader call, and only then sets the global ITNet device id.
     */
    private val itNetUpload = lazy {
        val uploadConfig = com.zentezo.component.itnet.upload.model.UploadConfig.Builder()
            .defaultHosts(getConfig().defaultHosts)
            .maxUploadingTask(getConfig().maxUploadingTask)
            .build()
        ITNet.CommonProperty.deviceID = getConfig().deviceId

        ITNet.get(getConfig().appId, getConfig().hostAPP).upload(uploadConfig)
    }

    private fun getUploader(): ITNetUpload {
        return itNetUpload.value
    }

    private fun finishTask(taskId: String) {
        // Removing during iteration is allowed on ConcurrentHashMap; each key with this task id
        // gets onFinished with its upload path, then is dropped.
        taskMap.forEach {
            if (it.key.taskId == taskId) {
                it.value.onFinished(it.key.uploadPath)
                taskMap.remove(it.key)
            }
        }
    }

    /**
     * Values receive the finished callback for their component task key.
     */
    private val taskMap = ConcurrentHashMap<UploadTask, com.zentezo.itnet.upload.common.UploadTask>()

    fun getConfig() = config

    suspend fun getProgress(taskId: String) = getUploader().getProgress(taskId)?.let {
        com.zentezo.component.itnet.upload.model.Progress(uploadSize = it.uploadSize, totalSize = it.totalSize)
    }

    suspend fun getStatus(taskId: String) = getUploader().getStatus(taskId).changeStatus()

    /**
     * A null list from the uploader passes the cast unchanged.
     */
    suspend fun getTasks(): MutableList<UploadTask>? = getUploader().getTasks() as MutableList<UploadTask>?

    companion object {
        @JvmStatic
        fun onTaskSucceeded(upload: RomeUpload, taskId: String) {
            upload.finishTask(taskId = taskId)
        }
    }
}

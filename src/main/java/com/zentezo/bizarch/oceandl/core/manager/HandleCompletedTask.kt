/*
 * Checks whether a task already marked END still has its file on disk; the task manager runs this
 * on a background coroutine. If the path is null or empty, file storage is absent, or the file is
 * gone, the task moves to FILE_DELETED in memory, in the state manager and in storage, and its
 * completion callback gets FILE_MISSING. Otherwise the callback gets success with the stored path.
 */
package com.zentezo.bizarch.oceandl.core.manager

import com.zentezo.bizarch.oceandl.api.constants.OceanDLError
import com.zentezo.bizarch.oceandl.api.constants.OceanDLTaskStatus
import com.zentezo.bizarch.oceandl.api.model.OceanDLResult
import com.zentezo.bizarch.oceandl.api.model.OceanDLTask
import com.zentezo.bizarch.oceandl.core.utils.logD
import com.zentezo.bizarch.oceandl.core.utils.logE
import com.zentezo.bizarch.oceandl.core.utils.logI
import java.io.File

/**
 * 处理已完成的任务
 *
 * 根据文件是否存在决定下载成功或文件丢失
 */
internal fun OceanDLTaskManager.handleCompletedTask(task: OceanDLTask) {
    val path = task.filePath
    val fileStorageInstance = fileStorage
    
    if (path.isNullOrEmpty() || fileStorageInstance == null || !fileStorageInstance.fileExists(File(path))) {
        // 文件不存在，标记为 FILE_DELETED
        logI("OceanDLTaskManager", "handleCompletedTask: File missing, marking as FILE_DELETED, taskID=${task.taskID}, filePath=$path")
        task.status = OceanDLTaskStatus.FILE_DELETED
        stateManager?.handleTransition(task, OceanDLTaskStatus.FILE_DELETED)
        
        try {
            // A storage failure is only logged, and the FILE_MISSING callback below still fires.
            taskStorage?.updateTask(task)
        } catch (e: Exception) {
            logE("OceanDLTaskManager", "Failed to update task status to FILE_DELETED: taskID=${task.taskID}", e)
        }
        
        task.notifyComplete(OceanDLResult.failure(OceanDLError.FILE_MISSING))
    } else {
        // 文件存在，通知完成
        logD("OceanDLTaskManager", "handleCompletedTask: File exists, notifying success, taskID=${task.taskID}, filePath=$path")
        task.notifyComplete(OceanDLResult.success(path))
    }
}

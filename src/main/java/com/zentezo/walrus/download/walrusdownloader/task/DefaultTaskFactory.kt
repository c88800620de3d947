/*
 * Builds every task as a TekiStreamTask from the DLContext's maxConcurrent and retryTimes
 * settings, and sets its speedLimit from dlContext.runningCount.
 */
package com.zentezo.walrus.download.walrusdownloader.task

import com.zentezo.walrus.download.walrusdownloader.DLContext

class DefaultTaskFactory(private val taskManager: TaskManager) :
    TaskFactory {
    override fun createTask(
        dlContext: DLContext,
        info: TaskInfo
    ): Task {
        return TekiStreamTask(dlContext, taskManager, info, dlContext.maxConcurrent, dlContext.retryTimes).apply {
            speedLimit = dlContext.runningCount
        }
    }

}

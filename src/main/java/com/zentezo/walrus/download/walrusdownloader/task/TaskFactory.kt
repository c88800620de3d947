/*
 * Builds a Task from a DLContext and its TaskInfo.
 */
package com.zentezo.walrus.download.walrusdownloader.task

import com.zentezo.walrus.download.walrusdownloader.DLContext

interface TaskFactory {
    fun createTask(
        dlContext: DLContext,
        info: TaskInfo
    ): Task
}

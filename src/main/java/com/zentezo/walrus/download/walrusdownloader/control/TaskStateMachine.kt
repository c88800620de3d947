/*
 * Transforms a task, which may be null, on a task event, and exposes the batch operations.
 */
package com.zentezo.walrus.download.walrusdownloader.control

import com.zentezo.walrus.download.walrusdownloader.task.Task

interface TaskStateMachine {
    val taskBatchTransform: TaskBatchTransform

    fun transform(task: Task?, event: Event.TaskEvent)
}

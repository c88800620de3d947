/*
 * Applies add, suspend, remove and start to whole batches of tasks at once.
 */
package com.zentezo.walrus.download.walrusdownloader.control

import com.zentezo.walrus.download.walrusdownloader.task.TaskInfo

interface TaskBatchTransform {
    fun addAll(tasks: List<TaskInfo>)
    fun suspendAll()
    fun removeAll()
    fun startAll()
}

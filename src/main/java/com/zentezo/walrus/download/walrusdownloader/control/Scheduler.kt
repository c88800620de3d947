/*
 * Accepts tasks for scheduling and sets how many may run concurrently.
 */
package com.zentezo.walrus.download.walrusdownloader.control

import com.zentezo.walrus.download.walrusdownloader.task.Task

interface Scheduler {
    fun pushTask(task: Task)
    fun setMaxConcurrent(count:Int)
}

/*
 * Declares four scheduling callbacks for a task: queued, waiting-list changed, ready, and
 * preempted. The preempted callback also receives a completion function.
 */
package com.zentezo.bizarch.oceandl.core.protocol

import com.zentezo.bizarch.oceandl.api.model.OceanDLTask

/**
 * OceanDLTaskSchedulerProtocol — contract between engine and scheduler.
 */
internal interface OceanDLTaskSchedulerProtocol {
    fun onTaskQueued(task: OceanDLTask)
    fun onWaitingQueueChanged(waitingTasks: List<OceanDLTask>)
    fun onTaskReady(task: OceanDLTask)
    fun onTaskPreempted(task: OceanDLTask, completion: () -> Unit)
}

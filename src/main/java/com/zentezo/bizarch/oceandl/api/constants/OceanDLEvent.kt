/*
 * Sealed set of per-task download events (status change, progress with speed, completion with a
 * file path, failure with an error) plus a waiting-queue event carrying the full task list.
 */
package com.zentezo.bizarch.oceandl.api.constants

import com.zentezo.bizarch.oceandl.api.model.OceanDLTask

/**
 * Because the class is sealed, a `when` over these five subclasses can be exhaustive without an
 * else branch.
 */
sealed class OceanDLEvent {
    data class TaskStatusChanged(
        val taskID: String,
        val status: OceanDLTaskStatus
    ) : OceanDLEvent()

    data class ProgressUpdate(
        val taskID: String,
        val progress: Double,
        val speed: Long
    ) : OceanDLEvent()

    data class TaskCompleted(
        val taskID: String,
        val filePath: String
    ) : OceanDLEvent()

    data class TaskFailed(
        val taskID: String,
        val error: OceanDLError
    ) : OceanDLEvent()

    data class WaitingQueueChanged(
        val waitingTasks: List<OceanDLTask>
    ) : OceanDLEvent()
}

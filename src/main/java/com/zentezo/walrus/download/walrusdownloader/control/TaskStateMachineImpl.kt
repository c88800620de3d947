/*
 * Turns task events into state changes. Each per-task action checks the task's current status
 * before calling grab, resume, suspend or remove on it, so an event that matches the current state
 * causes no change. Per-task actions do nothing when the task is null. The three batch actions
 * ignore the task and go to taskBatchTransform.
 */
package com.zentezo.walrus.download.walrusdownloader.control

import com.zentezo.walrus.download.walrusdownloader.task.Task
import com.zentezo.walrus.download.walrusdownloader.task.TASK_STATE_RUNNING
import com.zentezo.walrus.download.walrusdownloader.task.TASK_STATE_WAITING
import com.zentezo.walrus.download.walrusdownloader.utils.LogUtils

/**
 *
 *
 * 任务状态机变化驱动器
 *
 */
class TaskStateMachineImpl(
    override val taskBatchTransform: TaskBatchTransform
) : TaskStateMachine {

    /**
     * task may be null: per-task actions then do nothing, and batch actions never read it.
     */
    override fun transform(task: Task?, event: Event.TaskEvent) {
        when (event.action) {
            Event.ACTION_EVENT_ADD -> {
                // 1. grab状态下
                //    1.当前任务为下载中，不做grab任务，不操作
                //    2.当前任务为非下载中，grab任务
                // 2. 非grab状态下，
                //      1. 当前任务为下载中、等待中，不做resume任务
                //      2. 当前任务为非下载中、非等待中，resume任务
                if (event.isGrab) {
                    // add任务时：如果不是运行中，修改为grab任务
                    if (task != null) {
                        // Any non-running state can be grabbed, e.g. a waiting or suspended task.
                        if (task.status != TASK_STATE_RUNNING) {
                            LogUtils.debug("$this,transform(), ACTION_EVENT_ADD->grab")
                            task.grab()
                        } else {
                            LogUtils.debug("$this,transform(), ACTION_EVENT_ADD->running task, skip grab")
                        }
                    }
                } else {
                    // add任务时：如果不是运行中/等待中，修改为resume任务
                    if (task != null) {
                        // A plain add therefore resumes, for example, a suspended task, but not
                        // one that is already queued or downloading.
                        if (task.status == TASK_STATE_RUNNING || task.status == TASK_STATE_WAITING) {
                            LogUtils.debug("$this,transform(), ACTION_EVENT_ADD->running,waiting task, skip resume")
                        } else {
                            LogUtils.debug("$this,transform(), ACTION_EVENT_ADD->resume")
                            task.resume()
                        }
                    }
                }
            }

            Event.ACTION_EVENT_SUSPEND -> {
                // suspend任务时：如果是运行中/等待中，修改为suspend任务
                if (task != null) {
                    // A suspended task, or one in any other state, is not suspended again.
                    if (task.status == TASK_STATE_RUNNING || task.status == TASK_STATE_WAITING) {
                        LogUtils.debug("$this,transform(), ACTION_EVENT_SUSPEND->suspend")
                        task.suspend()
                    } else {
                        LogUtils.debug("$this,transform(), ACTION_EVENT_SUSPEND->not running,waiting task, skip suspend")
                    }
                }
            }

            Event.ACTION_EVENT_REMOVE -> {
                if (task != null) {
                    LogUtils.debug("$this,transform(), ACTION_EVENT_REMOVE->remove")
                    // Removal does not check the status, so it applies even to a running task.
                    task.remove()
                }
            }
            Event.ACTION_EVENT_START_ALL -> {
                LogUtils.debug("$this,transform(), ACTION_EVENT_START_ALL")
                // The batch operations change every task that matches by state, not just the given
                // task.
                taskBatchTransform.startAll()
            }

            Event.ACTION_EVENT_SUSPEND_ALL -> {
                LogUtils.debug("$this,transform(), ACTION_EVENT_SUSPEND_ALL")
                taskBatchTransform.suspendAll()
            }

            Event.ACTION_EVENT_REMOVE_ALL -> {
                LogUtils.debug("$this,transform(), ACTION_EVENT_REMOVE_ALL")
                taskBatchTransform.removeAll()
            }
        }
    }

    /**
     * Used as the prefix in the debug logs above, so that lines from different instances can be
     * told apart.
     */
    override fun toString(): String = "TaskStateMachineImpl@${hashCode()}"
}

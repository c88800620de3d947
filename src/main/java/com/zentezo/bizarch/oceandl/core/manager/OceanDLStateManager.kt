/*
 * Keeps each task's status in a map keyed by task ID and checks requested status changes against a
 * fixed table of allowed next states. registerTask copies a task's own status in without any
 * check. handleTransition writes a new status only when the table allows the move from the
 * recorded one. unregisterTask forgets the task. Each method locks on the instance, so the check
 * and the write in handleTransition happen as one step.
 */
package com.zentezo.bizarch.oceandl.core.manager

import com.zentezo.bizarch.oceandl.api.constants.OceanDLTaskStatus
import com.zentezo.bizarch.oceandl.api.constants.OceanDLTaskStatus.*
import com.zentezo.bizarch.oceandl.api.model.OceanDLTask
import java.util.concurrent.ConcurrentHashMap

/**
 * 状态管理器
 * 负责管理任务状态，确保状态转换的合法性和一致性
 */
class OceanDLStateManager {
    // 定义合法的状态转换规则
    private val transitionRules = mapOf<OceanDLTaskStatus, Set<OceanDLTaskStatus>>(
        IDLE to setOf(WAITING, CANCELLED, DELETED),
        WAITING to setOf(
            RUNNING, PAUSED, SUSPENDED, END, FAILED, CANCELLED, DELETED
        ),
        RUNNING to setOf(
            WAITING, PAUSED, SUSPENDED, END, FAILED, CANCELLED, DELETED
        ),
        PAUSED to setOf(WAITING, CANCELLED, PAUSED, DELETED), // 可重新等待或取消
        SUSPENDED to setOf(WAITING, PAUSED, CANCELLED, DELETED),
        CANCELLED to setOf(DELETED, WAITING),
        END to setOf(FILE_DELETED, DELETED),
        FILE_DELETED to setOf(WAITING, DELETED),  // 文件丢失后可以重新开始下载或删除
        DELETED to setOf(WAITING),
        FAILED to setOf(WAITING, DELETED)
    )

    // 任务状态存储
    private val taskStates = ConcurrentHashMap<String, OceanDLTaskStatus>()

    /**
     * 检查状态转换是否合法
     * @param from 当前状态
     * @param to 目标状态
     * @return 是否可以转换
     */
    fun canTransition(from: OceanDLTaskStatus, to: OceanDLTaskStatus): Boolean {
        synchronized(this) {
            // A source status missing from the table, or a target not listed for it, yields false.
            // IDLE appears in no target set, so no move back to IDLE passes here.
            return transitionRules[from]?.contains(to) ?: false
        }
    }

    /**
     * 处理状态转换请求
     * @param task 下载任务
     * @param newStatus 目标状态
     * @return 操作是否成功
     */
    fun handleTransition(task: OceanDLTask, newStatus: OceanDLTaskStatus): Boolean {
        synchronized(this) {
            // A task that was never registered counts as IDLE, so its first transition must be to
            // WAITING, CANCELLED or DELETED. This does not change task.status; callers set that
            // separately.
            val currentStatus = taskStates[task.taskID] ?: IDLE
            return if (canTransition(currentStatus, newStatus)) {
                taskStates[task.taskID] = newStatus
                true
            } else {
                false
            }
        }
    }

    /**
     * 获取任务当前状态
     * @param taskID 任务ID
     * @return 任务状态，如果任务不存在则返回null
     */
    fun getState(taskID: String): OceanDLTaskStatus? {
        synchronized(this) {
            return taskStates[taskID]
        }
    }

    /**
     * 注册新任务
     * @param task 下载任务
     */
    fun registerTask(task: OceanDLTask) {
        synchronized(this) {
            // Overwrites whatever was recorded without consulting the table, which lets callers
            // put a task back into IDLE.
            taskStates[task.taskID] = task.status
        }
    }

    /**
     * 取消注册任务
     * @param taskID 任务ID
     */
    fun unregisterTask(taskID: String) {
        synchronized(this) {
            taskStates.remove(taskID)
        }
    }

    /**
     * 检查任务是否可以进行指定的状态转换
     * @param taskID 任务ID
     * @param to 目标状态
     * @return 是否可以转换
     */
    fun canTransition(taskID: String, to: OceanDLTaskStatus): Boolean {
        synchronized(this) {
            // Unlike the status-based overload, an unknown task ID returns false instead of being
            // treated as IDLE.
            val currentStatus = taskStates[taskID] ?: return false
            return canTransition(currentStatus, to)
        }
    }
}

/*
 * Admits download tasks into at most maxConcurrent running slots, queues the rest by priority
 * rawValue, and reports each decision through the delegate. schedule ignores tasks that are
 * already running or still stopping. IMMEDIATE tasks go through a preemption path that can evict a
 * running task; all other tasks get a plain slot-or-queue check. An evicted task sits in
 * stoppingTasks until the delegate calls back or a three-second main-looper timeout fires; it is
 * then re-queued and free slots are refilled. All shared collections are read and changed under
 * the instance lock.
 */
package com.zentezo.bizarch.oceandl.core.manager

import android.os.Handler
import android.os.Looper
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import com.zentezo.bizarch.oceandl.api.model.OceanDLTask
import com.zentezo.bizarch.oceandl.core.model.OceanDLPriorityQueue
import com.zentezo.bizarch.oceandl.core.protocol.OceanDLTaskSchedulerProtocol
import com.zentezo.bizarch.oceandl.core.utils.logD
import java.util.concurrent.ConcurrentHashMap

/**
 * Ocean 下载任务调度器
 * 负责管理任务的调度逻辑，包括立即任务的抢占式调度
 *
 */
class OceanDLTaskScheduler(
    var maxConcurrent: Int = 3  // 最大并发数
) {
    companion object {
        private const val TAG = "OceanDLTaskScheduler"
    }

    // 委托（用于回调）
    internal var delegate: OceanDLTaskSchedulerProtocol? = null

    // 优先级队列
    private val priorityQueue = OceanDLPriorityQueue.downloadTaskQueue()

    // 运行中的任务字典
    private val runningTasks = ConcurrentHashMap<String, OceanDLTask>()

    // 正在停止的任务集合（防止重复处理）
    private val stoppingTasks = mutableSetOf<String>()

    // 运行任务的时间顺序（用于找到最旧的立即任务）
    private val taskSlotOrder = mutableListOf<String>()

    /**
     * 获取运行中的任务数
     */
    val runningCount: Int
        get() = synchronized(this) { runningTasks.size }

    /**
     * 获取等待中的任务数
     */
    val waitingCount: Int
        get() = synchronized(this) { priorityQueue.count }

    /**
     * 获取等待中的任务列表
     */
    val waitingTasks: List<OceanDLTask>
        get() = synchronized(this) { priorityQueue.getAll() }

    /**
     * 调度任务
     */
    fun schedule(task: OceanDLTask) {

        // The whole decision holds the same monitor that the count getters, the stop callback and
        // removeTask use, so none of those paths can change the slot counts midway.
        synchronized(this) {
            val taskID = task.taskID

            // 1. 检查是否已经运行
            if (runningTasks.containsKey(taskID)) {
                logD(TAG, "schedule: Task already running, ignore: taskID=$taskID")
                return
            }

            // 2. 检查是否正在停止
            if (stoppingTasks.contains(taskID)) {
                logD(TAG, "schedule: Task is stopping, ignore: taskID=$taskID")
                return
            }

            // 3. 从等待队列移除（如果存在）
            priorityQueue.removeByID(taskID)

            // 4. 根据优先级调度
            if (task.priority == TaskPriority.IMMEDIATE) {
                // Any queued copy was removed just above, so re-scheduling a waiting task replaces
                // its entry with this call's priority instead of adding a duplicate.
                scheduleImmediateTask(task)
            } else {
                scheduleNormalTask(task)
            }
        }

    }

    /**
     * 调度立即执行任务
     */
    private fun scheduleImmediateTask(task: OceanDLTask) {
        // 策略顺序：
        // 1. 有空位 → 直接执行
        // 2. 满员 → 抢占等级非立即的最低任务占位
        // 3. 若都是立即任务 → 抢占最旧的立即任务占位
        // 4. 若无可抢占 → 兜底等待

        if (runningTasks.size < maxConcurrent) {
            executeTask(task)
        } else {
            // 策略1：优先抢占优先级非立即的最低任务
            val lowestNonImmediate = findLowestPriorityNonImmediateTask()
            // For example, with maxConcurrent 3 and running rawValues 2, 1 and IMMEDIATE, the
            // rawValue-1 task is stopped and the new task takes its slot.
            if (lowestNonImmediate != null) {
                // 停止低优先级任务，然后占位
                preemptTask(lowestNonImmediate)
                // The slot is reused before the evicted task confirms its stop, so while that task
                // sits in stoppingTasks the running count stays at maxConcurrent.
                executeTask(task)
                return
            }

            // 策略2：都是立即任务，抢占最旧的立即任务
            val oldestImmediate = findOldestImmediateTask()
            // Reached only when every running task is IMMEDIATE.
            if (oldestImmediate != null) {
                preemptTask(oldestImmediate)
                executeTask(task)
                return
            }

            // 策略3：无可抢占任务，进入等待队列
            priorityQueue.enqueue(task, task.priority.rawValue)
            // Reached when nothing can be evicted, for instance when maxConcurrent is 0 or less
            // and nothing runs.
            delegate?.onTaskQueued(task)
            delegate?.onWaitingQueueChanged(priorityQueue.getAll())
        }
    }

    /**
     * 调度普通任务
     */
    private fun scheduleNormalTask(task: OceanDLTask) {
        if (runningTasks.size < maxConcurrent) {
            executeTask(task)
        } else {
            priorityQueue.enqueue(task, task.priority.rawValue)
            delegate?.onTaskQueued(task)
            delegate?.onWaitingQueueChanged(priorityQueue.getAll())
        }
    }

    /**
     * 执行任务（占位）
     */
    private fun executeTask(task: OceanDLTask) {
        // Callers have already checked capacity or freed a slot. Appending to taskSlotOrder
        // records start order for findOldestImmediateTask.
        runningTasks[task.taskID] = task
        taskSlotOrder.add(task.taskID)
        logD(TAG, "executeTask: Executing task: taskID=${task.taskID}, priority=${task.priority}, runningCount=${runningTasks.size}")

        delegate?.onTaskReady(task)
    }

    /**
     * 尝试执行等待队列中的下一个任务
     */
    private fun tryExecuteNextWaitingTask() {
        var changed = false

        // Fills every free slot, not just one. A dequeued IMMEDIATE task takes the free-slot
        // branch of scheduleImmediateTask, because capacity was just checked.
        while (runningTasks.size < maxConcurrent) {
            val nextTask = priorityQueue.dequeue() ?: break
            changed = true

            if (nextTask.priority == TaskPriority.IMMEDIATE) {
                scheduleImmediateTask(nextTask)
            } else {
                executeTask(nextTask)
            }
        }

        if (changed) {
            delegate?.onWaitingQueueChanged(priorityQueue.getAll())
        }
    }

    /**
     * 查找优先级最低的非立即任务
     */
    private fun findLowestPriorityNonImmediateTask(): OceanDLTask? {
        // When priorities tie, the task the map iterates first wins.
        return runningTasks.values
            .filter { it.priority != TaskPriority.IMMEDIATE }
            .minByOrNull { it.priority.rawValue }
    }

    /**
     * 查找最旧的立即任务（根据时间顺序）
     */
    private fun findOldestImmediateTask(): OceanDLTask? {
        // Entries are in start order, so the first IMMEDIATE match is the one that has run
        // longest.
        for (taskID in taskSlotOrder) {
            val task = runningTasks[taskID]
            if (task != null && task.priority == TaskPriority.IMMEDIATE) {
                return task
            }
        }
        return null
    }

    /**
     * 抢占任务（通知外部停止）
     */
    private fun preemptTask(task: OceanDLTask) {
        val taskID = task.taskID
        logD(TAG, "preemptTask: Preempting task: taskID=$taskID")

        // 1. 从运行任务中移除
        runningTasks.remove(taskID)
        taskSlotOrder.removeAll { it == taskID }

        // 2. 添加到停止集合
        stoppingTasks.add(taskID)

        // 3. 通知外部停止任务
        val onStopCompleted: () -> Unit = {
            synchronized(this) {
                // This check lets the body run at most once. Whichever of the delegate callback
                // and the timeout comes first removes the ID, and a removeTask in between turns
                // both into no-ops.
                if (stoppingTasks.contains(taskID)) {
                    stoppingTasks.remove(taskID)

                    // 4. 将被抢占的任务重新加入等待队列
                    priorityQueue.enqueue(task, task.priority.rawValue)
                    // The task goes back with its original priority, so it competes with other
                    // waiting tasks by rawValue.
                    delegate?.onWaitingQueueChanged(priorityQueue.getAll())

                    // 5. 尝试执行下一个任务（保持并发数）
                    tryExecuteNextWaitingTask()
                }
            }
        }

        // The delegate performs the actual stop and calls onStopCompleted. Without a delegate,
        // only the timeout re-queues the task.
        delegate?.onTaskPreempted(task, onStopCompleted)

        // 6. 设置超时保护（3秒后强制处理）
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs on the main thread after 3000 ms and takes the same instance lock as the
            // callback.
            synchronized(this) {
                if (stoppingTasks.contains(taskID)) {
                    logD(TAG, "preemptTask: Timeout protection triggered: taskID=$taskID")
                    onStopCompleted()
                }
            }
        }, 3000)  // 3秒超时
    }

    /**
     * 移除任务
     */
    fun removeTask(taskID: String) {
        synchronized(this) {

            // Membership is read before removal so the queue-change notice fires only when a
            // waiting entry was actually dropped.
            val wasInQueue = priorityQueue.contains(taskID)

            // 移除运行中的占位
            runningTasks.remove(taskID)
            // Clearing the stopping mark cancels a pending re-queue from preemptTask.
            stoppingTasks.remove(taskID)
            taskSlotOrder.removeAll { it == taskID }

            // 移除等待队列
            priorityQueue.removeByID(taskID)

            // 尝试执行下一个等待任务
            tryExecuteNextWaitingTask()

            // 通知UI
            if (wasInQueue) {
                delegate?.onWaitingQueueChanged(priorityQueue.getAll())
            }
        }

    }
}

/*
 * Feeds tasks to the scheduler from two sources: an in-memory list of grabbed tasks, which is
 * checked first, and the persistent TaskStore. poll returns nothing until dlContext is started.
 * After that, it takes pending tasks in FIFO order, and then the highest-priority waiting record
 * in the store. find looks up a URL in the pending list and then in the store, building Task
 * objects from records through TaskFactory. The batch operations change statuses in the store
 * only.
 */
package com.zentezo.walrus.download.walrusdownloader.control

import android.text.TextUtils
import com.zentezo.walrus.download.walrusdownloader.task.TASK_STATE_RUNNING
import com.zentezo.walrus.download.walrusdownloader.task.TASK_STATE_SUSPENDED
import com.zentezo.walrus.download.walrusdownloader.task.TASK_STATE_WAITING
import com.zentezo.walrus.download.walrusdownloader.DLContext
import com.zentezo.walrus.download.walrusdownloader.data.TaskStore
import com.zentezo.walrus.download.walrusdownloader.task.Task
import com.zentezo.walrus.download.walrusdownloader.task.TaskFactory
import com.zentezo.walrus.download.walrusdownloader.task.TaskInfo
import com.zentezo.walrus.download.walrusdownloader.task.taskPriorityOrder
import java.util.LinkedList

/**
 *
 *
 * 以TaskStore为存储队列的实现（主要实现poll,find接口，add仅在grab时加入内存队列，remove不走这里）
 *
 */
class StoreTaskQueue(
    private val dlContext: DLContext,
    private val taskFactory: TaskFactory,
    private val taskStore: TaskStore,
) : TaskQueue, TaskBatchTransform {

    /**
     * FIFO list: add appends at the tail and poll takes from the head.
     */
    private val pendingTasks = LinkedList<Task>()

    override fun add(task: Task, isGrab: Boolean) {
        // A non-grab add is ignored here, so that task can only come back through the store.
        if (isGrab) {
            // 仅当grab时，加入内存等待队列
            pendingTasks.add(task)
        }
    }

    override fun remove(task: Task) {
    }

    override fun remove(url: String) {
    }

    override fun find(url: String): Task? {
        // 直接在未调度完成的任务等待队列查询
        pendingTasks.find {
            // TextUtils.equals also matches when both URLs are null.
            TextUtils.equals(it.taskInfo.url, url)
        }?.let {
            return it
        }
        // 任务等待队列没有查询到相关任务，直接在taskStore持久化中查询
        val orNull = taskStore.queryTask(url)
        // Null when the store has no record for this URL.
        val task = orNull?.run { taskFactory.createTask(dlContext, this) }
        return task
    }

    override fun poll(): Task? {
        // 1. 判断是否启动
        if (!dlContext.isStarted) {
            // Even grabbed pending tasks are held back until the context is started.
            return null
        }
        // 2. 从等待队列中取出第一个返回(如果有则直接返回)
        pendingTasks.poll()?.let {
            return it
        }
        // 3. 从数据库等待队列中取出最优质的任务
        val orNull =
            taskStore.getWithState(setOf(TASK_STATE_WAITING), sortArg = taskPriorityOrder(), count = 1).getOrNull(0)
        val task = orNull?.run { taskFactory.createTask(dlContext, this) }
        return task
    }

    override fun addAll(tasks: List<TaskInfo>) {
    }

    override fun startAll() {
        // Only suspended records become waiting; records in other states are left as they are.
        taskStore.updateStatus(setOf(TASK_STATE_SUSPENDED), TASK_STATE_WAITING)
    }

    override fun suspendAll() {
        // Running and waiting records become suspended; tasks already in pendingTasks stay there
        // and can still be polled.
        taskStore.updateStatus(setOf(TASK_STATE_RUNNING, TASK_STATE_WAITING), TASK_STATE_SUSPENDED)
    }

    override fun removeAll() {
        taskStore.deleteAll()
    }
}

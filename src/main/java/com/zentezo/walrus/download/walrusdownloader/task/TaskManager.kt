package com.zentezo.walrus.download.walrusdownloader.task

import com.zentezo.walrus.download.walrusdownloader.control.Event

/**
 * 任务管理器接口
 */
interface TaskManager {

    /**
     * 抢占下载
     */
    fun grabTask(task: Task)

    /**
     * 移除任务
     */
    fun removeTask(task: Task)

    /**
     * 恢复下载
     */
    fun resumeTask(task: Task)

    /**
     * 降级
     */
    fun onTaskFallback(task: Task)

    /**
     * 暂停下载
     */
    fun suspendTask(task: Task)

    /**
     * 设置最大并发任务数
     */
    fun setMaxConcurrent(count: Int)


    /**
     * 查找任务
     */
    fun findTask(url: String): Task?

    /**
     * 任务状态变化
     */
    fun onTaskStatusChanged(task: Task, status: Int)

    /**
     * 任务暂停
     */
    fun onTaskSuspend(task: Task)

    /**
     * 任务移除
     */
    fun onTaskRemoved(task: Task)

    /**
     * 任务拒绝
     */
    fun onTaskScheduleReject(task: Task)

    /**
     * 任务失败
     */
    fun onTaskFailed(task: Task)

    /**
     * 任务完成
     */
    fun onTaskCompleted(task: Task)

    /**
     * 分发任务事件
     */
    fun dispatchTaskEvent(event: Event)

}

package com.zentezo.walrus.download.walrusdownloader.task

import com.zentezo.walrus.download.walrusdownloader.DLContext
import com.zentezo.walrus.download.walrusdownloader.control.Scheduler

/**
 * Only failure is negative; the other states increase from idle through running.
 */
const val TASK_STATE_FAILED = -10

const val TASK_STATE_IDLE = 0     //init

const val TASK_STATE_CANCELED = 10//no action,like a idle

const val TASK_STATE_END = 20//completed

const val TASK_STATE_SUSPENDED = 30 //stopped

const val TASK_STATE_WAITING = 40 //waiting for processing

const val TASK_STATE_RUNNING = 50 //downloading

/**
 * 任务接口
 */
interface Task {

    /**
     * 任务状态
     *
     * @see TaskInfo
     */
    var status: Int

    /**
     * 任务信息
     */
    val taskInfo: TaskInfo

    /**
     * 上下文
     */
    val dlContext: DLContext

    /**
     * 任务管理器
     */
    val taskManager: TaskManager

    /**
     * 最大下载速度限制
     */
    var speedLimit: Int

    /**
     * 测速
     */
    var speed: Int

    /**
     * 抢占下载
     */
    fun grab()

    /**
     * 移除任务
     */
    fun remove()

    /**
     * 恢复下载
     */
    fun resume()

    /**
     * 降级
     */
    fun fallback()

    /**
     * 下载任务
     */
    fun run(scheduler: Scheduler)

    /**
     * 暂停下载
     */
    fun suspend()

    /**
     * 执行任务
     */
    fun execute()

}

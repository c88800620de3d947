/*
 * Simulates a stream download under AbsTask, with no real I/O. onBeforeExecute fixes totalSize at
 * 100, matching the progress cap. Each doExecute call then waits a second, adds 0 or 1 to progress
 * and calls control.complete() once progress reaches 100. The other callbacks only log.
 */
package com.zentezo.walrus.download.walrusdownloader.task

import com.zentezo.walrus.download.walrusdownloader.DLContext
import com.zentezo.walrus.download.walrusdownloader.utils.LogUtils
import kotlin.random.Random

class StreamTask(
    override val dlContext: DLContext,
    override val taskManager: TaskManager,
    override val taskInfo: TaskInfo,
    override val retryTimes: Int,
    override var speed: Int,
    override var speedLimit: Int,
    private val reconnectInterval: Int
) : AbsTask() {

    /**
     * The retry delay is the constructor's reconnectInterval.
     */
    override val retryInterval: Int
        get() = reconnectInterval

    override fun onExecuteFinished(control: ExecuteControl) {
        LogUtils.debug("$this,onLoadCompleted")
    }

    override fun doExecute(control: ExecuteControl) {
        LogUtils.debug("[${Thread.currentThread().name}]$this,onLoadData:${taskInfo.progress}")
        Thread.sleep(1000)
        taskInfo.progress =
            (taskInfo.progress + Random.nextInt(2)).coerceAtMost(100)
        if (taskInfo.progress >= 100)
            control.complete()
    }

    override fun onExecuteError(control: ExecuteControl, tr: Throwable?) {
        LogUtils.error("$this,onLoadFailed", tr)
    }


    override fun onBeforeExecute(control: ExecuteControl) {
        LogUtils.debug("$this,onLoadStart")
        taskInfo.totalSize = 100L
    }

    override fun onStopped(stopReason: Int) {
        LogUtils.debug("$this,onLoadStop")
    }

}

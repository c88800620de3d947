/*
 * Runs a download task through a retry loop driven by a per-run ExecuteControl and reports the
 * outcome to the TaskManager. execute creates the control, stores it in currentControl, and calls
 * doExecute repeatedly while the control is runnable. It checks status between calls, so a grab,
 * suspend or remove issued elsewhere stops the run. Afterwards the stop, failure or completion
 * path notifies the manager. ExecuteControl keeps completed, retry-requested and stopped as
 * mutually exclusive flags, and runWithRetry re-enters the block after a failure until retryTimes
 * extra attempts are used. Status access is synchronized and forwards changes to the manager, and
 * the executing flag keeps run from re-queuing a task that is mid-execution.
 */
package com.zentezo.walrus.download.walrusdownloader.task

import android.text.TextUtils
import com.zentezo.walrus.download.walrusdownloader.control.Scheduler
import com.zentezo.walrus.download.walrusdownloader.task.execpt.TaskExecuteException
import com.zentezo.walrus.download.walrusdownloader.utils.LogUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [Task]的抽象实现。
 *
 * [taskManager] 是调度控制的核心，[Task]的绝大部分操作该类都会有实现
 *
 */
abstract class AbsTask : Task {

    /**
     * 获取当前任务的执行控制器（仅在任务执行期间非空）。
     */
    protected var currentControl: ExecuteControl? = null
        private set

    /**
     * Set at the start of execute and cleared before execute returns normally; run reads it to
     * skip pushing a task that is still executing.
     */
    private val executing = AtomicBoolean(false)

    /**
     * 重试间隔（秒）。
     */
    abstract val retryInterval: Int

    /**
     * 最大重试次数。
     */
    abstract val retryTimes: Int

    /**
     * 执行开始前的准备。
     */
    protected open fun onPrepare(executeControl: ExecuteControl) {}

    /**
     * 执行开始时回调。
     */
    abstract fun onBeforeExecute(executeControl: ExecuteControl)

    /**
     * 执行任务。
     * Executes the task using the latest [ExecuteControl].
     *
     * 注意：此方法**不应**主动修改 [status]，并且依靠 [ExecuteControl] 判断状态机的状态变化。
     */
    @Throws(InterruptedException::class)
    open fun doExecute(control: ExecuteControl) {
        // Default outcome: mark the run complete on the first pass. An override must likewise end
        // by calling complete, fail or stop on the control, otherwise the loop in execute calls
        // doExecute again.
        control.complete()
    }

    @Throws(InterruptedException::class)
    private fun performExecute(executeControl: ExecuteControl) {
        doExecute(executeControl)
    }

    /**
     * 执行期间任务状态的前置检查:
     *
     * - 任务被抢占：状态 40
     * - 任务被暂停：状态 30
     * - 任务已被移除：状态 10
     *
     * @return 当前状态是否准许执行
     */
    protected fun checkExecutable(executeControl: ExecuteControl): Boolean {
        // Status 40 is set by grab, resume and fallback; stopping with STOP_GRABBED makes execute
        // report the run through onTaskFallback.
        if (status == 40) {
            executeControl.stop(ExecuteControl.STOP_GRABBED)
            return false
        }
        if (status == 30) {
            executeControl.stop(ExecuteControl.STOP_SUSPENDED)
            return false
        }
        if (status == 10) {
            executeControl.stop(ExecuteControl.STOP_REMOVED)
            return false
        }
        return true
    }

    /**
     * 执行完成
     */
    abstract fun onExecuteFinished(executeControl: ExecuteControl)

    /**
     * 执行异常
     */
    abstract fun onExecuteError(executeControl: ExecuteControl, th: Throwable?)

    /**
     * 执行停止
     */

    abstract fun onStopped(stopReason: Int)

    /**
     * Equality and hashCode both key on taskInfo.url, so two tasks for the same URL count as one
     * in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AbsTask) {
            return TextUtils.equals(this.taskInfo.url, other.taskInfo.url)
        }
        return false
    }

    override fun execute() {
        LogUtils.info("$this->execute")
        executing.set(true)
        // A fresh control per call keeps the flags of an earlier run out of this one; with
        // retryTimes 2 the block may run up to three times.
        val executeControl = ExecuteControl(retryTimes = retryTimes).also {
            currentControl = it
        }
        executeControl.runWithRetry {
            // error survives reset, so this branch is skipped on the first attempt and runs on
            // every retry: the previous failure is recorded on taskInfo and onPrepare can rebuild
            // state before onBeforeExecute.
            if (executeControl.hasError()) {
                taskInfo.recordError(executeControl.error)
                onPrepare(executeControl)
            }

            onBeforeExecute(executeControl)
            // Loops until doExecute or checkExecutable sets an outcome; the status check before
            // each pass lets a suspend or remove that arrived between passes end the run before
            // more work is done.
            while (executeControl.isRunnable()) {
                if (!checkExecutable(executeControl)) {
                    // Returns from the lambda only; runWithRetry then sees the stop and makes no
                    // further attempts.
                    return@runWithRetry
                }
                try {
                    performExecute(executeControl)
                } catch (e: Throwable) {
                    // Any throwable, InterruptedException included, becomes a failure wrapped with
                    // code 2000, which ends this pass and asks runWithRetry for another attempt.
                    executeControl.fail(TaskExecuteException(
                        2000,
                        e
                    ))
                }
                // Waits retryInterval seconds before the next attempt, e.g. 5 gives a 5000 ms
                // sleep, but only while the status still allows execution; an interrupted sleep is
                // logged and the retry goes ahead at once.
                if (checkExecutable(executeControl) && executeControl.isRetryRequested()
                    && retryInterval > 0
                ) {
                    try {
                        Thread.sleep((retryInterval * 1000L))
                    } catch (e: Exception) {
                        LogUtils.error("retry interval break.", e)
                    }
                }
            }
        }

        // A stop takes precedence: the subclass hears onStopped first, then the manager is told
        // according to the reason, and execution state is cleared before returning.
        if (executeControl.isStopped()) {
            onStopped(executeControl.stopReason)
            when (executeControl.stopReason) {
                ExecuteControl.STOP_SUSPENDED -> {
                    taskManager.onTaskSuspend(this)
                    executing.set(false)
                    currentControl = null
                    return
                }
                ExecuteControl.STOP_REMOVED -> {
                    taskManager.onTaskRemoved(this)
                    executing.set(false)
                    currentControl = null
                    return
                }
                ExecuteControl.STOP_GRABBED -> {
                    taskManager.onTaskFallback(this)
                    executing.set(false)
                    currentControl = null
                    return
                }
            }
        }

        // retryRequested still set here means the last allowed attempt failed, so the error is
        // recorded and both the change to status -10 (failed) and onTaskFailed are handed to
        // dlContext.postToWork instead of being made inline.
        if (executeControl.isRetryRequested()) {
            taskInfo.recordError(executeControl.error)
            onExecuteError(executeControl, executeControl.error)
            dlContext.postToWork {
                status = -10
                taskManager.onTaskFailed(this)
            }
            executing.set(false)
            currentControl = null
            return
        }

        // On completion, status 20 (end) and onTaskCompleted are likewise posted through
        // postToWork, after onExecuteFinished.
        if (executeControl.isCompleted()) {
            onExecuteFinished(executeControl)
            dlContext.postToWork {
                status = 20
                taskManager.onTaskCompleted(this)
            }
        }

        executing.set(false)
        currentControl = null
    }

    override fun fallback() {
        LogUtils.info("$this->fallback")
        status = 40
    }

    /**
     * Reads and writes lock on the task instance; the setter writes through to taskInfo and
     * notifies the manager only when the value changes, so setting the same status twice fires one
     * callback.
     */
    @get:Synchronized
    @set:Synchronized
    override var status: Int
        get() {
            return taskInfo.status
        }
        set(value) {
            if (taskInfo.status != value) {
                taskInfo.status = value
                taskManager.onTaskStatusChanged(
                    this,
                    value
                )
            }
        }

    /**
     * Marks the task waiting (40) before asking the manager to grab, so a running execute loop
     * notices at its next check and stops with STOP_GRABBED.
     */
    override fun grab() {
        LogUtils.info("$this->grab")
        status = 40
        taskManager.grabTask(this)
    }

    override fun hashCode(): Int {
        return taskInfo.url.hashCode()
    }

    fun setProgress(downloaded: Int) {
        taskInfo.progress = downloaded
    }

    override fun remove() {
        LogUtils.info("$this->remove")
        status = 10
        taskManager.removeTask(this)
    }

    override fun resume() {
        LogUtils.info("$this->resume")
        status = 40
        taskManager.resumeTask(this)
    }

    /**
     * Status becomes 50 (running) even when the push is skipped because execute is still running
     * this task.
     */
    override fun run(scheduler: Scheduler) {
        LogUtils.info("$this->run")
        status = 50
        if (!executing.get()) {
            scheduler.pushTask(this)
        } else {
            LogUtils.warn("$this is executing,ignore")
        }
    }

    /**
     * Status 30 makes a running execute stop with STOP_SUSPENDED at its next check, after which
     * onTaskSuspend is called.
     */
    override fun suspend() {
        LogUtils.info("$this->suspend")
        status = 30
        taskManager.suspendTask(this)
    }

    /**
     * 任务执行控制器，记录一次执行的完成、失败与停止状态，并负责重试。
     */
    class ExecuteControl(private val retryTimes: Int = 0) {

        companion object {
            const val STOP_GRABBED = 1
            const val STOP_SUSPENDED = 2
            const val STOP_REMOVED = 3
        }

        /**
         * Set only by fail; when set, the attempt failed and may be retried.
         */
        private var retryRequested = false

        private var completed = false

        /**
         * 最后一次记录的尝试序号
         */
        var attemptIndex = 0
            private set

        /**
         * 停止原因，0 表示未停止
         */
        var stopReason = 0
            /**
             * Holds the reason given to stop, one of the STOP_ constants.
             */
            private set

        /**
         * Last failure; neither reset nor complete clears it, so later attempts still see it
         * through hasError.
         */
        var error: Throwable? = null
            private set

        /**
         * 既未完成、未失败也未停止时可继续执行
         */
        fun isRunnable(): Boolean {
            return !(isCompleted() or isRetryRequested() or isStopped())
        }

        /**
         * Clears the outcome between attempts while keeping error and attemptIndex.
         */
        fun reset() {
            retryRequested = false
            stopReason = 0
            completed = false
        }

        fun complete() {
            retryRequested = false
            stopReason = 0
            completed = true
        }

        /**
         * 执行 [block]，失败时最多重试 [retryTimes] 次
         */
        fun runWithRetry(block: () -> Unit) {
            // Runs up to retryTimes + 1 attempts; with retryTimes 0 the block runs once and a
            // failure is final. A completed or stopped attempt returns at once, and a failed one
            // resets and loops, except on the last index, where retryRequested stays set for the
            // caller.
            for (index in 0 until retryTimes + 1) {
                try {
                    if (isStopped() or isCompleted()) {
                        return
                    }
                    block()
                    if (isStopped() or isCompleted()) {
                        return
                    }
                    // A block that returns with no outcome uses up an iteration without updating
                    // attemptIndex.
                    if (!isRetryRequested()) {
                        continue
                    }
                    attemptIndex = index
                    if (index < retryTimes) {
                        reset()
                        continue
                    }
                    return
                } catch (e: Throwable) {
                    attemptIndex = index
                    if (index >= retryTimes) {
                        fail(TaskExecuteException(2000, e))
                        return
                    }
                    reset()
                }
            }
        }

        /**
         * Failure clears completion and stop so the three outcomes stay mutually exclusive;
         * complete and stop do the same for their own flag.
         */
        fun fail(throwable: Throwable) {
            error = throwable
            retryRequested = true
            stopReason = 0
            completed = false
        }

        fun hasError(): Boolean {
            return error != null
        }

        fun isCompleted(): Boolean {
            return completed
        }

        fun isRetryRequested(): Boolean {
            return retryRequested
        }

        fun isStopped(): Boolean {
            return stopReason != 0
        }

        fun stop(reason: Int) {
            retryRequested = false
            completed = false
            stopReason = reason
        }
    }

}

/*
 * Runs download tasks on background threads. pushTask wraps each Task in a TaskRun and submits it
 * to a ThreadPoolExecutor whose SynchronousQueue holds nothing, so every submission goes straight
 * to an idle thread or to a newly started one. The core size comes from dlContext.state at
 * construction and from setMaxConcurrent later, using the same formula. Submissions the executor
 * cannot accept reach handleReject, which reports the task back to the TaskManager.
 */
package com.zentezo.walrus.download.walrusdownloader.control

import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.walrusdownloader.DLContext
import com.zentezo.walrus.download.walrusdownloader.task.Task
import com.zentezo.walrus.download.walrusdownloader.task.TaskManager
import com.zentezo.walrus.download.walrusdownloader.utils.LogUtils
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 *
 *
 * 核心处理组件：
 *
 * 调度器实现类
 *
 */
internal class SchedulerImpl(
    private val taskManager: TaskManager,
    private val dlContext: DLContext,
) : Scheduler {

    /**
     * Names each thread and gives it background priority.
     */
    private val threadFactory = SchedulerThreadFactory()

    /**
     * Upper bound for the core pool size.
     */
    private val coreCount = Runtime.getRuntime().availableProcessors()

    private val executor: ThreadPoolExecutor

    /**
     * Core size example: state 5 on 8 processors gives 2; state 1 gives 0, raised to 1; state 40
     * gives 20, capped at 8.
     */
    init {
        // 核心线程数取该值的一半，至少为1，且不超过coreCount
        val coreSize = (dlContext.state / 2).coerceAtLeast(1).coerceAtMost(coreCount)
        // With no real thread limit, a task that finds no idle thread gets a new one; threads
        // above the core size end after 60 seconds idle.
        val maxSize = Int.MAX_VALUE
        WalrusLog.i("下载迭代-", "SchedulerImpl_init:coreCount=$coreCount,coreSize=$coreSize,maxSize=$maxSize")
        LogUtils.debug("SchedulerImpl_init:coreCount=$coreCount,coreSize=$coreSize,maxSize=$maxSize")
        executor = ThreadPoolExecutor(
            coreSize,
            maxSize,
            60,
            TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            threadFactory
        )
        // Runs for any runnable the executor refuses, on the thread that called execute.
        executor.rejectedExecutionHandler = RejectedExecutionHandler(this::handleReject)
    }

    override fun pushTask(task: Task) {
        // If the executor refuses the task, handleReject runs here, synchronously, before pushTask
        // returns.
        executor.execute(TaskRun(task))
    }

    override fun setMaxConcurrent(count: Int) {
        // Same rule as in init, e.g. count 3 gives 1 and count 1 gives 0, raised to 1.
        val coreSize = (count / 2).coerceAtLeast(1).coerceAtMost(coreCount)
        val maxSize = Int.MAX_VALUE
        LogUtils.debug("SchedulerImpl_setMaxConcurrent:count=$count,coreSize=$coreSize,maxSize=$maxSize")
        // The maximum is settled before the core, because setCorePoolSize rejects a core size
        // above the current maximum.
        if (executor.maximumPoolSize != maxSize) {
            executor.maximumPoolSize = maxSize
        }
        if (executor.corePoolSize != coreSize) {
            // Lowering the core lets surplus idle threads time out; raising it keeps more finished
            // threads alive.
            executor.corePoolSize = coreSize
        }
    }

    /**
     * Keeps a reference to the task so handleReject can recover it from a refused runnable.
     */
    internal class TaskRun(val task: Task) : Runnable {
        override fun run() {
            LogUtils.debug("SchedulerImpl_TaskRun, run $task")
            task.execute()
            LogUtils.debug("SchedulerImpl_TaskRun, run end $task")
        }
    }

    internal class SchedulerThread(runnable: Runnable?) : Thread(runnable) {
        override fun run() {
            // Set inside run, so it applies to this new thread itself and not to the thread that
            // created it.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
            super.run()
        }
    }

    internal class SchedulerThreadFactory : ThreadFactory {

        /**
         * Gives each thread a distinct suffix, starting at 0.
         */
        private val threadCounter = AtomicInteger(0)

        override fun newThread(r: Runnable?): Thread {
            val thread = SchedulerThread(r)
            thread.name = "SchedulerThread-${threadCounter.getAndIncrement()}"
            return thread
        }
    }

    private fun handleReject(runnable: Runnable, executor: ThreadPoolExecutor) {
        // Only TaskRun instances can be traced to a task; any other refused runnable is dropped
        // without notice.
        if (runnable is TaskRun) {
            runnable.task.let {
                // 下载任务入列失败时，通知调度失败事件
                taskManager.onTaskScheduleReject(it)
            }
        }
    }
}

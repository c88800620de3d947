/*
 * Runs tasks on a thread pool capped at maxActiveCount threads, whose SynchronousQueue hands each
 * task straight to a thread and holds no backlog. Extra work is therefore parked in pendingTasks,
 * either when execute finds isBusy or when the pool rejects a task. After each finished task,
 * afterExecute resubmits parked tasks, up to the number of free slots. Every access to
 * pendingTasks locks on that queue itself. In debug builds, parking a task also shows a dialog on
 * the top activity.
 */
package com.dorvinia.cylavik.common.base.utils.taskexecutor

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import java.util.PriorityQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.max

class MyCacheThreadPoolExecutor : ThreadPoolExecutor {

    /**
     * With no comparator, parked runnables must implement Comparable, as ExecutorRunnable does, or
     * PriorityQueue throws ClassCastException on add; they leave in ascending priority order.
     */
    private val pendingTasks: PriorityQueue<Runnable> = PriorityQueue<Runnable>()

    private val isDebugMode: Boolean
        get() = ApplicationUtils.IS_DEBUG

    /**
     * Defaults: no core threads, so idle threads all end after 60 seconds.
     */
    constructor() : this(
        0,
        maxActiveCount,
        60L,
        TimeUnit.SECONDS,
        MyTaskThreadFactory()
    )

    constructor(
        corePoolSize: Int,
        maximumPoolSize: Int,
        keepAliveTime: Long,
        unit: TimeUnit?,
        threadFactory: ThreadFactory?
    ) : super(
        corePoolSize,
        maximumPoolSize,
        keepAliveTime,
        unit,
        SynchronousQueue(),
        threadFactory
    ) {
        // Captured so the handler lambda can reach this instance's pendingTasks.
        val executor = this
        // Rejected tasks are parked and resubmitted from afterExecute
        setRejectedExecutionHandler { r, rejectedExecutor ->
            queueRejected(executor, r, rejectedExecutor)
        }
        Logz.tag(tag).i(
            "初始化--"
                    + "cpu core: " + Runtime.getRuntime().availableProcessors()
                    + " maxCount=" + maxActiveCount + "}"
        )
    }

    override fun afterExecute(r: Runnable?, t: Throwable?) {
        MethodTracer.i(53742)
        super.afterExecute(r, t)
        // This unlocked check only skips taking the lock in the common empty case; the loop
        // rechecks emptiness under the lock.
        if (!pendingTasks.isEmpty()) {
            synchronized(pendingTasks) {
                // Free slots: with maxActiveCount 60 and 57 active threads, up to 3 parked tasks
                // are resubmitted. ThreadPoolExecutor reports activeCount only approximately, so
                // this is an estimate.
                var i = maxActiveCount - activeCount
                Logz.tag(tag).i("idleCount: $i  taskSize: ${pendingTasks.size}")
                while (!pendingTasks.isEmpty() && i > 0) {
                    // Calling execute may park the task again if the pool filled up meanwhile;
                    // taking the lock on pendingTasks again from the same thread is allowed
                    // because Java monitors are reentrant.
                    execute(pendingTasks.poll())
                    i--
                }
            }
        }
        MethodTracer.o(53742)
    }

    override fun execute(command: Runnable) {
        MethodTracer.i(53743)
        // Parks the task instead of letting it reach the pool once maxActiveCount threads are
        // active; it runs after another task finishes, or at once if the pool freed up meanwhile.
        if (isBusy) {
            if (isDebugMode) {
                MyTaskExecutor.postToMain { showBusyDialog() }
            }
            Logz.tag(tag).i("isBusy()")
            synchronized(pendingTasks) { pendingTasks.add(command) }
            // Workers may have all finished before the task was parked; if so, start a parked
            // task now rather than waiting for an unrelated task to complete.
            if (!isBusy) {
                val next = synchronized(pendingTasks) { pendingTasks.poll() }
                if (next != null) {
                    execute(next)
                }
            }
            MethodTracer.o(53743)
            return
        }
        PPLogUtil.logTagged(tag, "execute-> unAvailableCount=" + activeCount)
        super.execute(command)
        MethodTracer.o(53743)
    }

    /**
     * Compares against the same cap as maximumPoolSize in the default constructor, so tasks are
     * parked before the pool itself would reject them.
     */
    val isBusy: Boolean
        get() {
            MethodTracer.i(53744)
            return (activeCount >= maxActiveCount).apply {
                MethodTracer.o(53744)
            }
        }

    private class MyTaskThreadFactory : ThreadFactory {
        /**
         * It is read and advanced only inside the synchronized newThread, so thread names are
         * unique: MyTask-thread-0, MyTask-thread-1, and so on.
         */
        private var threadIndex = 0
        @Synchronized
        override fun newThread(runnable: Runnable): Thread {
            MethodTracer.i(53741)
            Logz.tag(tag)
                .d("MyTask-thread-$threadIndex")
            val thread: Thread = Thread(runnable, "MyTask-thread-$threadIndex")
            threadIndex++
            MethodTracer.o(53741)
            return thread
        }
    }

    companion object {
        private val tag = "tag_pp_task_executor"
        /**
         * The value is at least 60. Twice the processor count wins only above 30 processors, e.g.
         * 8 processors give 60 and 32 give 64.
         */
        private val maxActiveCount = max(
            Runtime.getRuntime().availableProcessors() * 2,
            60
        )
        /**
         * The rejection handler for the pool: the task is kept in pendingTasks until afterExecute
         * resubmits it.
         */
        private fun queueRejected(
            executor: MyCacheThreadPoolExecutor,
            runnable: Runnable,
            rejectedExecutor: ThreadPoolExecutor
        ) {
            MethodTracer.i(53745)
            Logz.tag(tag)
                .i("onRejectedExecution")
            val pendingTasks: PriorityQueue<Runnable> = executor.pendingTasks
            synchronized(pendingTasks) {
                executor.pendingTasks
                    .add(runnable)
            }
            MethodTracer.o(53745)
        }

        /**
         * Does nothing when no activity is on top.
         */
        private fun showBusyDialog() {
            MethodTracer.i(53746)
            if (ActivityTaskManager.instance.getTopActivity() != null) {
                CommonDialog.showMessageDialog(
                    ActivityTaskManager.instance.getTopActivity(), "Debug下线程池繁忙提示",
                    "virtual machine.: " + Runtime.getRuntime().availableProcessors()
                )
            }
            MethodTracer.o(53746)
        }
    }
}

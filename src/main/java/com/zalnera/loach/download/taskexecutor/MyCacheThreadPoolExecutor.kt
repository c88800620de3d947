package com.zalnera.loach.download.taskexecutor

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

import java.util.PriorityQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

public class MyCacheThreadPoolExecutor : ThreadPoolExecutor {

    private val pendingTasks = PriorityQueue<Runnable>()

    companion object {

        // At least 20 threads, or twice the processor count when that is larger; for example 16
        // cores give 32.
        private val maxPoolSize = Math.max(Runtime.getRuntime().availableProcessors() * 2, 20)

        private val tag = "MyTaskExecutor"
    }

    init {
        // With a SynchronousQueue a submission is rejected whenever no thread can take it at once,
        // so rejected tasks are parked here instead of throwing.
        setRejectedExecutionHandler(object : RejectedExecutionHandler {
            override fun rejectedExecution(r: Runnable, executor: ThreadPoolExecutor) {
                MethodTracer.i(68064)
                tag
                synchronized(pendingTasks) {
                    pendingTasks.add(r)
                }
                MethodTracer.o(68064)
            }
        })


        Runtime.getRuntime().availableProcessors()
    }

    /**
     * Core size 0 and a 60 second keep-alive let all threads exit when idle.
     */
    public constructor() : this(0, maxPoolSize, 60, TimeUnit.SECONDS, NumberedThreadFactory())

    public constructor(
        corePoolSize: Int,
        maximumPoolSize: Int,
        keepAlive: Long,
        timeUnit: TimeUnit?,
        threadFactory: ThreadFactory?
    ) : super(
        corePoolSize,
        maximumPoolSize,
        keepAlive,
        timeUnit,
        SynchronousQueue<Runnable>(),
        threadFactory,
    )


    /**
     * Each finished task drains parked work, submitting at most as many tasks as maxPoolSize minus
     * activeCount.
     */
    override fun afterExecute(r: Runnable?, t: Throwable?) {

        MethodTracer.i(68341)
        super.afterExecute(r, t)

        if (!pendingTasks.isEmpty()) {
            synchronized(pendingTasks) {
                var idleCount = maxPoolSize - activeCount
                Logz.tag(tag).i("idleCount: $idleCount  taskSize: ${pendingTasks.size}")
                while (!pendingTasks.isEmpty() && idleCount > 0) {
                    execute(pendingTasks.poll())
                    idleCount--
                }
            }
        }
        MethodTracer.o(68341)
    }

    fun isBusy2(): Boolean {
        MethodTracer.i(68343)
        val z = activeCount>= maxPoolSize
        MethodTracer.o(68343)
        return z
    }

    override fun execute(command: Runnable) {
        MethodTracer.i(68342)
        // When every thread is busy the command is queued by priority instead of submitted, and
        // runs after some task finishes, or at once if the pool freed up while it was parked.
        if (isBusy2()) {
            Logz.tag(tag).i("isBusy()")
            synchronized(pendingTasks) {
                pendingTasks.add(command)
            }
            // Workers may have all finished before the task was parked; if so, start a parked
            // task now rather than waiting for an unrelated task to complete.
            if (!isBusy2()) {
                val next = synchronized(pendingTasks) { pendingTasks.poll() }
                if (next != null) {
                    execute(next)
                }
            }
            MethodTracer.o(68342)
            return
        }

        super.execute(command)
        MethodTracer.o(68342)
    }

    private class NumberedThreadFactory : ThreadFactory {

        /**
         * Guarded by newThread being synchronized, so concurrent thread creation gets distinct numbers.
         */
        private var threadNumber = 0

        @Synchronized
        override fun newThread(runnable: Runnable): Thread {
            MethodTracer.i(68248)
            Logz.tag(tag).d("MyTask-thread-$threadNumber")
            val thread = Thread(runnable, "MyTask-thread-$threadNumber")
            threadNumber++
            MethodTracer.o(68248)
            return thread
        }
    }
}

/*
 * Runs IO work on a static thread pool shared by every instance, with one core thread and a
 * bounded queue of 20. A ThreadPoolExecutor adds threads beyond the core only when its queue is
 * full, so a second thread appears only once 20 tasks are waiting, up to the processor count.
 * Threads beyond the core end after 60 idle seconds. Timed tasks wait on the Timer from
 * TimedExecutorBase and re-enter execute when they fire.
 */
package com.dorvinia.cylavik.sdk.platformtools.executor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.Date;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * IO调度器限制线程池大小
 */

public class LimitIoExecutor extends TimedExecutorBase implements IExecutor {
    //线程池大小会随着任务数量的增加而增多，最大不超过cpu核数
    private static ThreadPoolExecutor pool = new ThreadPoolExecutor(1, Runtime.getRuntime().availableProcessors(), 60L, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(20), new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
            MethodTracer.i(82076);
            // Drop the oldest queued task, cancelling its future, and retry this one, unless the pool
            // is shut down.
            if (!e.isShutdown()) {
                // This handler runs once the queue is full and every thread is busy. A task that
                // came from submit is a Future, so cancelling it makes its get throw
                // CancellationException; a task that came from execute is lost without notice.
                Runnable dropped = e.getQueue().poll();
                if (dropped instanceof Future) {
                    ((Future<?>) dropped).cancel(false);
                }
                // Retrying through execute can be rejected again and re-enter this handler if
                // other threads refill the queue in between.
                e.execute(r);
            }
            Logz.tag("LimitIoExecutor").w((Object) "drop queue task");
            MethodTracer.o(82076);
        }
    });

    @Override
    LZTimerTask createTask(final Runnable runnable) {
        MethodTracer.i(82211);
        LZTimerTask task = new LZTimerTask() {
            @Override
            public void run() {
                MethodTracer.i(82130);
                // When the Timer fires, the runnable is handed to the pool instead of running on
                // the Timer thread, so a long task does not hold up this executor's other timed
                // tasks.
                execute(runnable);
                MethodTracer.o(82130);
            }
        };
        MethodTracer.o(82211);
        return task;
    }

    @Override
    public void execute(Runnable runnable) {
        MethodTracer.i(82205);
        pool.execute(runnable);
        MethodTracer.o(82205);
    }

    @Override
    public LZTimerTask schedule(Runnable runnable, long delay) {
        MethodTracer.i(82206);
        LZTimerTask task = scheduleDelayed(runnable, delay);
        MethodTracer.o(82206);
        return task;
    }

    @Override
    public Future submit(Runnable callable) {
        MethodTracer.i(82208);
        Future future = pool.submit(callable);
        MethodTracer.o(82208);
        return future;
    }

    @Override
    public LZTimerTask schedule(Runnable runnable, Date date) {
        MethodTracer.i(82207);
        LZTimerTask task = scheduleAt(runnable, date);
        MethodTracer.o(82207);
        return task;
    }

    @Override
    public Future submit(Callable task) {
        MethodTracer.i(82209);
        Future future = pool.submit(task);
        MethodTracer.o(82209);
        return future;
    }

    @Override
    public Future submit(Runnable task, Object result) {
        MethodTracer.i(82210);
        Future future = pool.submit(task, result);
        MethodTracer.o(82210);
        return future;
    }
}

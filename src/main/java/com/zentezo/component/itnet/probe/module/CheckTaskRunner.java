package com.zentezo.component.itnet.probe.module;

import androidx.annotation.NonNull;

import com.zentezo.component.itnet.base.utils.LogUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 探测任务执行线程管理，用于管理多个CheckTaskPerformer的顺序执行
 */
public class CheckTaskRunner extends Thread {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();


    private LinkedBlockingQueue<CheckTaskPerformer> taskQueue = new LinkedBlockingQueue<>();

    /**
     * Set and cleared from different threads without volatile, so a reader may briefly see a stale
     * value.
     */
    private boolean isRunning;

    /**
     * Holds the performer last taken from the queue; it is not cleared when that task finishes,
     * only by cancel().
     */
    private CheckTaskPerformer currentPerformer;

    private final Object lock = new Object();

    public CheckTaskRunner() {
        this("itnet-netcheck-threadpool");
    }

    public CheckTaskRunner(@NonNull String name) {
        super(name);
    }

    /**
     * 添加执行任务到队列中，此后会顺序执行
     */
    public boolean addCommand(CheckTaskPerformer checkTaskPerformer) {
        MethodTracer.i(84687);
        // Defensive re-creation; the field is initialised at declaration, so this only matters if
        // it is ever set to null.
        if (null == taskQueue) {
            taskQueue = new LinkedBlockingQueue<>();
        }
        // The queue is unbounded, so offer always succeeds for a non-null performer; a null
        // performer makes offer throw NullPointerException.
        boolean result = taskQueue.offer(checkTaskPerformer);
        synchronized (lock) {
            lock.notifyAll();
        }
        MethodTracer.o(84687);
        return result;
    }

    /**
     * 停止当前任务，并且停止所有等待中的任务
     */
    public void cancel() {
        MethodTracer.i(84688);
        // Clears pending tasks before stopping the current one, so nothing queued can start in the
        // gap between the two steps.
        synchronized (lock) {
            taskQueue.clear();
            if (null != currentPerformer) {
                currentPerformer.stop();
                currentPerformer = null;
            }
        }
        MethodTracer.o(84688);
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void run() {
        MethodTracer.i(84686);
        isRunning = true;
        // Each pass waits until a task arrives; tasks run one at a time in the order
        // they were added.
        while (isRunning) {
            try {
                CheckTaskPerformer poll;
                synchronized (lock) {
                    while ((poll = taskQueue.poll()) == null) {
                        lock.wait();
                    }
                    currentPerformer = poll;
                }
                // Rechecked after the task is taken, so a task dequeued during shutdown is not
                // started.
                if (isRunning) {
                    poll.run();
                }
            } catch (InterruptedException e) {
                LogUtils.error(TAG, e);
            }
        }
        MethodTracer.o(84686);
    }

    /**
     * 马上停止所有任务
     */
    public void shutdownNow() {
        MethodTracer.i(84689);
        // Does nothing if run() never started or has already been shut down.
        if (!isRunning) {
            MethodTracer.o(84689);
            return;
        }

        // Order matters: cancel first to drop queued work and stop the current task, then clear
        // the flag, then interrupt to wake a thread waiting for a task.
        cancel();
        isRunning = false;
        this.interrupt();
        MethodTracer.o(84689);
    }
}

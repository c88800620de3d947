package com.dorvinia.cylavik.sdk.platformtools.executor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.reactivex.disposables.Disposable;

import java.util.TimerTask;

/**
 * 定时任务
 */

public abstract class LZTimerTask extends TimerTask {
    Disposable disposable;
    /**
     * Set by cancel so queued, not-yet-scheduled copies of this task can be skipped.
     */
    private boolean cancelled = false;

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * True once the timer has reached the task's time (the one-shot tasks of TimedExecutorBase run
     * then), false while it still waits.
     */
    public boolean isExecuted() {
        return scheduledExecutionTime() <= System.currentTimeMillis();
    }


    /**
     * 取消任务
     */
    @Override
    public boolean cancel() {
        MethodTracer.i(82071);
        // Flag first so a pending entry is skipped even if the disposal or timer cancel returns
        // false.
        cancelled = true;
        // When a Disposable is attached, disposing it replaces the TimerTask cancel and its result
        // is returned.
        if (null != disposable) {
            disposable.dispose();
            boolean result = disposable.isDisposed();
            MethodTracer.o(82071);
            return result;
        }
        boolean result = super.cancel();
        MethodTracer.o(82071);
        return result;
    }
}

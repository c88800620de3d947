/*
 * Gives executors one-shot delayed or dated scheduling on a Timer, while each subclass decides
 * through createTask where a fired task sends its runnable. The returned LZTimerTask is the
 * caller's handle for cancelling.
 */
package com.dorvinia.cylavik.sdk.platformtools.executor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Date;
import java.util.Timer;

/**
 * 定时执行器
 */

abstract class TimedExecutorBase {
    /**
     * A daemon Timer, so pending timed tasks never keep the JVM alive; each executor instance has
     * its own, and its tasks fire one after another on that single Timer thread.
     */
    protected Timer timer = new Timer(true);

    /**
     * 通过Timer的schedule()方法在延迟delay毫秒后执行任务
     */
    LZTimerTask scheduleDelayed(Runnable runnable, long delay) {
        MethodTracer.i(81254);
        LZTimerTask task = createTask(runnable);
        timer.schedule(task, delay);
        MethodTracer.o(81254);
        return task;
    }

    /**
     * 通过Timer的schedule()方法在指定时间执行一次任务
     */
    LZTimerTask scheduleAt(Runnable runnable, Date date) {
        MethodTracer.i(81255);
        LZTimerTask task = createTask(runnable);
        timer.schedule(task, date);
        MethodTracer.o(81255);
        return task;
    }


    abstract LZTimerTask createTask(Runnable runnable);
}

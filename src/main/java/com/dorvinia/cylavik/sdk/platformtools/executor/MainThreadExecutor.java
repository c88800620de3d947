/*
 * Runs work on the Android main looper through a Handler created in the constructor. Plain
 * runnables are posted directly. Submitted work is wrapped in a FutureTask, carried as a Message
 * and run by handleMessage. Timed tasks wait on the Timer thread from TimedExecutorBase and then
 * re-enter execute, so every task body runs on the main thread. The main looper already exists, so
 * nothing has to be buffered.
 */
package com.dorvinia.cylavik.sdk.platformtools.executor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * 主线程调度器
 */
class MainThreadExecutor extends TimedExecutorBase implements IExecutor, Handler.Callback {
    private Handler handler;

    MainThreadExecutor() {
        // Binding to Looper.getMainLooper lets the executor be built on any thread; passing this
        // as the callback routes the messages sent by submit to handleMessage.
        this.handler = new Handler(Looper.getMainLooper(), this);
    }


    @Override
    LZTimerTask createTask(final Runnable runnable) {
        MethodTracer.i(82451);
        LZTimerTask task = new LZTimerTask() {
            @Override
            public void run() {
                MethodTracer.i(82398);
                // The Timer thread only posts the runnable, so delayed and dated work still runs
                // on the main thread.
                execute(runnable);
                MethodTracer.o(82398);
            }
        };
        MethodTracer.o(82451);
        return task;
    }

    @Override
    public void execute(Runnable runnable) {
        MethodTracer.i(82448);
        handler.post(runnable);
        MethodTracer.o(82448);
    }

    @Override
    public boolean handleMessage(Message message) {
        MethodTracer.i(82455);
        Object item = message.obj;
        // Only FutureTask messages are handled; returning false leaves other messages to the
        // Handler's default handling. An exception from the task is caught by FutureTask and comes
        // out of get instead of being thrown on the main thread.
        if (item instanceof FutureTask) {
            FutureTask task = (FutureTask) item;
            task.run();
            MethodTracer.o(82455);
            return true;
        }
        MethodTracer.o(82455);
        return false;
    }


    @Override
    public LZTimerTask schedule(Runnable runnable, long delay) {
        MethodTracer.i(82449);
        LZTimerTask task = scheduleDelayed(runnable, delay);
        MethodTracer.o(82449);
        return task;
    }

    /**
     * 通过handler实现
     */
    @Override
    public Future submit(Callable callable) {
        MethodTracer.i(82452);
        Message message = Message.obtain();
        FutureTask futureTask = new FutureTask(callable);
        message.obj = futureTask;
        handler.sendMessage(message);
        MethodTracer.o(82452);
        // Calling get on this Future from the main thread blocks the thread that has to run the
        // task, so there it never completes.
        return futureTask;
    }

    @Override
    public LZTimerTask schedule(Runnable runnable, Date date) {
        MethodTracer.i(82450);
        LZTimerTask task = scheduleAt(runnable, date);
        MethodTracer.o(82450);
        return task;
    }

    /**
     * 通过handler实现
     */
    @Override
    public Future submit(Runnable callable) {
        MethodTracer.i(82453);
        Message message = Message.obtain();
        // With a null result, get returns null once the runnable completes.
        FutureTask futureTask = new FutureTask(callable, null);
        message.obj = futureTask;
        handler.sendMessage(message);
        MethodTracer.o(82453);
        return futureTask;
    }

    /**
     * 通过handler实现
     */
    @Override
    public Future submit(Runnable task, Object result) {
        MethodTracer.i(82454);
        Message message = Message.obtain();
        FutureTask futureTask = new FutureTask(task, result);
        message.obj = futureTask;
        handler.sendMessage(message);
        MethodTracer.o(82454);
        return futureTask;
    }
}

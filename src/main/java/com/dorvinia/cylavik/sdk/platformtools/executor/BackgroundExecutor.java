/*
 * Runs tasks on one dedicated background HandlerThread and holds back anything submitted before
 * that thread's Looper is ready. Until onLooperPrepared sets the handler, execute, schedule and
 * submit store entries in pendingTasks; after that, they go straight to the handler or, for timed
 * work, to the Timer from TimedExecutorBase. Each check of the handler and each add happens under
 * the pendingTasks lock, and the handler is assigned under that same lock, so no entry is added
 * after the replay. Future tasks travel as Message objects and run in handleMessage on the
 * background thread; timed tasks re-enter execute when they fire.
 */
package com.dorvinia.cylavik.sdk.platformtools.executor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.executor.QueuedTask.DatedTaskEntry;
import com.dorvinia.cylavik.sdk.platformtools.executor.QueuedTask.DelayedTaskEntry;
import com.dorvinia.cylavik.sdk.platformtools.executor.QueuedTask.FutureTaskEntry;
import com.dorvinia.cylavik.sdk.platformtools.executor.QueuedTask.RunnableEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * 后台线程调度器，通过HandlerThread实现；线程就绪前提交的任务先暂存
 */

class BackgroundExecutor extends TimedExecutorBase implements IExecutor, Handler.Callback {
    /**
     * Holds QueuedTask entries only while handler is null; its lock also guards every read of
     * handler and the one write to it.
     */
    private List pendingTasks = Collections.synchronizedList(new ArrayList(4));
    /**
     * Null until the thread's looper is prepared, then set once and never cleared.
     */
    private Handler handler;

    BackgroundExecutor() {
        //通过handler实现
        HandlerThread thread = new HandlerThread("BackgroundThreadExecutor", Process.THREAD_PRIORITY_BACKGROUND) {
            @Override
            protected void onLooperPrepared() {
                MethodTracer.i(81048);
                synchronized (pendingTasks) {
                    // Because the assignment takes the lock, any caller that saw null has finished
                    // its add before this point.
                    handler = new Handler(getLooper(), BackgroundExecutor.this);
                }

                if (!pendingTasks.isEmpty()) {
                    // Iteration is not under the list lock; callers check the handler under that
                    // lock, so no entry is added once it is set.
                    for (Object object : pendingTasks) {
                        if (object instanceof RunnableEntry) {
                            RunnableEntry entry = (RunnableEntry) object;
                            // Plain runnables are posted in the order they were submitted.
                            handler.post(entry.runnable);
                        } else if (object instanceof DelayedTaskEntry) {
                            DelayedTaskEntry entry = (DelayedTaskEntry) object;
                            if (!entry.task.isCancelled()) {
                                // A delayed task starts its full delay again at replay time, not
                                // at submission: a 500 ms task queued 100 ms before the looper was
                                // ready fires about 500 ms after the replay. Tasks cancelled while
                                // pending are skipped, because a Timer refuses cancelled tasks.
                                timer.schedule(entry.task, entry.delay);
                            }
                        } else if (object instanceof DatedTaskEntry) {
                            DatedTaskEntry entry = (DatedTaskEntry) object;
                            if (!entry.task.isCancelled()) {
                                // If the date has already passed by replay time, the Timer runs
                                // the task at once.
                                timer.schedule(entry.task, entry.date);
                            }
                        } else if (object instanceof FutureTaskEntry) {
                            FutureTaskEntry entry = (FutureTaskEntry) object;
                            if (!entry.task.isCancelled()) {
                                // Pending futures are wrapped in messages the same way submit
                                // does, so handleMessage runs them.
                                Message message = Message.obtain();
                                message.obj = entry.task;
                                handler.sendMessage(message);
                            }
                        }
                    }
                    // clear pending tasks.
                    pendingTasks.clear();
                }
                MethodTracer.o(81048);
            }
        };
        thread.start();
    }

    @Override
    LZTimerTask createTask(final Runnable runnable) {
        MethodTracer.i(81248);
        LZTimerTask task = new LZTimerTask() {
            @Override
            public void run() {
                MethodTracer.i(81070);
                execute(runnable);
                MethodTracer.o(81070);
            }
        };
        MethodTracer.o(81248);
        return task;
    }

    @Override
    public void execute(Runnable runnable) {
        MethodTracer.i(81245);
        // The handler is read under the list lock, so a task queued here is always replayed.
        synchronized (pendingTasks) {
            if (handler != null) {
                handler.post(runnable);
            } else {
                pendingTasks.add(new RunnableEntry(runnable));
            }
        }
        MethodTracer.o(81245);
    }

    @Override
    public boolean handleMessage(Message message) {
        MethodTracer.i(81252);
        Object item = message.obj;
        // Only FutureTask messages are claimed; returning false for anything else leaves the
        // message to the Handler's default handling. Running the FutureTask here stores its result
        // or exception for Future.get.
        if (item instanceof FutureTask) {
            FutureTask task = (FutureTask) item;
            task.run();
            MethodTracer.o(81252);
            return true;
        }
        MethodTracer.o(81252);
        return false;
    }

    @Override
    public LZTimerTask schedule(Runnable runnable, long delay) {
        MethodTracer.i(81246);
        synchronized (pendingTasks) {
            if (handler != null) {
                // The task returned from the buffered branch is the same object later handed to
                // the Timer, so cancelling it before the looper is ready keeps it from ever being
                // scheduled.
                LZTimerTask task = scheduleDelayed(runnable, delay);
                MethodTracer.o(81246);
                return task;
            } else {
                LZTimerTask task = createTask(runnable);
                pendingTasks.add(new DelayedTaskEntry(task, delay));
                MethodTracer.o(81246);
                return task;
            }
        }
    }

    @Override
    public Future submit(Callable callable) {
        MethodTracer.i(81249);
        // The Future is returned at once in both branches; get blocks until the background thread
        // has run the task.
        FutureTask task = new FutureTask(callable);
        synchronized (pendingTasks) {
            if (handler != null) {
                Message message = Message.obtain();
                message.obj = task;
                handler.sendMessage(message);
            } else {
                pendingTasks.add(new FutureTaskEntry(task));
            }
        }
        MethodTracer.o(81249);
        return task;
    }

    @Override
    public LZTimerTask schedule(Runnable runnable, Date date) {
        MethodTracer.i(81247);
        synchronized (pendingTasks) {
            if (handler != null) {
                LZTimerTask task = scheduleAt(runnable, date);
                MethodTracer.o(81247);
                return task;
            } else {
                LZTimerTask task = createTask(runnable);
                pendingTasks.add(new DatedTaskEntry(task, date));
                MethodTracer.o(81247);
                return task;
            }
        }
    }

    @Override
    public Future submit(Runnable callable) {
        MethodTracer.i(81250);
        // With a null result, get returns null once the runnable finishes.
        FutureTask task = new FutureTask(callable, null);
        synchronized (pendingTasks) {
            if (handler != null) {
                Message message = Message.obtain();
                message.obj = task;
                handler.sendMessage(message);
            } else {
                pendingTasks.add(new FutureTaskEntry(task));
            }
        }
        MethodTracer.o(81250);
        return task;
    }

    @Override
    public Future submit(Runnable task, Object result) {
        MethodTracer.i(81251);
        FutureTask futureTask = new FutureTask(task, result);
        synchronized (pendingTasks) {
            if (handler != null) {
                Message message = Message.obtain();
                message.obj = futureTask;
                handler.sendMessage(message);
            } else {
                pendingTasks.add(new FutureTaskEntry(futureTask));
            }
        }
        MethodTracer.o(81251);
        return futureTask;
    }


}

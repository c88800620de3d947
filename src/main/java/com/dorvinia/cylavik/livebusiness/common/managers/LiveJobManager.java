/*
 * Runs Runnable tasks on a shared one-second tick driven by an RxJava interval on the io
 * scheduler. Callers queue RepeatTask objects through addTask or addOrReplaceTask. On each tick,
 * dispatchTick walks the queue and drops destroyed entries. It runs a task when the tick lands on
 * a multiple of its interval since it was added or last ran, or when it has fallen more than one
 * interval behind. The timer starts when a task is queued and is disposed on a tick that finds the
 * queue empty, which also resets the tick counter.
 */
package com.dorvinia.cylavik.livebusiness.common.managers;

import android.os.Looper;

import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadExecutor;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * 一个定时循环任务的小工具,非精确循环，同一个定时间间隔的任务不保证顺序
 */
public class LiveJobManager {
    //最近一次计时的秒数
    private long tickTime;
    /**
     * A concurrent queue lets tasks be added or removed from other threads while the timer thread
     * iterates it; its weakly consistent iterator does not throw on concurrent changes.
     */
    private ConcurrentLinkedQueue<RepeatTask> tasks     = new ConcurrentLinkedQueue<>();
    private final String                      tag       = "LiveJobManager";
    /**
     * Holds the current interval subscription; it is null before the first start and disposed once
     * the queue drains.
     */
    private Disposable                        tickTimer;
    /**
     * Guards creating and disposing tickTimer, so the empty-queue stop in dispatchTick and the
     * start in ensureTimerRunning do not interleave.
     */
    private final Object                      lock=new Object();

    private LiveJobManager() {
    }

    public static LiveJobManager getInstance() {
        return InstanceHolder.get();
    }

    //循环任务处理事件
    private void dispatchTick(Long time) {
        if (!tasks.isEmpty()) {
            Iterator<RepeatTask> iterator = tasks.iterator();
            while (iterator.hasNext()) {
                RepeatTask loopTask = iterator.next();
                // Destroyed tasks, including a WeakRepeatTask whose owner was collected, are
                // dropped here on the next tick rather than at the moment they are destroyed.
                if (loopTask == null || loopTask.isDestroyed()) {
                    iterator.remove();
                } else {
                    // Recorded even for paused tasks, so isOverdue always compares against the
                    // tick being handled.
                    RepeatTask.setCurrentTime(loopTask, time);
                    if (!loopTask.isPaused()) {
                        // Example with interval 3 and addedAt 2: tick 5 gives (5-2)%3 == 0, so the
                        // task runs and lastRunTime becomes 5; tick 8 is the next due tick. If
                        // lastRunTime is 5 and tick 9 arrives without a run, 9-5 > 3 makes the
                        // task overdue and it runs.
                        if (loopTask.isDueAt(time) || loopTask.isOverdue()) {
                            loopTask.setLastRunTime(time);
                            // An exception from one task is logged so the rest of the queue is
                            // still visited on this tick; only failures thrown synchronously
                            // inside runTask are caught here.
                            try {
                                runTask(loopTask);
                            } catch (Exception e) {
                                PPLogUtil.logTaggedArgs(tag, "runTask %s failed: %s", loopTask.getClass().getSimpleName(), e);
                            }
                        }
                    }
                }
            }
        }

        // Checked under the lock shared with ensureTimerRunning, and addTask queues before
        // starting, so a task added after this check still gets a running timer.
        synchronized (lock) {
            if (tasks.isEmpty()) {
                stopTimer();
            }
        }
    }

    /**
     * add a repeat task if it is not added yet
     */
    public void addTask(RepeatTask loopTask) {
        if (loopTask == null) {
            return;
        }

        // Membership is decided by equals; an already queued task keeps its addedAt and schedule,
        // and only the timer check below runs.
        if (!tasks.contains(loopTask)) {
            // addedAt takes the current tick, so the first regular run falls one interval later.
            loopTask.setAddedAt(tickTime);
            loopTask.setDestroyed(false);
            tasks.add(loopTask);
            // runAtInit tasks run once right away, in addition to their tick schedule.
            if (RepeatTask.runsImmediately(loopTask)) {
                runTask(loopTask);
            }
        }
        // Started after the task is queued, so a timer stopping on an empty queue is restarted.
        ensureTimerRunning();
    }

    /**
     * add or replace a repeat task to the job manager.
     *
     * @param loopTask -- the task
     * @param replace  -- whether replace exist same task.
     */
    public void addOrReplaceTask(RepeatTask loopTask, boolean replace) {
        if (loopTask == null) {
            return;
        }

        // With replace false no membership check is made, so an instance that is already queued
        // gets a second queue entry.
        if (replace) {
            if (tasks.contains(loopTask)) {
                tasks.remove(loopTask);
            }
        }
        // Unlike addTask, the schedule base is always reset, including for a replaced task.
        loopTask.setAddedAt(tickTime);
        loopTask.setDestroyed(false);
        tasks.add(loopTask);
        if (RepeatTask.runsImmediately(loopTask)) {
            runTask(loopTask);
        }
        ensureTimerRunning();
    }

    /**
     * Sets lastRunTime to the latest tick, then posts to the main handler when runOnUi is set.
     */
    private void runTask(RepeatTask loopTask) {
        loopTask.setLastRunTime(tickTime);
        if (loopTask.isRunOnUi()) {
            ApplicationUtils.mainHandler.post(loopTask);
        } else {
            long tempTime = System.currentTimeMillis();
            // On the main thread, work goes to MyTaskExecutor, or to ThreadExecutor.IO when that
            // pool reports busy. On the timer's io thread the task runs inline, so a slow task
            // delays the rest of that tick's dispatch.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (!MyTaskExecutor.INSTANCE.isPoolBusy()) {
                    MyTaskExecutor.INSTANCE.execute(loopTask);
                } else {
                    ThreadExecutor.IO.execute(loopTask);
                }
            } else {
                loopTask.run();
            }
            // For the inline case the logged cost covers the task's run; for the main-thread case
            // it covers only the hand-off to a pool.
            PPLogUtil.logTaggedArgs(tag, "cost %d ms  runTask %s", System.currentTimeMillis() - tempTime, loopTask.getClass().getSimpleName());
        }
    }

    private void ensureTimerRunning() {
        synchronized (lock) {
            // Starts a timer when none was ever created or the last one was disposed by an empty
            // tick.
            if (tickTimer == null || tickTimer.isDisposed()) {
                startTimer();
            }
        }
    }

    private void startTimer() {
        // Disposes any earlier subscription so that only one interval drives dispatch.
        if (tickTimer != null) {
            tickTimer.dispose();
        }
        // Observable.interval emits 0, 1, 2 and so on, one second apart, with the first emission
        // after one second; tick 0 never makes a task due.
        tickTimer = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Published before dispatch so runTask and addTask see the tick being
                        // handled.
                        tickTime = aLong;
                        dispatchTick(aLong);
                    }
                });
    }

    private void stopTimer() {
        if (tickTimer != null && !tickTimer.isDisposed()) {
            tickTimer.dispose();
        }
        // The next timer counts from zero again, so new tasks take addedAt on the same base.
        tickTime = 0;
    }

    /**
     * 删除该定时任务
     */
    public void removeTask(RepeatTask loopTask) {
        // Marking the task destroyed makes a dispatch already iterating the queue drop it instead
        // of running it.
        if (loopTask != null && tasks != null) {
            loopTask.setDestroyed(true);
            tasks.remove(loopTask);
        }
    }

    /**
     * remove one match for caller.
     */
    public void removeFirstMatch(RemoveTask caller) {
            // Only the first task that caller accepts is destroyed and removed; later matches stay
            // queued.
            if (tasks != null) {
                Iterator<RepeatTask> iterator = tasks.iterator();
                while (iterator.hasNext()) {
                    RepeatTask task = iterator.next();
                    if (task != null && caller.canRemove(task)) {
                        task.setDestroyed(true);
                        iterator.remove();
                        break;
                    }
                }
            }
    }

    /**
     * Holds the scheduling state for one queued job, which the manager reads and updates on each
     * tick.
     */
    public static abstract class RepeatTask implements Runnable {
        // 执行间隔，以计时的秒数为单位，eg.interval为3,则任务每三秒执行一次
        private long    interval;
        // 直接跑在ui线程
        private boolean runOnUi    = true;
        // 是否第一次执行（进来执行）
        private boolean runAtInit  = false;
        // 是否暂停执行
        private boolean paused     = false;
        // 彻底消亡
        private boolean destroyed  = false;

        // 添加的时间
        private long    addedAt;
        // 最后一次执行的时间
        private long    lastRunTime;
        // 当前时间
        private long    currentTime;

        /**
         * Defaults to running on the UI thread, with no immediate first run.
         */
        public RepeatTask(long repeatPeriodMillis) {
            this.interval = repeatPeriodMillis;
        }

        /**
         *
         * @param repeatPeriodMillis
         * @param runOnUI 是否在UI线程执行
         */
        public RepeatTask(long repeatPeriodMillis, boolean runOnUI) {
            this.interval = repeatPeriodMillis;
            this.runOnUi = runOnUI;
        }

        public RepeatTask(long repeatPeriodMillis, boolean runOnUI, boolean runAtInit) {
            this.interval = repeatPeriodMillis;
            this.runOnUi = runOnUI;
            this.runAtInit = runAtInit;
        }

        /**
         * 当前是否过期
         */
        protected boolean isOverdue() {
            // Returns true only after a first run. The gap must exceed interval: with interval 3
            // and lastRunTime 4, tick 7 is not overdue, but tick 8 is.
            return lastRunTime > 0 && (currentTime - lastRunTime) > interval;
        }

        /**
         * 某一时刻是否该执行
         */
        protected boolean isDueAt(long time) {
            // Counted from the later of lastRunTime and addedAt. An interval of zero throws
            // ArithmeticException on the modulo; tick 0 never counts as due.
            return time > 0 && (time - Math.max(lastRunTime, addedAt)) % interval == 0;
        }

        public boolean isPaused() {
            return paused;
        }

        public boolean isDestroyed() {
            return destroyed;
        }

        public long getInterval() {
            return interval;
        }

        public long getLastRunTime() {
            return lastRunTime;
        }

        public void setAddedAt(long addedAt) {
            this.addedAt = addedAt;
        }

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        public void setDestroyed(boolean destroyed) {
            this.destroyed = destroyed;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }


        public void setLastRunTime(long lastRunTime) {
            this.lastRunTime = lastRunTime;
        }

        @Override
        public String toString() {
            return "\n{\n" +
                    "this: \"" + super.toString() + "\", \n" +
                    "interval:" + interval + ", \n" +
                    "repeatPeriod:" + currentTime + ", \n" +
                    "isRunOnUi:" + runOnUi + ", \n" +
                    "isRunAtInit:" + runAtInit + ", \n" +
                    "addedAt:" + addedAt + ", \n" +
                    "lastRunAt:" + lastRunTime + ", \n" +
                    "isPause:" + paused +
                    "\n" +
                    "isDestroy:" + destroyed + "\n" +
                    "}\n";
        }

        /**
         * Static helpers the manager uses to read runAtInit and to set currentTime.
         */
        static boolean runsImmediately(RepeatTask task) {
            return task.runAtInit;
        }

        static void setCurrentTime(RepeatTask task, long currentTime) {
            task.currentTime = currentTime;
        }

        public void setRunAtInit(boolean runAtInit) {
            this.runAtInit = runAtInit;
        }

        public boolean isRunOnUi() {
            return runOnUi;
        }

        public abstract void run();
    }

    /**
     * Holds its owner only weakly, so a queued task does not keep the owner reachable. Once the
     * owner is collected, the next run marks the task destroyed and the following tick removes it
     * from the queue.
     */
    public static abstract class WeakRepeatTask<T> extends RepeatTask {

        private WeakReference<T> ownerRef;

        public WeakRepeatTask(T owner ,long repeatPeriodMillis) {
            super(repeatPeriodMillis);
            bindOwner(owner);
        }

        public WeakRepeatTask(T owner, long repeatPeriodMillis, boolean runOnUI) {
            super(repeatPeriodMillis, runOnUI);
            bindOwner(owner);

        }

        public WeakRepeatTask(T owner, long repeatPeriodMillis, boolean runOnUI, boolean runAtInit) {
            super(repeatPeriodMillis, runOnUI, runAtInit);
            bindOwner(owner);

        }

        private void bindOwner(T owner){
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void run() {
            // The owner is read into a local once, so it stays strongly reachable for the whole
            // runWithOwner call.
            T owner = ownerRef !=null ? ownerRef.get() : null;
            if(owner !=null) {
                runWithOwner(owner);
            } else {
                //owner is recycled
                setDestroyed(true);
            }
        }

        public abstract void runWithOwner(T owner);
    }

    /**
     * Predicate for removeFirstMatch, tested against each non-null task in queue order until it
     * returns true.
     */
    public interface RemoveTask {
        /**
         * whether you can remove one match for caller
         */
        boolean canRemove(RepeatTask task);
    }

    /**
     * The JVM runs class initialisation once, so a single LiveJobManager is created on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        private static LiveJobManager instance = new LiveJobManager();

        static LiveJobManager get() {
            return instance;
        }
    }
}

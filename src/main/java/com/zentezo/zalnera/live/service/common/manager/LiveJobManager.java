/*
 * Runs repeating tasks off a one-second RxJava interval timer that counts ticks from 0. addTask
 * stamps a task with the current tick, may run it at once, and makes sure the timer is running. On
 * each tick runTasks walks the concurrent queue and drops null or destroyed tasks. It runs each
 * task that is not paused and is either due by modulo on its interval or overdue, sending UI tasks
 * to the main handler and running others inline or on an executor. When the queue empties the
 * timer is disposed and the tick resets to 0. WeakRepeatTask holds its target weakly and marks
 * itself destroyed once the target is gone, so the next tick drops it.
 */
package com.zentezo.zalnera.live.service.common.manager;

import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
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
 * 直播任务管理类，按秒调度重复任务
 */
public class LiveJobManager {
    private final String tag = "LiveJobManager";
    /**
     * Makes the empty-check-and-stop in runTasks and the check-and-start in ensureTimer happen one
     * at a time.
     */
    private final Object lock = new Object();
    private Disposable timer;

    //任务集
    private ConcurrentLinkedQueue tasks = new ConcurrentLinkedQueue();
    /**
     * This is the tick count the timer has emitted, not wall-clock time.
     */
    private long currentTime;//当前秒的时间


    private LiveJobManager() {
    }

    public static LiveJobManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private static abstract class InstanceHolder {
        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        private static LiveJobManager instance = new LiveJobManager();

        static LiveJobManager getInstance() {
            return instance;
        }
    }

    /**
     * 当前单秒的时间
     */
    private void setCurrentTime(long time) {
        currentTime = time;
    }

    /**
     * 每秒的刻度。
     *
     * @param time 当前秒
     */
    private void tick(Long time) {
        //每秒轮询 tasks 。唤醒对应的Task
        runTasks(time);
    }

    /**
     * 按照秒概念来判断是否执行。
     */
    private void runTasks(Long now) {
        MethodTracer.i(19828);
        if (!tasks.isEmpty()) {
            Iterator iterator = tasks.iterator();
            while (iterator.hasNext()) {
                RepeatTask task = (RepeatTask) iterator.next();
                // A null or destroyed task falls to the else branch and is taken off the queue
                // during this pass.
                if (task != null && !task.isDestroyed()) {
                    // Stores this tick so that isOverdue compares it with the task's last run.
                    RepeatTask.setRepeatPeriod(task, now);
                    //不是暂停状态并且已经到了执行时刻或者超时了
                    if (!task.isPaused() && (task.isDue(now) || task.isOverdue())) {
                        // Recorded before running, so a task that throws still waits a full
                        // interval before it runs again.
                        task.setLastRunAt(now);
                        try {
                            runTask(task);
                        } catch (Exception e) {
                            PPLogUtil.logTaggedArgs(tag, "runTask %s failed: %s", task.getClass().getSimpleName(), e);
                        }
                    }
                } else {
                    iterator.remove();//销毁 Task
                }
            }

        }
        // The timer stops once no tasks remain; the next addTask starts a fresh one.
        synchronized (lock) {
            if (tasks.isEmpty()) {
                stopTimer();
            }
        }
        MethodTracer.o(19828);
    }

    /**
     * 真正执行 tasks 里每一条 task
     */
    private void runTask(RepeatTask task) {
        MethodTracer.i(19830);
        // On a tick this equals now; for a run-at-init task it is the add tick, so the interval
        // counts from the same point as addedAt.
        task.setLastRunAt(currentTime);
        // UI tasks are only posted here and run later on the main thread.
        if (task.isRunOnUi()) {
            ApplicationUtils.mainHandler.post(task);
        } else {
            long currentTime = System.currentTimeMillis();
            // On the main thread, which only happens when a run-at-init task is added from there,
            // the work is handed off to MyTaskExecutor, or to the IO executor if that pool is
            // busy. Off the main thread the task runs inline on the timer thread and delays the
            // rest of the tick.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (!MyTaskExecutor.INSTANCE.isPoolBusy()) {
                    MyTaskExecutor.INSTANCE.execute(task);
                } else {
                    ThreadExecutor.IO.execute(task);
                }
            } else {
                task.run();
            }

            // For handed-off tasks this measures only the handoff, not the task itself.
            PPLogUtil.logTaggedArgs(tag, "cost %d ms  runTask %s", System.currentTimeMillis() - currentTime, task.getClass().getSimpleName());
        }
        MethodTracer.o(19830);
    }

    /**
     * 确保 timer 存在。每一个直播 Manager 生命周期存在只有一个 timer
     */
    private void ensureTimer() {
        MethodTracer.i(19826);
        synchronized (lock) {
            // Repeated adds share one timer; a new one starts only when none exists or the old one
            // was disposed.
            if (timer == null || timer.isDisposed()) {
                startTimer();
            }
        }
        MethodTracer.o(19826);
    }

    /**
     * 启动timer
     */
    private void startTimer() {
        MethodTracer.i(19827);
        if (timer != null) {
            timer.dispose();
        }
        // Emits 0, 1, 2, ... one second apart; tick 0 runs no task, because isDue needs now
        // greater than 0.
        timer = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) {
                        MethodTracer.i(19821);
                        // Set before tick, so runTask reads the same value as now.
                        setCurrentTime(time);
                        tick(time);
                        MethodTracer.o(19821);
                    }
                });
        MethodTracer.o(19827);
    }

    /**
     * 停止timer
     */
    private void stopTimer() {
        MethodTracer.i(19829);
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        // 下一个 timer 从 0 计数，currentTime 随之归零，新任务的 addedAt 与之同一基准。
        setCurrentTime(0L);
        MethodTracer.o(19829);
    }


    public void addTask(RepeatTask task) {
        MethodTracer.i(19831);
        // contains uses equals; a task already in the queue keeps its queue place and its original
        // addedAt.
        if (task != null && !tasks.contains(task)) {
            task.setAddedAt(currentTime);
            task.setDestroyed(false);
            tasks.add(task);
            if (RepeatTask.isRunAtInit(task)) {
                runTask(task);
            }
        }
        // Called even when nothing was added.
        ensureTimer();
        MethodTracer.o(19831);
    }

    public void addOrReplaceTask(RepeatTask task, boolean replace) {
        MethodTracer.i(19832);
        if (task != null) {
            // With replace false the task is queued again even if already present, so it can run
            // twice on each due tick.
            if (replace) {
                if (tasks.contains(task)) {
                    tasks.remove(task);
                }
            }
            task.setAddedAt(currentTime);
            task.setDestroyed(false);
            tasks.add(task);
            if (RepeatTask.isRunAtInit(task)) {
                runTask(task);
            }
        }
        ensureTimer();
        MethodTracer.o(19832);
    }

    public long getCurrentTime() {
        return currentTime;
    }


    public void removeTasks(RemoveTask removeTask) {
        MethodTracer.i(19834);
        if (tasks != null) {
            Iterator iterator = tasks.iterator();
            while (iterator.hasNext()) {
                RepeatTask task = (RepeatTask) iterator.next();
                // Stops after the first match; other matching tasks stay queued.
                if (task != null && removeTask.canRemove(task)) {
                    task.setDestroyed(true);
                    iterator.remove();
                    break;
                }
            }
        }
        MethodTracer.o(19834);
    }

    public void removeTask(RepeatTask task) {
        MethodTracer.i(19833);
        if (task != null && tasks != null) {
            // The destroyed flag also makes runTasks drop the task if it is queued more than once.
            task.setDestroyed(true);
            tasks.remove(task);
        }
        MethodTracer.o(19833);
    }

    public abstract static class RepeatTask implements Runnable {

        private long addedAt;//创建时间,此时间基准是currentTime，但是单独设置
        //要重复的间隔周期；时间单位秒
        private long interval;
        /**
         * Updated on every poll, whether or not the task runs.
         */
        private long repeatPeriod;//最近一次轮询时设置的时间
        private long lastRunAt;//上一次执行设置的时间

        /**
         * By default a task runs on the main thread.
         */
        private boolean isRunOnUi = true;
        private boolean isRunAtInit = false;//是否创建后首次执行runnable
        private boolean isPaused = false;
        private boolean isDestroyed = false;

        public RepeatTask(long interval) {
            this.interval = interval;
        }

        public RepeatTask(long interval, boolean isRunOnUi) {
            this.interval = interval;
            this.isRunOnUi = isRunOnUi;
        }

        public RepeatTask(long interval, boolean isRunOnUi, boolean isRunAtInit) {
            this.interval = interval;
            this.isRunOnUi = isRunOnUi;
            this.isRunAtInit = isRunAtInit;
        }

        private static boolean isRunAtInit(RepeatTask task) {
            return task.isRunAtInit;
        }

        private static void setRepeatPeriod(RepeatTask task, long repeatPeriod) {
            task.repeatPeriod = repeatPeriod;
        }

        public long getInterval() {
            return interval;
        }

        public long getLastRunAt() {
            return lastRunAt;
        }

        public boolean isDestroyed() {
            return isDestroyed;
        }


        protected boolean isOverdue() {
            // Example: interval 60 and last run at tick 65; a task paused through tick 125 runs at
            // the first unpaused tick after 125, such as 126, since 126 - 65 = 61 > 60. A task
            // that has never run, or last ran at tick 0, is never overdue.
            return lastRunAt > 0 && repeatPeriod - lastRunAt > interval;
        }

        /**
         * Example: interval 60 and added at tick 5, so it is due at 65; after that run lastRunAt
         * is 65 and the next due tick is 125.
         */
        protected boolean isDue(long now) {
            // 按秒取模判断：以 lastRunAt 与 addedAt 中较晚者为基准，每隔 interval 秒到期；interval 为 0 会抛出除零异常。
            return now > 0 && (now - Math.max(lastRunAt, addedAt)) % interval == 0;
        }

        public boolean isPaused() {
            return isPaused;
        }

        public boolean isRunOnUi() {
            return isRunOnUi;
        }

        public void setAddedAt(long addedAt) {
            this.addedAt = addedAt;
        }

        public void setDestroyed(boolean destroyed) {
            isDestroyed = destroyed;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public void setLastRunAt(long lastRunAt) {
            this.lastRunAt = lastRunAt;
        }

        public void setPaused(boolean paused) {
            isPaused = paused;
        }

        public void setRunAtInit(boolean runAtInit) {
            isRunAtInit = runAtInit;
        }

        @Override
        public String toString() {
            MethodTracer.i(19823);
            String text = "\n{\n" +
                    "this: \"" + super.toString() + "\", \n" +
                    "interval:" + interval + ", \n" +
                    "repeatPeriod:" + repeatPeriod + ", \n" +
                    "isRunOnUi:" + isRunOnUi + ", \n" +
                    "isRunAtInit:" + isRunAtInit + ", \n" +
                    "addedAt:" + addedAt + ", \n" +
                    "lastRunAt:" + lastRunAt + ", \n" +
                    "isPause:" + isPaused +
                    "\n" + "isDestroy:" +
                    isDestroyed +
                    "\n}\n";
            MethodTracer.o(19823);
            return text;
        }
    }

    public abstract static class WeakRepeatTask<T> extends RepeatTask {
        /**
         * Weak, so a queued task does not keep its target reachable.
         */
        private WeakReference targetRef;

        private void setTarget(T target) {
            MethodTracer.i(19824);
            this.targetRef = new WeakReference(target);
            MethodTracer.o(19824);
        }

        public WeakRepeatTask(T target, long interval) {
            super(interval);
            setTarget(target);
        }

        public WeakRepeatTask(T target, long interval, boolean isRunOnUi) {
            super(interval, isRunOnUi);
            setTarget(target);
        }

        public WeakRepeatTask(T target, long interval, boolean isRunOnUi, boolean isRunAtInit) {
            super(interval, isRunOnUi, isRunAtInit);
            setTarget(target);
        }

        public abstract void onTargetRun(Object target);

        @Override
        public void run() {
            MethodTracer.i(19825);
            Object target = targetRef != null ? targetRef.get() : null;
            if (target != null) {
                onTargetRun(target);
            } else {
                // The target was collected, so the next tick removes this task.
                setDestroyed(true);
            }
            MethodTracer.o(19825);

        }
    }

    /**
     * A match test used by removeTasks.
     */
    public interface RemoveTask {
        boolean canRemove(RepeatTask task);
    }

}

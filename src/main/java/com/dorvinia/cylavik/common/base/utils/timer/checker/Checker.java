/*
 * Base class for periodic checkers. It holds the application context, an interval (5 seconds by
 * default), a callback and a running flag. start and stop update that flag before calling the
 * subclass hooks onStart and onStop. setInterval notifies the subclass only when the value
 * actually changes.
 */
package com.dorvinia.cylavik.common.base.utils.timer.checker;

import android.content.Context;

/**
 * 定时检查器
 */
public abstract class Checker {
    private Context context;
    private long interval;
    private CheckerCallback callback;

    private boolean running = false;

    /**
     * 定时回调接口
     */
    public interface CheckerCallback {
        void onCheckerCallback();
    }

    public Checker(Context context) {
        // Keeps the application context rather than the caller's, so the checker holds no Activity
        // reference.
        this.context = context.getApplicationContext();
        this.interval = 5 * 1000; // 默认时间间隔为5秒
    }

    public final void setInterval(long millis) {
        // Setting the same value does nothing, so onIntervalChanged fires only on a real change.
        // For example, 5000 to 10000 calls onIntervalChanged(5000, 10000).
        if (millis != this.interval) {
            long old = this.interval;
            this.interval = millis;
            onIntervalChanged(old, this.interval);
        }
    }

    public final long getInterval() {
        return this.interval;
    }

    public Checker setCallback(CheckerCallback callback) {
        this.callback = callback;
        return this;
    }

    protected final CheckerCallback getCallback() {
        return this.callback;
    }

    protected final Context getContext() {
        return this.context;
    }

    protected final boolean isRunning() {
        return this.running;
    }

    /**
     * 启动
     */
    public final void start() {
        // The flag is set before the hook runs, so the subclass already sees isRunning() as true
        // inside onStart; stop clears it before onStop in the same way.
        this.running = true;
        onStart();
    }

    /**
     * 停止
     */
    public final void stop() {
        this.running = false;
        onStop();
    }

    /**
     * 时间间隔发生变化回调
     */
    protected void onIntervalChanged(long old, long now) {
        // do nothing
    }

    /**
     * 启动(子类要实现)
     */
    protected abstract void onStart();

    /**
     * 停止(子类要实现)
     */
    protected abstract void onStop();

}

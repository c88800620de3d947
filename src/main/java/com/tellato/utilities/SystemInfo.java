/*
 * Samples the process's CPU share and the device's memory use every two seconds on the main
 * thread, and tracks whether the app is in the foreground through activity lifecycle callbacks.
 * One lazily created instance starts polling from its constructor. Memory readings stay 0 until
 * registerActivityLifecycleCallbacks supplies a context, and that context must be the Application.
 * A resume marks the app foreground at once, while a pause only schedules the switch to
 * background. Each sample is printed to standard output and kept for the getters.
 */
package com.tellato.utilities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.lang.ref.WeakReference;

import org.webrtc.Logging;

public class SystemInfo {
    private static final String TAG = "SystemInfo";
    /**
     * Set once by getInstance and never reset in this class.
     */
    private static SystemInfo instance = null;
    private Handler handler;
    private Runnable collectSystemInfoRunnable;
    /**
     * Last fraction from getSystemCpuUsage, between 0.0 and 1.0; getCpuUsage turns it into a
     * percentage.
     */
    private double cpuUsage;
    /**
     * Last percentage from getSystemMemoryUsage, already on the 0 to 100 scale.
     */
    private double memoryUsage;
    /**
     * Previous CPU snapshot; each reading is measured against it and then replaces it.
     */
    private CpuStatus lastCpuStatus = null;
    private OnAppForegroundBackgroundListener appStateListener;
    /**
     * Written by lifecycle callbacks on the main thread; resume sets 1, and a pause sets 0 only
     * when no activity resumes within BACKGROUND_DELAY, so moving between activities keeps 1.
     */
    private int appRunningState = 0; // 0 = background, 1 = foreground
    /**
     * Milliseconds a pause waits for a following resume before the app counts as backgrounded.
     */
    private static final long BACKGROUND_DELAY = 700;
    /**
     * A single shared instance, so onActivityResumed can cancel every pending post of it with
     * removeCallbacks.
     */
    private final Runnable enterBackgroundRunnable = new Runnable() {
        @Override
        public void run() {
            appRunningState = 0;
            Logging.log(Logging.Severity.LS_INFO, TAG, "appRunningState=" + appRunningState);

            if (SystemInfo.this.appStateListener != null) {
                SystemInfo.this.appStateListener.onAppStateChanged(false);
            }
        }
    };
    /**
     * Held weakly; once the referent is gone, memory usage reads as 0.
     */
    public WeakReference<Context> mContext;
    /**
     * Polling period in milliseconds, and also the delay before the first sample.
     */
    private static final long COLLECT_SYSTEM_INTERVAL = 2000;

    private SystemInfo() {
        handler = new Handler(Looper.getMainLooper());
        // Runs a sample and then reposts itself, giving one sample per interval; nothing in this
        // class removes it.
        collectSystemInfoRunnable = new Runnable() {
            @Override
            public void run() {
                collectSystemInfo();
                handler.postDelayed(this, COLLECT_SYSTEM_INTERVAL);
            }
        };

        // Polling starts as soon as the singleton is built, possibly before any context is
        // registered, so early memory readings are 0.
        handler.postDelayed(collectSystemInfoRunnable, COLLECT_SYSTEM_INTERVAL);
    }

    private void collectSystemInfo() {
        memoryUsage = getSystemMemoryUsage();
        // The CPU call also moves the baseline forward, so each sample covers the time since the
        // previous one.
        cpuUsage = getSystemCpuUsage();

        System.out.printf("system info: appState: %d, cpu: %.2f%%, memory: %.2f%%\n",
                appRunningState, cpuUsage * 100, memoryUsage);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance and one polling loop.
     */
    public static synchronized SystemInfo getInstance() {
        if (instance == null) {
            instance = new SystemInfo();
        }
        return instance;
    }

    /**
     * Snapshot of wall time in milliseconds, process CPU time in milliseconds and processor count.
     */
    private class CpuStatus {
        long dataGetTime;
        long appRunTime;
        int coreNumber;

        @Override
        public String toString() {
            return "{" +
                    "data: " + dataGetTime +
                    ", app: " + appRunTime +
                    ", core: " + coreNumber +
                    '}';
        }
    }

    /**
     * returned value is from 0.0 to 1.0, indicates the percentage of cpu used
     */
    private double getSystemCpuUsage() {
        CpuStatus curCpuStatus = new CpuStatus();

        // Process CPU time in milliseconds, later compared against wall time multiplied by the
        // core count.
        long appRunTime = Process.getElapsedCpuTime();
        long dataGetTime = System.currentTimeMillis();
        int coreNumber = Runtime.getRuntime().availableProcessors();

        curCpuStatus.dataGetTime = dataGetTime;
        curCpuStatus.appRunTime = appRunTime;
        curCpuStatus.coreNumber = coreNumber;

        // The first call has no baseline, so it stores this snapshot and recurses at once; if the
        // second reading falls in the same millisecond, the guard below returns 0 and rebaselines.
        if (lastCpuStatus == null) {
            lastCpuStatus = curCpuStatus;
            return getSystemCpuUsage();
        }

        // A changed core count, a non-advancing wall clock or a falling CPU time makes the delta
        // meaningless; report 0 and take this reading as the new baseline.
        if (coreNumber <= 0 || lastCpuStatus.coreNumber != coreNumber
                || curCpuStatus.dataGetTime <= lastCpuStatus.dataGetTime
                || curCpuStatus.appRunTime < lastCpuStatus.appRunTime) {
            System.out.println("core_number last: " + lastCpuStatus + ", cur: " + curCpuStatus);
            lastCpuStatus = curCpuStatus;
            return 0;
        }

        // CPU time available across all cores: 2000 ms between samples on 4 cores gives 8000, and
        // 1000 ms of process CPU then yields 1000 / 8000 = 0.125.
        long totalElapse = (curCpuStatus.dataGetTime - lastCpuStatus.dataGetTime) * coreNumber;
        long appElapse = curCpuStatus.appRunTime - lastCpuStatus.appRunTime;
        // Clamping keeps the result at most 1.0 even when measured CPU time exceeds the window.
        if (appElapse > totalElapse) {
            appElapse = totalElapse;
        }

        lastCpuStatus = curCpuStatus;

        double usage = appElapse * 1.0 / totalElapse;
        // Values at or below 0.00001 are reported as exactly 0.
        return usage > 0.00001 ? usage : 0;
    }

    /**
     * returned value is from 0.0 to 100.0, indicates the percentage of memory used
     */
    private double getSystemMemoryUsage() {
        // Without a live context, memory is reported as 0 instead of failing.
        if (mContext == null || mContext.get() == null) {
            return 0;
        }

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) mContext.get()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }

        am.getMemoryInfo(mi);

        // Share of total memory that is not available; 4000 total with 1000 available gives 75.0.
        return 100.0D * (mi.totalMem - mi.availMem) / mi.totalMem;
    }

    public int getAppRunningState() {
        return appRunningState;
    }

    /**
     * Rounds the fraction to four decimals before scaling: 0.12346 becomes 1235 / 10000 = 0.1235,
     * then about 12.35.
     */
    public double getCpuUsage() {
        // keep fraction of 0.01%
        return (double) Math.round(cpuUsage * 10000) / 10000 * 100.0;
    }

    public double getMemoryUsage() {
        return memoryUsage;
    }

    /**
     * Returns without storing anything when the reference or its referent is null. The referent is
     * cast to Application, so any other kind of Context throws ClassCastException. Each call
     * stores the context and the listener and registers one more set of callbacks.
     */
    public void registerActivityLifecycleCallbacks(WeakReference<Context> mContext, OnAppForegroundBackgroundListener appStateListener) {
        if (mContext == null || mContext.get() == null) {
            return;
        }

        this.mContext = mContext;
        this.appStateListener = appStateListener;

        ((Application) mContext.get()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Drops every queued copy of the background runnable, including copies posted by
                // several pauses, before marking the app foreground.
                handler.removeCallbacks(enterBackgroundRunnable);
                appRunningState = 1;
                Logging.log(Logging.Severity.LS_INFO, TAG, "appRunningState=" + appRunningState);

                // Called on every resume, even when the state was already 1, so a listener can
                // receive true repeatedly.
                if (SystemInfo.this.appStateListener != null) {
                    SystemInfo.this.appStateListener.onAppStateChanged(true);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Only schedules the switch; each pause posts another copy of the same runnable.
                handler.postDelayed(enterBackgroundRunnable, BACKGROUND_DELAY);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Invoked on the main thread, both from lifecycle callbacks and from the delayed background
     * runnable.
     */
    public interface OnAppForegroundBackgroundListener {
        /**
         * called when app changed between background and foreground
         */
        void onAppStateChanged(boolean isOnForeground);
    }
}

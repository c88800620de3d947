/*
 * Hosts the app's process-level lifecycle and hands each callback to a CylaVikApplication delegate
 * that is created in attachBaseContext. Before boot tasks are queued, attachBaseContext also sets
 * up the context holders, the encoding properties and the default notification channel.
 * onLowMemory and onTrimMemory share one throttle, kept in lastTrimTime and lastLowTrimMemory.
 * Through clearMemory, they free the disk cache, SVGA memory or Glide memory. Clearing happens
 * only in the process whose name equals WorkerProfile.appVersion.
 */
package com.dorvinia.cylavik;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.EmulatorDetectUtil;
import com.zalnera.common.svga.SvgaLocalManager;
import com.zalnera.common.utils.WebProcessUtils;
import com.dorvinia.cylavik.app.WorkerProfile;
import com.dorvinia.cylavik.app.boot.core.BootTaskManager;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.common.base.utils.NotificationChannelConfig;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.util.DiskCacheUtil;

public class AppShell extends Application {

    public static final String TAG = "[App start]";
    /**
     * Assigned in attachBaseContext, which Android runs before the other overrides, so they
     * dereference it without a null check.
     */
    private ApplicationLike applicationLike;
    /**
     * elapsedRealtime milliseconds of the last trim allowTrim let through; it starts at 0 and
     * rejected calls leave it unchanged.
     */
    private long lastTrimTime;
    /**
     * Set by the first TRIM_MEMORY_RUNNING_LOW that passes; no shown code clears it, so that
     * bypass works once per process.
     */
    private boolean lastLowTrimMemory;

    private void startBootTasks() {
        MethodTracer.i(2324);
        // Only the BootTaskManager.get() call goes to the executor; CylaVikApplication.initProfile
        // later starts it with a process-specific config.
        MyTaskExecutor.INSTANCE.execute(BootTaskManager::get);
        MethodTracer.o(2324);
    }

    /**
     * @param clearGlideMemory -1: keep Glide memory, 1: clear via postToMain, 2: clear via executeWhenIdle
     */
    private void clearMemory(final int level, boolean clearDiskCache, boolean clearSvgaMemory, int clearGlideMemory) {
        MethodTracer.i(2331);
        // Only the TRIM_MEMORY_UI_HIDDEN path passes true here.
        if (clearDiskCache) {
            DiskCacheUtil.getInstance().scheduleCleanup(this);
        }
        if (clearSvgaMemory) {
            final int l = level;
            MyTaskExecutor.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(2321);
                    // The catch keeps an SVGA failure inside the executor task and logs the trim
                    // level that triggered it.
                    try {
                        SvgaLocalManager.clearMemoryCache();
                    } catch (Exception e) {
                        Logz.d("AppShell clear svga memory exception, level=" + l);
                        e.printStackTrace();
                    }
                    MethodTracer.o(2321);
                }
            });
        }
        // -1 leaves Glide untouched; the runnable is handed on only for 1 (main thread) or 2 (when
        // idle).
        if (clearGlideMemory != -1) {
            final int l = level;
            Runnable glideClear = new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(2322);
                    // As with SVGA, a Glide failure is logged with its level and not rethrown.
                    try {
                        Glide.get(AppShell.this).clearMemory();
                    } catch (Exception e) {
                        Logz.d("AppShell clear Glide memory exception, level=" + l);
                        e.printStackTrace();
                    }
                    MethodTracer.o(2322);
                }
            };
            if (clearGlideMemory == 1) {
                MyTaskExecutor.INSTANCE.postToMain(glideClear);
            } else if (clearGlideMemory == 2) {
                MyTaskExecutor.INSTANCE.executeWhenIdle(glideClear);
            }
        }
        MethodTracer.o(2331);
    }

    private void configureEncoding() {
        MethodTracer.i(2332);
        // Any failure setting the properties is swallowed, so startup goes on with the default
        // encoding.
        try {
            System.setProperty("file.encoding", "UTF-8");
            System.setProperty("sun.jnu.encoding", "UTF-8");
        } catch (Throwable throwable) {
        }
        MethodTracer.o(2332);
    }

    /**
     * Throttles memory trimming: the first TRIM_MEMORY_RUNNING_LOW always passes,
     * afterwards at most one trim per 30 seconds.
     */
    private boolean allowTrim(int level) {
        MethodTracer.i(2330);
        // elapsedRealtime is monotonic and counts deep sleep, so clock changes can't shorten or
        // stretch the 30 s window.
        long now = SystemClock.elapsedRealtime();
        // Example: the first RUNNING_LOW at t=100000 passes and sets lastTrimTime=100000; a
        // UI_HIDDEN at t=110000 fails (10000 < 30000); one at t=131000 passes and moves
        // lastTrimTime to 131000.
        if (!lastLowTrimMemory && level == TRIM_MEMORY_RUNNING_LOW) {
            Logz.d("AppShell onTrimMemory skipped by throttle, level=" + level);
            lastTrimTime = now;
            lastLowTrimMemory = true;
            MethodTracer.o(2330);
            return true;
        }
        // Because lastTrimTime starts at 0, the first non-low trim passes as soon as uptime
        // reaches 30000 ms.
        if (now - lastTrimTime < 30000L) {
            Logz.d("AppShell onTrimMemory skipped by throttle, level=" + level + ", isLastLowTrimMemory=" + lastLowTrimMemory);
            MethodTracer.o(2330);
            return false;
        }
        lastTrimTime = now;
        MethodTracer.o(2330);
        return true;
    }

    @Override
    protected void attachBaseContext(Context base) {
        MethodTracer.i(2323);
        super.attachBaseContext(base);
        applicationLike = new CylaVikApplication(this);
        // ApplicationContext gets the base context here and is set again in onCreate from
        // getApplicationContext(), so early callers already see a context.
        ApplicationContext.init(base);
        configureEncoding();
        ApplicationContext.setApplication(this);
        NotificationChannelConfig.createDefaultChannel();
        WebProcessUtils.INSTANCE.fixWebViewLock(this);
        // Boot work is queued last, after the context, encoding and notification channel are
        // ready.
        startBootTasks();
        MethodTracer.o(2323);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        MethodTracer.i(2326);
        super.onConfigurationChanged(newConfig);
        applicationLike.onConfigurationChanged(newConfig);
        MethodTracer.o(2326);
    }

    @Override
    public void onCreate() {
        MethodTracer.i(2325);
        super.onCreate();
        // LZAuthApplicationContext is set before the delegate's onCreate, which picks the profile
        // and starts boot tasks.
        ApplicationContext.init(getApplicationContext());
        LZAuthApplicationContext.init(getApplicationContext());
        applicationLike.onCreate();
        MethodTracer.o(2325);
    }

    @Override
    public void onLowMemory() {
        MethodTracer.i(2327);
        super.onLowMemory();
        applicationLike.onLowMemory();
        Logz.d("AppShell onLowMemory.....................");
        try {
            // Processes other than the one named WorkerProfile.appVersion only forward the
            // callback; any exception here is logged, not rethrown.
            if (WorkerProfile.appVersion.equals(ApplicationContext.getProcessName())) {
                // Passing TRIM_MEMORY_RUNNING_LOW lets the first low-memory event skip the 30 s
                // window if no RUNNING_LOW trim has passed yet.
                if (allowTrim(TRIM_MEMORY_RUNNING_LOW)) {
                    // Only Glide memory is cleared, posted to the main thread; the disk cache and
                    // SVGA memory are kept.
                    clearMemory(TRIM_MEMORY_RUNNING_LOW, false, false, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logz.d("AppShell onLowMemory.....................Exception");
        }
        MethodTracer.o(2327);
    }

    @Override
    public void onTerminate() {
        MethodTracer.i(2328);
        super.onTerminate();
        applicationLike.onTerminate();
        Logz.d("AppShell onTerminate()................");
        MethodTracer.o(2328);
    }

    @Override
    public void onTrimMemory(int level) {
        MethodTracer.i(2329);
        super.onTrimMemory(level);
        applicationLike.onTrimMemory(level);
        Logz.d("AppShell onTrimMemory................" + level);
        try {
            if (WorkerProfile.appVersion.equals(ApplicationContext.getProcessName())) {
                // Per level: UI_HIDDEN clears SVGA memory and schedules disk cleanup but keeps
                // Glide; RUNNING_LOW clears SVGA and, when idle, Glide; RUNNING_MODERATE clears
                // only Glide, when idle; other levels just forward.
                if (level == TRIM_MEMORY_UI_HIDDEN) {
                    if (allowTrim(level)) {
                        clearMemory(level, true, true, -1);
                    }
                } else if (level == TRIM_MEMORY_RUNNING_LOW) {
                    if (allowTrim(level)) {
                        clearMemory(level, false, true, 2);
                    }
                } else if (level == TRIM_MEMORY_RUNNING_MODERATE) {
                    // The && short-circuits, so when getLdmnqDetected() is false the throttle
                    // window is not used up.
                    if (EmulatorDetectUtil.INSTANCE.getLdmnqDetected() && allowTrim(level)) {
                        clearMemory(level, false, false, 2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logz.d("AppShell onTrimMemory.....................Exception");
        }
        MethodTracer.o(2329);
    }
}

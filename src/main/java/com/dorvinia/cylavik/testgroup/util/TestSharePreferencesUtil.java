/*
 * Keeps three boolean test-group flags in a private SharedPreferences file named after the app's
 * preferences name plus "_testgroup". The flags are the instrumentation hook, activity coverage
 * and jacoco coverage. Each getter and setter pair goes through getBoolean4 and putBoolean4, which
 * get the file from getPreferences. getPreferences keeps the SharedPreferences behind a
 * SoftReference and reopens it from the application context when none is cached or the cached one
 * has been cleared. Each method opens and closes with MethodTracer.i and MethodTracer.o, both
 * given the same number.
 */
package com.dorvinia.cylavik.testgroup.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.lang.ref.SoftReference;

public class TestSharePreferencesUtil {
    /**
     * Raw SoftReference, so the garbage collector may drop the cached preferences under memory
     * pressure; getPreferences casts on read and reopens the file when it is gone.
     */
    private static SoftReference preferencesCache;

    /**
     * This and the two defaults below are false, so a flag that was never written reads as off.
     */
    private static boolean hookInstrumentationDefault = false;

    private static boolean activityCoverageDefault = false;

    private static boolean jacocoCoverageDefault = false;

    /**
     * 获取是否hook过Instrumentation
     */
    public static boolean isHookInstrumentation() {
        MethodTracer.i(2316);
        boolean result = getBoolean4("hook_instrumentation", hookInstrumentationDefault);
        MethodTracer.o(2316);
        return result;
    }


    /**
     * 设置是否hook过Instrumentation
     */
    public static void setHookInstrumentation(boolean hookInstrumentation) {
        MethodTracer.i(2315);
        putBoolean4("hook_instrumentation", hookInstrumentation);
        MethodTracer.o(2315);
    }

    /**
     * 获取是否开启activity覆盖率
     */
    public static boolean isActivityCoverage() {
        MethodTracer.i(2318);
        boolean result = getBoolean4("open_activity_coverage", activityCoverageDefault);
        MethodTracer.o(2318);
        return result;
    }


    /**
     * 设置是否开启activity覆盖率
     */
    public static void setActivityCoverage(boolean openActivityCoverage) {
        MethodTracer.i(2317);
        putBoolean4("open_activity_coverage", openActivityCoverage);
        MethodTracer.o(2317);
    }

    /**
     * 获取是否开启jacoco覆盖率
     */
    public static boolean isJacocoCoverage() {
        MethodTracer.i(2320);
        boolean result = getBoolean4("open_jacoco_coverage", jacocoCoverageDefault);
        MethodTracer.o(2320);
        return result;
    }


    /**
     * 设置是否开启jacoco覆盖率
     */
    public static void setJacocoCoverage(boolean openJacocoCoverage) {
        MethodTracer.i(2319);
        putBoolean4("open_jacoco_coverage", openJacocoCoverage);
        MethodTracer.o(2319);
    }

    /**
     * 获取 boolean数据
     */
    public static boolean getBoolean4(String key, boolean defValue) {
        MethodTracer.i(2310);
        // A key that has never been written returns defValue.
        boolean result = getPreferences().getBoolean(key, defValue);
        MethodTracer.o(2310);
        return result;
    }

    /**
     * 设置 boolean 数据
     */
    public static void putBoolean4(String key, boolean value) {
        MethodTracer.i(2311);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getBoolean4 sees the new value even before it is persisted; no write result is
        // reported.
        getPreferences().edit().putBoolean(key, value).apply();
        MethodTracer.o(2311);
    }

    /**
     * 获取Preferences
     */
    private static SharedPreferences getPreferences() {
        MethodTracer.i(2305);
        SharedPreferences p;
        SoftReference sr = preferencesCache;
        // Reopens when nothing was cached yet or the soft reference has been cleared.
        if (sr == null || sr.get() == null) {
            Context context = ApplicationContext.getAppContext();
            p = context.getSharedPreferences(ApplicationContext.getPreferencesName() + "_testgroup", Context.MODE_PRIVATE);
            preferencesCache = new SoftReference(p);
        } else {
            p = (SharedPreferences) preferencesCache.get();
        }
        MethodTracer.o(2305);
        return p;
    }

}

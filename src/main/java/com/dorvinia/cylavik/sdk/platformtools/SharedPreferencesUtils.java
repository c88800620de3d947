/*
 * Reads and writes a few app flags and a start timestamp in an MMKV-backed preferences store. The
 * store is named by ApplicationContext.getPreferencesName() and opened in private mode on every
 * call. Setters write through edit() followed by apply(). Each key is a string literal that any
 * other reader must match exactly.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.utils.MmkvSharedPreferences;

public class SharedPreferencesUtils {
    public static boolean isAppDnsClosed() {
        MethodTracer.i(71976);
        // Returns false when the key was never written, so app DNS counts as open by default.
        boolean closed = MmkvSharedPreferences.openMmkv(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE).
                getBoolean("appconfig_close_appdns", false);
        MethodTracer.o(71976);
        return closed;
    }

    /**
     * app启动时 记录时间点
     */
    public static void setAppStartTime(long time) {
        MethodTracer.i(71982);
        // The key is spelled applicaton_start_time; code reading it must use that exact string.
        MmkvSharedPreferences.openMmkv(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE).edit()
                .putLong("applicaton_start_time", time).apply();
        MethodTracer.o(71982);
    }

    /**
     * 是否点击升级
     */
    public static void setUpdateVersion(boolean isUpdateVersion) {
        MethodTracer.i(71969);
        // Stored under is_update_version.
        MmkvSharedPreferences.openMmkv(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE).edit()
                .putBoolean("is_update_version", isUpdateVersion).apply();
        MethodTracer.o(71969);
    }

    /**
     * 是否点击进入 有新功能指引页
     */
    public static void setNewFunctionClicked(boolean isClicked) {
        MethodTracer.i(71970);
        // Stored under is_new_function_click.
        MmkvSharedPreferences.openMmkv(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE).edit()
                .putBoolean("is_new_function_click", isClicked).apply();
        MethodTracer.o(71970);
    }

    /**
     * 记录是否要显示充值中心的new标记
     */
    public static void setRechargeCenterNewFlag(boolean showFlag) {
        MethodTracer.i(71973);
        // Stored under recharge_center_new_flag.
        MmkvSharedPreferences.openMmkv(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE).edit()
                .putBoolean("recharge_center_new_flag", showFlag).apply();
        MethodTracer.o(71973);
    }

    /**
     * 记录是否要显示搜索免流量Wifi的new标记
     */
    public static void setSearchFreeWifiNewFlag(boolean showFlag) {
        MethodTracer.i(71971);
        // Stored under search_free_wifi_new_flag.
        MmkvSharedPreferences.openMmkv(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE).edit()
                .putBoolean("search_free_wifi_new_flag", showFlag).apply();
        MethodTracer.o(71971);
    }
}

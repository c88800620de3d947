/*
 * Reads the app's version code and version name from its package info through
 * PrivacyMethodProcessor and caches each in a static field. The "not loaded" markers are 0 for the
 * code and null or empty for the name, so the lookup repeats on every call while a value stays at
 * its marker. A NameNotFoundException is logged through Ln and the current cached value returned;
 * other exceptions are rethrown.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.List;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public class MobileUtils {

    public static class OriginalSignInfo {
        /**
         * Raw list, empty when an OriginalSignInfo is constructed.
         */
        List signatures = new ArrayList();
    }

    private static String versionName = "";
    private static int versionCode = 0;

    public static String getSdkVersion() {
        // Build.VERSION.SDK is the platform API level as a string, read on each call.
        return Build.VERSION.SDK;
    }

    public static int getVersionCode(Context context) {
        MethodTracer.i(71175);
        // 只计算一次并缓存
        if (versionCode == 0) {
            try {
                // A package whose versionCode really is 0 leaves the cache at its marker, so this
                // lookup runs again on every call.
                versionCode = PrivacyMethodProcessor.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                // 只处理 NameNotFoundException，其他异常继续抛出
                if (!(e instanceof PackageManager.NameNotFoundException)) {
                    throw (RuntimeException) e;
                }
                // After logging, versionCode is still 0, so the next call retries the lookup.
                Ln.errorThrowable(e);
            }
        }
        MethodTracer.o(71175);
        return versionCode;
    }

    public static String getVersionName(Context context) {
        MethodTracer.i(71174);
        // 只计算一次并缓存
        if (versionName == null || versionName.isEmpty()) {
            try {
                // A null versionName from package info also leaves the cache empty and keeps the
                // lookup running.
                versionName = PrivacyMethodProcessor.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                // 只处理 NameNotFoundException，其他异常继续抛出
                if (!(e instanceof PackageManager.NameNotFoundException)) {
                    throw (RuntimeException) e;
                }
                // versionName keeps its old null or empty value, so the next call retries.
                Ln.errorThrowable(e);
            }
        }
        MethodTracer.o(71174);
        return versionName;
    }

}

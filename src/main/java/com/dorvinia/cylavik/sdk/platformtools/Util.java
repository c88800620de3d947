/*
 * Static helpers for querying the Android device and environment: string emptiness, two clocks,
 * external-storage state, device identifiers, a permission check and network connectivity.
 * isNetworkAvailable builds on hasPermission, and getAndroidId builds on isEmptyString. The
 * identifier getters return fixed marker strings instead of throwing.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;

import androidx.core.content.PermissionChecker;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public class Util {
    public Util() {
    }

    private static final BroadcastReceiver mediaStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MethodTracer.i(72273);
            String action = intent.getAction();
            if ("android.intent.action.MEDIA_MOUNTED".equals(action)) {
            } else if ("android.intent.action.MEDIA_UNMOUNTED".equals(action)) {
            } else if ("android.intent.action.MEDIA_BAD_REMOVAL".equals(action)) {
            }
            MethodTracer.o(72273);
        }
    };

    /**
     * Returns true for null and for a zero-length string. A whitespace-only string such as " " has
     * length 1, so it counts as non-empty.
     */
    public static boolean isEmptyString(String string) {
        MethodTracer.i(72299);
        boolean bool = string == null || string.length() <= 0;
        MethodTracer.o(72299);
        return bool;
    }

    /**
     * Milliseconds since boot, deep sleep included, from a monotonic clock. Use it to measure
     * intervals. getCurrentTimeMillis follows the wall clock instead and can jump when the system
     * time is changed.
     */
    public static long getElapsedRealtime() {
        MethodTracer.i(72302);
        long l = SystemClock.elapsedRealtime();
        MethodTracer.o(72302);
        return l;
    }

    public static long getCurrentTimeMillis() {
        MethodTracer.i(72304);
        long l = System.currentTimeMillis();
        MethodTracer.o(72304);
        return l;
    }

    public static boolean isSdCardMounted() {
        MethodTracer.i(72307);
        try {
            // Environment.MEDIA_MOUNTED is "mounted". A read-only mount and every other state give
            // false, and so does any exception from the state lookup.
            if (!Environment.getExternalStorageState().equals("mounted")) {
                MethodTracer.o(72307);
                return false;
            }
        } catch (Exception e) {
            Ln.errorThrowable(e);
            MethodTracer.o(72307);
            return false;
        }
        MethodTracer.o(72307);
        return true;
    }

    /**
     * The result is never null. A null or empty lookup result becomes "UNKNOWN", and any exception
     * becomes "EXCEPTION", so callers can tell a failed lookup from an absent value. The chosen
     * value is logged before it is returned.
     */
    public static String getAndroidId(Context context) {
        MethodTracer.i(72312);
        String androidID = "UNKNOWN";
        try {
            androidID = PrivacyMethodProcessor.getStringSecure(context.getContentResolver(), "android_id");
            if (isEmptyString(androidID)) {
                androidID = "UNKNOWN";
            }
        } catch (Exception e) {
            androidID = "EXCEPTION";
        }
        if (androidID == null) {
            androidID = "UNKNOWN";
        }
        Logz.d("getAndroidId:%s", androidID);
        MethodTracer.o(72312);
        return androidID;
    }

    /**
     * Returns false for a null context instead of throwing. Otherwise it returns true only for
     * PERMISSION_GRANTED, so both denied results from PermissionChecker map to false.
     */
    public static boolean hasPermission(Context context, String permission) {
        MethodTracer.i(72322);
        if (context == null) {
            MethodTracer.o(72322);
            return false;
        }
        boolean result = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
        MethodTracer.o(72322);
        return result;
    }

    /**
     * Returns the platform's Build.MODEL string. "EXCEPTION" remains only if reading the field
     * throws.
     */
    public static String getDeviceModel() {
        MethodTracer.i(72325);
        String model = "EXCEPTION";
        try {
            model = Build.MODEL;
        } catch (Exception e) {
            ;
        }
        Logz.d("getModel:%s", model);
        MethodTracer.o(72325);
        return model;
    }

    /**
     * Returns Build.SERIAL exactly as the platform reports it. "EXCEPTION" remains only if reading
     * the field throws.
     */
    public static String getDeviceSerial() {
        MethodTracer.i(72326);
        String serial = "EXCEPTION";
        try {
            serial = Build.SERIAL;
        } catch (Exception e) {
            ;
        }
        Logz.d("getSerial:%s", serial);
        MethodTracer.o(72326);
        return serial;
    }

    /**
     * Returns true only when three things hold: the app holds INTERNET, a ConnectivityManager
     * exists, and there is an active network that is both available and connected. Any missing
     * piece gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        MethodTracer.i(72347);
        if (hasPermission(context, "android.permission.INTERNET")) {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            NetworkInfo info = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            if (info != null && info.isAvailable() && info.isConnected()) {
                MethodTracer.o(72347);
                return true;
            } else {
                MethodTracer.o(72347);
                return false;
            }
        } else {
            MethodTracer.o(72347);
            return false;
        }
    }
}

package com.dorvinia.cylavik.sdk.platformtools;

import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * Short log calls written to the app's log (Logz).
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String message, Object... args) {
        Logz.d(message, args);
    }

    public static void e(Throwable t) {
        Logz.e(t);
    }
}

/*
 * Stand-in for the SVGA player's logger (com.opensource.svgaplayer, not served), under the names
 * the app calls: a (info), b (error), e (debug). Lines go to the system log.
 */
package com.opensource.svgaplayer.utils.log;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.d(tag, msg);
    }
}

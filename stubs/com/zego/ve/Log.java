/*
 * Stand-in for the Zego engine's log (com.zego.ve, Zego native engine, not served): lines go to the
 * Android log.
 */
package com.zego.ve;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}

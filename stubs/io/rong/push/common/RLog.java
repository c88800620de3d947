/*
 * Stand-in (RongCloud push library, not served): its log, to the Android log.
 */
package io.rong.push.common;

import android.util.Log;

public class RLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

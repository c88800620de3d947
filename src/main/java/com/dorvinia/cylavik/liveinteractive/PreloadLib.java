/*
 * Loads the native library "rtmpdump" (librtmpdump.so on Android) once, when the class is first
 * initialized. A missing library is logged and the UnsatisfiedLinkError is swallowed, so class
 * initialization still succeeds.
 */
package com.dorvinia.cylavik.liveinteractive;

import com.dorvinia.cylavik.audio.AVLog;

public class PreloadLib {
    private static String logTag = "NativeLibUtil";

    static {
        // 静态块，在类加载时运行
        try {
            AVLog.error(logTag, "start load apm-rtmpdump");
            System.loadLibrary("rtmpdump");
            AVLog.error(logTag, "end load apm-rtmpdump");
        } catch (UnsatisfiedLinkError ule) {
            AVLog.error(logTag, "Failed to load native library: " + "apm-rtmpdump");
        }
    }
}

/*
 * Loads the crashcapture native library when the class initializes and exposes the native initial.
 * It logs crash content together with the current Java stack trace.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class JNICrashCapture {
    static {
        LoadLibrary.loadLibrary("crashcapture");
    }

    public static native void initial(String crashPath);

    public static void onNativeCrash(String content) {
        MethodTracer.i(69074);
        Ln.debug(content + " " + Log.getStackTraceString(new Throwable()));
        MethodTracer.o(69074);
    }
}

/*
 * Writes one value to SharedPreferences per call, each through its own Editor finished with
 * apply(), which updates the in-memory preferences at once and writes to disk in the background
 * without reporting failure.
 */
package com.ishumei.util;

import android.content.SharedPreferences;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Set;

public class SharedPrefsWriter {

    public static void putInt(SharedPreferences sp, String key, int value) {
        MethodTracer.i(58454);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        // apply is used rather than commit, so the caller does not wait for the disk write.
        editor.apply();
        MethodTracer.o(58454);
    }

    public static void putLong(SharedPreferences sp, String key, long value) {
        MethodTracer.i(58455);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
        MethodTracer.o(58455);
    }

    public static void putStringSet(SharedPreferences sp, String key, Set<String> values) {
        MethodTracer.i(58456);
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(key, values);
        editor.apply();
        MethodTracer.o(58456);
    }
}

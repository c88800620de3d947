/*
 * Opens MMKV key-value stores in place of Android SharedPreferences, initializing MMKV on first
 * use and filling an empty store from the SharedPreferences file of the same name. Both
 * getSharedPreferences overloads share the static inited flag. When no name is given, the named
 * overload falls back to the default store, whose name is the package name plus _preferences.
 */
package com.zentezo.component.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.tencent.mmkv.MMKV;

public class MmkvSharedPreferences {

    private static boolean inited = false;

    public static MMKV getSharedPreferences(Context context) {
        MethodTracer.i(76799);
        if (!inited) {
            MMKV.initialize(context);
            // The native library is loaded through ReLinker after initialize, and any exception
            // from that load is swallowed.
            relinkSo(context);
            inited = true;
        }
        MMKV mkv = MMKV.mmkvWithID(getPreferencesName(context), MMKV.MULTI_PROCESS_MODE);
        // An empty store is taken as not yet migrated, and the count is checked again under the
        // lock so that concurrent callers import only once.
        if (mkv.count() <= 0) {
            synchronized (MMKV.class) {
                try {
                    if (mkv.count() <= 0) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences(getPreferencesName(context), Context.MODE_PRIVATE);
                        mkv.importFromSharedPreferences(sharedPreferences);
                        mkv.count();
                    }
                } catch (Throwable e) {
                    MethodTracer.o(76799);
                    throw e;
                }
            }
        }
        MethodTracer.o(76799);
        return mkv;
    }

    private static void relinkSo(Context context) {
        MethodTracer.i(76802);
        try {
            ReLinker.loadLibrary(context, "mmkv");
        } catch (Exception e) {
        }
        MethodTracer.o(76802);
    }

    public static MMKV getSharedPreferences(Context context, String name, int mode) {
        MethodTracer.i(76800);
        if (!inited) {
            MMKV.initialize(context);
            relinkSo(context);
            inited = true;
        }
        if (TextUtils.isEmpty(name)) {
            MMKV mmkv = getSharedPreferences(context);
            MethodTracer.o(76800);
            return mmkv;
        }
        // Example: name "settings" with MODE_PRIVATE opens in multi-process mode, and so does the
        // default name with any mode; other modes pass through unchanged.
        int mmkvMode = getPreferencesName(context).equals(name) || mode == Context.MODE_PRIVATE ? MMKV.MULTI_PROCESS_MODE : mode;
        MMKV mkv = MMKV.mmkvWithID(name, mmkvMode);
        if (mkv.count() <= 0) {
            synchronized (MMKV.class) {
                try {
                    if (mkv.count() <= 0) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences(name, mode);
                        mkv.importFromSharedPreferences(sharedPreferences);
                        mkv.count();
                    }
                } catch (Throwable e) {
                    MethodTracer.o(76800);
                    throw e;
                }
            }
        }
        MethodTracer.o(76800);
        return mkv;
    }

    public static String getPreferencesName(Context context) {
        MethodTracer.i(76801);
        // For package a.b this gives a.b_preferences.
        String name = context.getPackageName() + "_preferences";
        MethodTracer.o(76801);
        return name;
    }
}

package com.dorvinia.cylavik.netcheck.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;

/**
 * The net check's own preferences ("netcheck"): the diagnosis session and the check's environment
 * (config and feedback addresses) the app stores for it.
 */
public final class NetCheckPrefs {

    private static final String NAME = "netcheck";

    private NetCheckPrefs() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The value stored under the key; empty when none is. */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}

/*
 * One shared instance reads and writes a private preferences file named key_value_storage. prefs()
 * looks the file up on each call, so the app context must be set before the first get or put. Put
 * queues its write with apply: a later get in the same process already sees the new value, while
 * the disk write may still be pending.
 */
package com.dorvinia.cylavik.sdk.platformtools.db.storage.keyvalue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/** Text values kept under text keys in the app's preferences. */
public class KeyValueStorage {

    private static final String PREFS_NAME = "key_value_storage";

    private static final KeyValueStorage INSTANCE = new KeyValueStorage();

    public static KeyValueStorage getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ApplicationContext.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The entry under the key, or null when none was put. */
    public KeyValue get(String key) {
        SharedPreferences prefs = prefs();
        if (!prefs.contains(key)) {
            return null;
        }
        KeyValue keyValue = new KeyValue();
        keyValue.key = key;
        keyValue.value = prefs.getString(key, null);
        return keyValue;
    }

    public void put(KeyValue keyValue) {
        prefs().edit().putString(keyValue.key, keyValue.value).apply();
    }
}

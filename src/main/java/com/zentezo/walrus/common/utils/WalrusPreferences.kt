/*
 * Keeps the walrus library's strings and booleans in the app's private preferences file
 * "walrus_preferences". The file is opened lazily, so WalrusContext must hold a context before the
 * first read or write.
 */
package com.zentezo.walrus.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.zentezo.walrus.common.WalrusContext

/** Key-value store of the walrus library (resource hashes, cloud config, first-use flags). */
object WalrusPreferences {

    private val prefs: SharedPreferences by lazy {
        WalrusContext.getContext().getSharedPreferences("walrus_preferences", Context.MODE_PRIVATE)
    }

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String?) {
        // A null value removes the key, and apply writes to disk in the background.
        prefs.edit().putString(key, value).apply()
    }

    /**
     * A key that was never set reads as false.
     */
    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}

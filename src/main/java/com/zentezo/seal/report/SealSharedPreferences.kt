package com.zentezo.seal.report

import android.content.Context
import android.content.SharedPreferences
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * Seal's own small key-value store (the app's private preferences file "seal_sdk"), where rounds
 * waiting to be reported survive a restart.
 */
object SealSharedPreferences {

    private val prefs: SharedPreferences
        get() = ApplicationContext.getAppContext().getSharedPreferences("seal_sdk", Context.MODE_PRIVATE)

    fun get(key: String): String? = prefs.getString(key, null)

    fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    fun getAllKeys(): Set<String>? = prefs.all?.keys
}

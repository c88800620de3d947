/*
 * Provides static helpers over one MMKV-backed SharedPreferences named from the app's preferences
 * name plus "_common". Every read or write reopens it through MmkvSharedPreferences.openMmkv.
 * Every write takes a fresh editor and applies a single change, so writes are never batched.
 * setAppDnsClosed and isAppDnsClosed share one fixed key, which defaults to false.
 */
package com.zalnera.base.datastore.mmkv

import android.content.Context
import android.content.SharedPreferences

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.utils.MmkvSharedPreferences

/**
 * MMKV的工具类
 *
 */
object MmkvUtils {
    /**
     * This is a getter, not a stored field, so openMmkv runs on every access, including through
     * editor.
     */
    private val preferences: SharedPreferences
        private get() = MmkvSharedPreferences.openMmkv(
                ApplicationContext.getPreferencesName() + "_common",
                Context.MODE_PRIVATE
            )

    private val editor: SharedPreferences.Editor
        private get() = preferences.edit()

    @JvmStatic
    fun putBoolean(key: String?, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBooleanValue(key: String?, defValue: Boolean): Boolean {
        return preferences.getBoolean(key, defValue)
    }

    @JvmStatic
    fun remove(key: String?) {
        editor.remove(key).apply()
    }

    @JvmStatic
    fun setAppDnsClosed(b: Boolean) {
        val edit = preferences.edit()
        edit.putBoolean("appconfig_close_appdns", b).apply()
    }

    @JvmStatic
    val isAppDnsClosed: Boolean
        get() = preferences.getBoolean("appconfig_close_appdns", false)

    fun getInt(key: String?, defValue: Int): Int {
        return preferences.getInt(key, defValue)
    }

    fun putInt(key: String?, value: Int) {
        editor.putInt(key, value).apply()
    }

    fun getLong(key: String?, defValue: Long): Long {
        return preferences.getLong(key, defValue)
    }

    fun putLong(key: String?, value: Long) {
        editor.putLong(key, value).apply()
    }

    /**
     * Passes an empty string as the default for a missing key.
     */
    fun getString(key: String?): String? {
        return preferences.getString(key, "")
    }

    fun putString(key: String?, str: String?) {
        editor.putString(key, str).apply()
    }
}

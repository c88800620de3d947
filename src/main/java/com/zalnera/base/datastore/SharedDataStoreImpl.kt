/*
 * Saves ints, longs, strings, booleans and byte arrays in a private SharedPreferences file named
 * from the app's preferences name, an underscore and the constructor key. The file opens on first
 * use, and every read and write goes through getPreferences. Byte arrays are stored as Base64 text
 * in string entries. Writes use apply, so they are queued rather than written before the call
 * returns.
 */
package com.zalnera.base.datastore

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * SharedPreferences数据存储
 */
internal class SharedDataStoreImpl(key: String) : IDataStore {
    /**
     * The file opens on first access instead of at construction, so creating the store does not
     * touch the application context. Kotlin's default lazy is synchronized, so concurrent first
     * calls share one instance.
     */
    private val preferences: Lazy<SharedPreferences> = lazy {
        ApplicationContext.getAppContext().getSharedPreferences(
            ApplicationContext.getPreferencesName() + "_" + key, Context.MODE_PRIVATE
        )
    }

    private fun getPreferences() : SharedPreferences {
        return preferences.value
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return getPreferences().getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return getPreferences().getLong(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String) = getPreferences().getString(key, defaultValue) ?: ""

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getPreferences().getBoolean(key, defaultValue)
    }

    /**
     * A missing key, an empty string or text that fails Base64 decoding all return
     * DataStoreManager's empty bytes instead of throwing.
     */
    override fun getBytes(key: String): ByteArray {
        val content = getString(key, "")
        if (content.isEmpty()) {
            return DataStoreManager.getEmptyBytes()
        }
        return try {
            Base64.decode(content, Base64.DEFAULT)
        } catch (e: Throwable) {
            DataStoreManager.getEmptyBytes()
        }
    }

    override fun putInt(key: String, value: Int) {
        getPreferences().edit().putInt(key, value).apply()
    }

    override fun putLong(key: String, value: Long) {
        getPreferences().edit().putLong(key, value).apply()
    }

    override fun putString(key: String, value: String) {
        getPreferences().edit().putString(key, value).apply()
    }

    override fun putBoolean(key: String, value: Boolean) {
        getPreferences().edit().putBoolean(key, value).apply()
    }

    /**
     * An empty array is never written, so passing one leaves any earlier value under this key in
     * place rather than clearing it.
     */
    override fun putBytes(key: String, value: ByteArray) {
        if (value.isEmpty()) {
            return
        }
        try {
            val encodeBytes = Base64.encodeToString(value, Base64.DEFAULT)
            putString(key, encodeBytes)
        } catch (e: Throwable) {
            // 编码失败时忽略
        }
    }

    override fun remove(key: String) {
        getPreferences().edit().remove(key).apply()
    }

    override fun clear() {
        getPreferences().edit().clear().apply()
    }

    override fun containsKey(key: String): Boolean {
        return getPreferences().contains(key)
    }
}

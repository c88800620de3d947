/*
 * Backs IDataStore with one MMKV instance per module, opened lazily on first access under the
 * app's preferences name joined with the module name. Scalar and string writes go through the
 * SharedPreferences-style edit chain, while byte arrays use MMKV's encode and decodeBytes. Reads
 * return the caller's default when a key is absent. Missing bytes map to the manager's shared
 * empty array, so getBytes never returns null.
 */
package com.zalnera.base.datastore

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.platformtools.utils.MmkvSharedPreferences
import com.tencent.mmkv.MMKV
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

internal class MMKVDataStoreImpl(val modeName: String) : IDataStore {
    /**
     * Opened on first use rather than at construction, so DataStoreManager can create this object
     * before any file is opened. For module key "user_2" the instance name is
     * "<preferencesName>_user_2".
     */
    private val preferences: MMKV by lazy {
        MethodTracer.i(52390)
        val mmkv = MmkvSharedPreferences.openMmkv("${ApplicationContext.getPreferencesName()}_${modeName}", Context.MODE_PRIVATE)
        MethodTracer.o(52390)
        mmkv
    }

    /**
     * Every method reads through this getter, which only forces the lazy instance and traces the
     * access.
     */
    private val mmkv: MMKV
        get() {
            MethodTracer.i(52392)
            val kv = preferences
            MethodTracer.o(52392)
            return kv
        }

    override fun putLong(key: String, value: Long) {
        MethodTracer.i(52393)
        mmkv.edit().putLong(key, value).apply()
        MethodTracer.o(52393)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        MethodTracer.i(52394)
        val long = mmkv.getLong(key, defaultValue)
        MethodTracer.o(52394)
        return long
    }

    override fun putInt(key: String, value: Int) {
        MethodTracer.i(52395)
        mmkv.edit().putInt(key, value).apply()
        MethodTracer.o(52395)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        MethodTracer.i(52396)
        val int = mmkv.getInt(key, defaultValue)
        MethodTracer.o(52396)
        return int
    }

    override fun putBoolean(key: String, value: Boolean) {
        MethodTracer.i(52397)
        mmkv.edit().putBoolean(key, value).apply()
        MethodTracer.o(52397)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        MethodTracer.i(52398)
        val boolean = mmkv.getBoolean(key, defaultValue)
        MethodTracer.o(52398)
        return boolean
    }

    override fun putString(key: String, value: String) {
        MethodTracer.i(52399)
        mmkv.edit().putString(key, value).apply()
        MethodTracer.o(52399)
    }

    override fun getString(key: String, defaultValue: String): String {
        MethodTracer.i(52400)
        // getString is a platform call that may yield null, so null becomes an empty string to
        // honor the non-null return type.
        val string = mmkv.getString(key, defaultValue) ?: ""
        MethodTracer.o(52400)
        return string
    }

    override fun putBytes(key: String, value: ByteArray) {
        MethodTracer.i(52401)
        // SharedPreferences has no byte-array setter, so the value is written with encode, and
        // async() then asks MMKV to flush to its file in the background.
        mmkv.encode(key, value)
        mmkv.async()
        MethodTracer.o(52401)
    }

    override fun getBytes(key: String): ByteArray {
        MethodTracer.i(52402)
        val data = mmkv.decodeBytes(key) ?: DataStoreManager.getEmptyBytes()
        MethodTracer.o(52402)
        return data
    }

    override fun remove(key: String) {
        MethodTracer.i(52403)
        mmkv.remove(key)
        MethodTracer.o(52403)
    }

    override fun clear() {
        MethodTracer.i(52404)
        mmkv.clear()
        MethodTracer.o(52404)
    }

    override fun containsKey(key: String): Boolean {
        MethodTracer.i(52405)
        val containsKey = mmkv.containsKey(key)
        MethodTracer.o(52405)
        return containsKey
    }
}

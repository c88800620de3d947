/*
 * Routes every read and write to a backing IDataStore chosen by module name and storage type. Each
 * store is created on first request and kept in storeCache, which nothing here ever evicts. Each
 * public method calls getStore and then delegates to the store it returns. When no store comes
 * back, reads fall back to the caller's default, false, or the shared empty byte array, and writes
 * are dropped. The cache key joins name and type, so one module can keep separate shared, MMKV and
 * memory stores side by side.
 */
package com.zalnera.base.datastore

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object DataStoreManager {
    /**
     * Maps "<modeName>_<type>" to its store; for module "user" with MMKV (2) the key is "user_2".
     */
    private val storeCache: MutableMap<String, IDataStore> = mutableMapOf()

    /**
     * One shared one-byte array, handed out by getBytes here and by the MMKV and memory stores
     * whenever no bytes are found.
     */
    private val emptyBytes = ByteArray(1)

    private fun getStore(@DataStoreType dataStoreType: Int, modeName: String): IDataStore? {
        MethodTracer.i(52368)
        // The same combined key is both the cache key and the name passed to the file-backed
        // stores. An MMKV store for "user" is therefore opened with "user_2" after the app's
        // preferences prefix.
        val key = "${modeName}_$dataStoreType"
        // On a hit the cached instance is returned, and the tracer exit is called on this early
        // return too, so entry and exit stay paired.
        if (storeCache.containsKey(key)) {
            val store = storeCache[key]
            MethodTracer.o(52368)
            return store
        }
        // Unknown type values fall back to SharedDataStoreImpl, but the key keeps the raw number:
        // type 7 yields a separate store keyed "user_7" rather than reusing "user_1".
        // MemoryDataStoreImpl takes no name, so memory data is kept apart between modules only
        // because each key holds its own instance.
        storeCache[key] = when (dataStoreType) {
            DataStoreType.SHARED -> SharedDataStoreImpl(key)
            DataStoreType.MMKV -> MMKVDataStoreImpl(key)
            DataStoreType.MEMORY -> MemoryDataStoreImpl()
            else -> SharedDataStoreImpl(key)
        }
        val store = storeCache[key]
        MethodTracer.o(52368)
        return store
    }

    @JvmStatic
    fun putLong(key: String, value: Long, modeName: String, @DataStoreType dataStoreType: Int) {
        MethodTracer.i(52344)
        val store = getStore(dataStoreType, modeName)
        store?.putLong(key, value)
        MethodTracer.o(52344)
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long, modeName: String, @DataStoreType dataStoreType: Int): Long {
        MethodTracer.i(52346)
        val store = getStore(dataStoreType, modeName)
        // The ?: default applies only when getStore returns null; a present store receives
        // defaultValue itself and decides what to return.
        val defaultVal = store?.getLong(key, defaultValue) ?: defaultValue
        MethodTracer.o(52346)
        return defaultVal
    }

    @JvmStatic
    fun putInt(key: String, value: Int, modeName: String, @DataStoreType dataStoreType: Int) {
        MethodTracer.i(52348)
        val store = getStore(dataStoreType, modeName)
        store?.putInt(key, value)
        MethodTracer.o(52348)
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int, modeName: String, @DataStoreType dataStoreType: Int): Int {
        MethodTracer.i(52350)
        val store = getStore(dataStoreType, modeName)
        val defaultVal = store?.getInt(key, defaultValue) ?: defaultValue
        MethodTracer.o(52350)
        return defaultVal
    }

    @JvmStatic
    fun putString(key: String, value: String, modeName: String, @DataStoreType dataStoreType: Int) {
        MethodTracer.i(52352)
        val store = getStore(dataStoreType, modeName)
        store?.putString(key, value)
        MethodTracer.o(52352)
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String, modeName: String, @DataStoreType dataStoreType: Int): String {
        MethodTracer.i(52354)
        val store = getStore(dataStoreType, modeName)
        val defaultVal = store?.getString(key, defaultValue) ?: defaultValue
        MethodTracer.o(52354)
        return defaultVal
    }


    @JvmStatic
    fun putBoolean(key: String, value: Boolean, modeName: String, @DataStoreType dataStoreType: Int) {
        MethodTracer.i(52356)
        val store = getStore(dataStoreType, modeName)
        store?.putBoolean(key, value)
        MethodTracer.o(52356)
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean, modeName: String, @DataStoreType dataStoreType: Int): Boolean {
        MethodTracer.i(52358)
        val store = getStore(dataStoreType, modeName)
        val defaultVal = store?.getBoolean(key, defaultValue) ?: defaultValue
        MethodTracer.o(52358)
        return defaultVal
    }

    @JvmStatic
    fun putBytes(key: String, value: ByteArray, modeName: String, @DataStoreType dataStoreType: Int) {
        MethodTracer.i(52360)
        val store = getStore(dataStoreType, modeName)
        store?.putBytes(key, value)
        MethodTracer.o(52360)
    }

    @JvmStatic
    fun getBytes(key: String, modeName: String, @DataStoreType dataStoreType: Int): ByteArray {
        MethodTracer.i(52362)
        val store = getStore(dataStoreType, modeName)
        val defaultVal = store?.getBytes(key) ?: emptyBytes
        MethodTracer.o(52362)
        return defaultVal
    }

    fun remove(key: String, modeName: String, @DataStoreType dataStoreType: Int) {
        MethodTracer.i(52364)
        val store = getStore(dataStoreType, modeName)
        store?.remove(key)
        MethodTracer.o(52364)
    }

    fun clear(modeName: String, @DataStoreType dataStoreType: Int) {
        MethodTracer.i(52366)
        val store = getStore(dataStoreType, modeName)
        store?.clear()
        MethodTracer.o(52366)
    }

    fun containsKey(key: String, modeName: String, @DataStoreType dataStoreType: Int): Boolean {
        MethodTracer.i(52369)
        val store = getStore(dataStoreType, modeName)
        val contains = store?.containsKey(key) ?: false
        MethodTracer.o(52369)
        return contains
    }

    fun getEmptyBytes() = emptyBytes
}

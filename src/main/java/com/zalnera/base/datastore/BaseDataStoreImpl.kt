/*
 * Exposes the IDataStore operations for one module by forwarding each call to DataStoreManager,
 * together with this instance's fixed moduleName and dataStoreType. The manager then picks or
 * creates the backing store. Nothing is stored here, so two instances built with the same module
 * name and type read and write the same underlying store. The type defaults to MMKV when it is not
 * given. Each method brackets its work with MethodTracer entry and exit calls that share one id,
 * and captures any result before the exit call so that the exit is recorded before returning.
 */
package com.zalnera.base.datastore

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * CreateModuleDataStore 实现类
 * @param moduleName 模块名
 * @param dataStoreType 数据存储类型
 */
@DataStoreType
class BaseDataStoreImpl(
    private val moduleName: String,
    private val dataStoreType: Int = DataStoreType.MMKV
) : IDataStore {
    /**
     * The write goes to the store cached for this moduleName and dataStoreType pair; that store is
     * created the first time the pair is used.
     */
    override fun putLong(key: String, value: Long) {
        MethodTracer.i(52331)
        DataStoreManager.putLong(key, value, moduleName, dataStoreType)
        MethodTracer.o(52331)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        MethodTracer.i(52332)
        val long = DataStoreManager.getLong(key, defaultValue, moduleName, dataStoreType)
        MethodTracer.o(52332)
        return long
    }

    override fun putInt(key: String, value: Int) {
        MethodTracer.i(52333)
        DataStoreManager.putInt(key, value, moduleName, dataStoreType)
        MethodTracer.o(52333)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        MethodTracer.i(52334)
        val int = DataStoreManager.getInt(key, defaultValue, moduleName, dataStoreType)
        MethodTracer.o(52334)
        return int
    }

    override fun putBoolean(key: String, value: Boolean) {
        MethodTracer.i(52335)
        DataStoreManager.putBoolean(key, value, moduleName, dataStoreType)
        MethodTracer.o(52335)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        MethodTracer.i(52336)
        val boolean = DataStoreManager.getBoolean(key, defaultValue, moduleName, dataStoreType)
        MethodTracer.o(52336)
        return boolean
    }

    override fun putString(key: String, value: String) {
        MethodTracer.i(52337)
        DataStoreManager.putString(key, value, moduleName, dataStoreType)
        MethodTracer.o(52337)
    }

    override fun getString(key: String, defaultValue: String): String {
        MethodTracer.i(52338)
        val string = DataStoreManager.getString(key, defaultValue, moduleName, dataStoreType)
        MethodTracer.o(52338)
        return string
    }

    override fun putBytes(key: String, value: ByteArray) {
        MethodTracer.i(52339)
        DataStoreManager.putBytes(key, value, moduleName, dataStoreType)
        MethodTracer.o(52339)
    }

    /**
     * Never null: when the key has no bytes, the result is the manager's shared one-byte array,
     * the same instance getEmptyBytes() returns.
     */
    override fun getBytes(key: String): ByteArray {
        MethodTracer.i(52340)
        val bytes = DataStoreManager.getBytes(key, moduleName, dataStoreType)
        MethodTracer.o(52340)
        return bytes
    }

    override fun remove(key: String) {
        MethodTracer.i(52341)
        DataStoreManager.remove(key, moduleName, dataStoreType)
        MethodTracer.o(52341)
    }

    /**
     * Clears only the store for this module and type; other modules, or the same module under
     * another type, are untouched.
     */
    override fun clear() {
        MethodTracer.i(52342)
        DataStoreManager.clear(moduleName, dataStoreType)
        MethodTracer.o(52342)
    }

    override fun containsKey(key: String): Boolean {
        MethodTracer.i(52343)
        val contains = DataStoreManager.containsKey(key, moduleName, dataStoreType)
        MethodTracer.o(52343)
        return contains
    }
}

/*
 * Keeps values in an in-memory ConcurrentHashMap that is created on first use and lost with the
 * instance, which DataStoreManager holds per module key. All types share one map, so a key holds
 * whatever was written to it last. Each typed read casts with as? and falls back to the default
 * when the stored type does not match.
 */
package com.zalnera.base.datastore

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.concurrent.ConcurrentHashMap

internal class MemoryDataStoreImpl : IDataStore {

    /**
     * Values are stored boxed as Any; ConcurrentHashMap rejects null, which the non-null
     * parameters here rule out.
     */
    private val cache: ConcurrentHashMap<String, Any> by lazy {
        MethodTracer.i(52406)
        val hashMap = ConcurrentHashMap<String, Any>()
        MethodTracer.o(52406)
        hashMap
    }

    override fun putLong(key: String, value: Long) {
        MethodTracer.i(52409)
        cache[key] = value
        MethodTracer.o(52409)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        MethodTracer.i(52410)
        // For example, after putInt("a", 5), getLong("a", 0L) returns 0 because the boxed Integer
        // is not a Long.
        val long = cache[key] as? Long ?: defaultValue
        MethodTracer.o(52410)
        return long
    }

    override fun putInt(key: String, value: Int) {
        MethodTracer.i(52411)
        cache[key] = value
        MethodTracer.o(52411)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        MethodTracer.i(52412)
        val int = cache[key] as? Int ?: defaultValue
        MethodTracer.o(52412)
        return int
    }

    override fun putBoolean(key: String, value: Boolean) {
        MethodTracer.i(52413)
        cache[key] = value
        MethodTracer.o(52413)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        MethodTracer.i(52414)
        val boolean = cache[key] as? Boolean ?: defaultValue
        MethodTracer.o(52414)
        return boolean
    }

    override fun putString(key: String, value: String) {
        MethodTracer.i(52415)
        cache[key] = value
        MethodTracer.o(52415)
    }

    override fun getString(key: String, defaultValue: String): String {
        MethodTracer.i(52416)
        val string = cache[key] as? String ?: defaultValue
        MethodTracer.o(52416)
        return string
    }

    override fun putBytes(key: String, value: ByteArray) {
        MethodTracer.i(52417)
        cache[key] = value
        MethodTracer.o(52417)
    }

    override fun getBytes(key: String): ByteArray {
        MethodTracer.i(52418)
        // A missing key and a non-array value both yield the manager's shared empty array.
        val bytes = cache[key] as? ByteArray ?: DataStoreManager.getEmptyBytes()
        MethodTracer.o(52418)
        return bytes
    }

    override fun remove(key: String) {
        MethodTracer.i(52419)
        cache.remove(key)
        MethodTracer.o(52419)
    }

    override fun clear() {
        MethodTracer.i(52420)
        cache.clear()
        MethodTracer.o(52420)
    }

    override fun containsKey(key: String): Boolean {
        MethodTracer.i(52421)
        val containsKey = cache.containsKey(key)
        MethodTracer.o(52421)
        return containsKey
    }
}

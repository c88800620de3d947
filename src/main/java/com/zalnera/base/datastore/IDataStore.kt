/*
 * Declares string-keyed storage of longs, ints, booleans, strings and byte arrays, with remove,
 * clear and a key check. Each getter except getBytes takes a defaultValue argument.
 */
package com.zalnera.base.datastore

/**
 * 模块的键值存储
 */
interface IDataStore {
    fun putLong(key: String, value: Long)
    fun getLong(key: String, defaultValue: Long): Long
    fun putInt(key: String, value: Int)
    fun getInt(key: String, defaultValue: Int): Int
    fun putBoolean(key: String, value: Boolean)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun putString(key: String, value: String)
    fun getString(key: String, defaultValue: String): String
    fun putBytes(key: String, value: ByteArray)
    fun getBytes(key: String): ByteArray
    fun remove(key: String)
    fun clear()
    fun containsKey(key: String): Boolean
}

/*
 * Converts a ConcurrentHashMap of String to Long to and from JSON with Gson. The TypeToken keeps
 * the generic key and value types during parsing. fromJson returns null instead of throwing when
 * the JSON cannot be parsed.
 */
package com.zentezo.walrus.monitor.db

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.walrus.monitor.bean.Test
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

class HashMapTypeConverter {
    private val gson = Gson()

    private val mapType: Type = object : TypeToken<ConcurrentHashMap<String, Long>>() {

    }.type

    private val testType: Type = object : TypeToken<Test>() {

    }.type

    fun toJson(hashMap: ConcurrentHashMap<String, Long>?): String? {
        return gson.toJson(hashMap)
    }

    fun fromJson(json: String?): ConcurrentHashMap<String, Long>? {
        return try {
            gson.fromJson(json, mapType)
        } catch (e: Exception){
            null
        }

    }
}

/*
 * Holds one shared Gson with a Map deserializer that turns JSON object values into strings, plus
 * extension helpers that parse a string into a reified type, serialize any value and read a
 * case-insensitive boolean from a string map. Parsing and serializing both go through getGson, so
 * they use the same configured instance.
 */
@file:JvmName("GsonUtilsKt")

package com.zentezo.component.cashier.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.lang.reflect.Type

/**
 * Applies to raw Map targets. Nested JSON objects and arrays are kept as their JSON text, JSON null
 * becomes null, and other values go through asString.
 */
@get:JvmName("gsonValue")
internal val gson = GsonBuilder()
    .registerTypeAdapter(
        Map::class.java,
        object : JsonDeserializer<Map<String, String?>> {
            override fun deserialize(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): Map<String, String?> {
                MethodTracer.i(67775)
                val map = HashMap<String, String?>()
                // Example: {"a":1,"b":{"c":2},"d":null} gives a="1", b="{"c":2}" and d=null;
                // asJsonObject throws if the element is not a JSON object.
                val jobj = json?.asJsonObject
                jobj?.entrySet()?.forEach {
                    if (it.value.isJsonObject || it.value.isJsonArray) {
                        map[it.key] = it.value.toString()
                    } else if (it.value.isJsonNull) {
                        map[it.key] = null
                    } else {
                        map[it.key] = it.value.asString
                    }
                }
                MethodTracer.o(67775)
                return map
            }
        }
    )
    .create()

/**
 * Parses this string as JSON into [T]; returns null for null/empty input or on parse failure.
 */
internal inline fun <reified T> String?.fromJsonOrNull(): T? {
    MethodTracer.i(68095)
    if (this.isNullOrEmpty()) {
        MethodTracer.o(68095)
        return null
    }
    return try {
        // Because the function is inline and reified, each call site captures T with its generic
        // arguments, so the type survives erasure.
        val type = object : TypeToken<T>() {}.type
        val result = getGson().fromJson<T>(this, type)
        MethodTracer.o(68095)
        result
    } catch (exp: Exception) {
        logW("failed to parse json: $this")
        MethodTracer.o(68095)
        null
    }
}

fun Map<String, String>.getBoolean(key: String, defaultValue: Boolean): Boolean {
    MethodTracer.i(68096)
    val s = get(key)
    if (s == null) {
        MethodTracer.o(68096)
        return defaultValue
    }
    var r = defaultValue
    // Matching ignores case; any other text such as "1" or "yes" keeps defaultValue.
    if (s.equals("true", true)) {
        r = true
    } else if (s.equals("false", true)) {
        r = false
    }
    MethodTracer.o(68096)
    return r
}

fun getGson(): Gson = gson

fun Any?.toJson(): String? {
    MethodTracer.i(68094)
    // A null receiver gives a Kotlin null rather than the string "null".
    if (this == null) {
        MethodTracer.o(68094)
        return null
    }
    val str = getGson().toJson(this)
    MethodTracer.o(68094)
    return str
}

/*
 * Gson helpers sharing one module-level Gson instance for serialisation. Reified readers build a
 * TypeToken from T, so generic targets such as List<String> keep their type arguments. The OrNull
 * and OrEmpty variants turn bad input into null or "{}" and log a warning.
 */
package com.zentezo.component.itnet.base.ext

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Shared by toJson and toJsonOrEmpty; the fromJson readers use their own receiver instead.
 */
val gson = Gson()

inline fun <reified T> Gson.fromJson(json: String): T {
    MethodTracer.i(78228)
    // Parse errors propagate to the caller.
    val result = this.fromJson<T>(json, object : TypeToken<T>() {}.type)
    MethodTracer.o(78228)
    return result
}

/**
 * A null json gives null without parsing; only JsonSyntaxException is caught, and any other
 * exception propagates.
 */
inline fun <reified T> Gson.fromJsonOrNull(json: String?): T? {
    MethodTracer.i(78229)
    val result = try {
        json?.let {
            this.fromJson<T>(json, object : TypeToken<T>() {}.type)
        }
    } catch (e: JsonSyntaxException) {
        LogUtils.warn("Gson.fromJsonOrNull", "fail to parse json", e)
        null
    }
    MethodTracer.o(78229)
    return result
}

/**
 * A null receiver yields "{}"; exceptions thrown by gson.toJson are not caught here.
 */
fun Any?.toJson(): String {
    MethodTracer.i(78226)
    val result = this?.let { gson.toJson(it) } ?: "{}"
    MethodTracer.o(78226)
    return result
}

/**
 * Like toJson, but any failure during serialisation is logged and replaced by "{}".
 */
fun Any?.toJsonOrEmpty(): String {
    MethodTracer.i(78227)
    val result = kotlin.runCatching {
        this?.let {
            gson.toJson(it)
        } ?: "{}"
    }.onFailure {
        LogUtils.warn("Any?.toJsonOrEmpty", "fail to parse json", it)
    }.getOrDefault("{}")
    MethodTracer.o(78227)
    return result
}

inline fun <reified T> Gson.fromJson(jsonElement: JsonElement?): T {
    MethodTracer.i(78230)
    val result = this.fromJson<T>(jsonElement, object : TypeToken<T>() {}.type)
    MethodTracer.o(78230)
    return result
}

/**
 * Same null and JsonSyntaxException handling as the String overload.
 */
inline fun <reified T> Gson.fromJsonOrNull(jsonElement: JsonElement?): T? {
    MethodTracer.i(78231)
    val result = try {
        jsonElement?.let {
            this.fromJson<T>(jsonElement, object : TypeToken<T>() {}.type)
        }
    } catch (e: JsonSyntaxException) {
        LogUtils.warn("Gson.fromJsonOrNull", "fail to parse json", e)
        null
    }
    MethodTracer.o(78231)
    return result
}

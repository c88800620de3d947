/*
 * Wraps one shared Gson instance in JSON helpers: the reified type parameter builds a TypeToken so
 * generic targets such as List<Foo> keep their element type, the OrNull readers turn null input or
 * a failed parse into null, and toJsonOrEmpty returns "{}" for a null receiver or when
 * serialization throws.
 */
package com.zentezo.seal.extensions

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

val gson = Gson()
inline fun <reified T> fromJson(json: String) =
    gson.fromJson<T>(json, object : TypeToken<T>() {}.type)

inline fun <reified T> fromJsonOrNull(json: String?): T? {
    return try {
        // The elvis return leaves the function with null before Gson runs, so null input is not
        // logged as an error.
        gson.fromJson<T>(json ?: return null, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        logE("Gson.fromJsonOrNull", "fail to parse json", e)
        null
    }
}

inline fun <reified T> fromJson(jsonElement: JsonElement) =
    gson.fromJson<T>(jsonElement, object : TypeToken<T>() {}.type)

inline fun <reified T> fromJsonOrNull(jsonElement: JsonElement?): T? {
    return try {
        gson.fromJson<T>(jsonElement ?: return null, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        logE("Gson.fromJsonOrNull", "fail to parse json", e)
        null
    }
}

fun Any?.toJsonOrEmpty(): String {
    return if (this == null) "{}" else try {
        toJsonString()
    } catch (e: Throwable) {
        logE("Any?.toJsonOrEmpty", "fail to parse json", e)
        "{}"
    }
}

fun Any?.toJsonString(): String = gson.toJson(this)

/*
 * Kotlin extensions that parse JSON into a reified type or serialize any value with the shared
 * Gson, returning null for null input or a failed parse.
 */
package com.dorvinia.lizhi.lzsign.utils

import com.google.gson.reflect.TypeToken

inline fun <reified T> String?.fromJsonOrNull(): T? {
    return try {
        if (isNullOrEmpty()) {
              null
        } else {
            // The anonymous TypeToken subclass keeps a generic type such as List<Foo> despite
            // erasure.
            val typeToken = object : TypeToken<T>() {}.type
            GsonUtils.getGson().fromJson<T>(this, typeToken)
        }
    } catch (e: Exception) {
        LogUtils.warn("LZSign", "failed to parse json: $this")
        null
    }
}

fun Any?.toJson(): String? {
    return if (this == null) {
        null
    } else GsonUtils.getGson().toJson(this)
}

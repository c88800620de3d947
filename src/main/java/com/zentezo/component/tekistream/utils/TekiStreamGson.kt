package com.zentezo.component.tekistream.utils

import com.google.gson.JsonSyntaxException

/**
 * Converts a json string to an object
 */
inline fun <reified T> String?.fromJson(): T? {

    // Null and empty input both yield null without reaching Gson; malformed JSON is swallowed the
    // same way.
    this?.takeIf { it.isNotEmpty() }
        ?.let {
            try {
                return TekiGson.gson.fromJson(it, T::class.java)
            } catch (ex: JsonSyntaxException) {}
        }
    return null
}

/**
 * Converts the object to a json string
 */
fun Any?.toJson(): String? {

    return this?.let {
        TekiGson.gson.toJson(it)
    }
}

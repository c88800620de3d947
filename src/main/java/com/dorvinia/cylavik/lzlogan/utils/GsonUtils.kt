/*
 * Shares one Gson instance for turning objects into JSON and back.
 */
package com.dorvinia.cylavik.lzlogan.utils

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    @JvmStatic
    fun <T> fromJson(json: String, type: Type): T = gson.fromJson(json, type)
}

/*
 * Holds an integer type with raw JSON params, read either as one primitive by key or as a whole
 * element converted to a reified type.
 */
package com.zentezo.seal.soofun.sdk.bean

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.zentezo.seal.assistant.ISealStruct
import com.zentezo.seal.extensions.gson
import com.zentezo.seal.extensions.logE

class GameParamsParser: ISealStruct {
    var type: Int = 0
    var params: JsonElement? = null
    fun getPrimitive(key: String): JsonPrimitive? {
        // Yields null when params is null or not an object, or when the key is missing;
        // runCatching absorbs the cast failure.
        params?.runCatching {
            return this.asJsonObject.getAsJsonPrimitive(key)
        }
        return null
    }

    inline fun <reified T> translateParams(): T? {
        // Copied to a local so the mutable property is read once.
        val params = params
        return try {
            // The anonymous TypeToken keeps generic arguments such as List<GameRoleInfo>; a parse
            // failure is logged and returns null.
            params?.let { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }
        } catch (ext: Exception) {
            "Gson.fromJsonOrNull".logE("fail to parse json", ext)
            null
        }
    }
}

/*
 * Converts config responses and request bodies to and from JSON text with org.json JSONObject.
 * fromJson reads a response holding rcode, msg and a data object of per-key configurations. toJson
 * picks a serializer by runtime type, and configToJson writes the same shape back. Parsing errors
 * give null rather than throwing.
 */
package com.zentezo.component.cloudconfig.util

import com.zentezo.component.cloudconfig.data.ConfigRequestBody
import com.zentezo.component.policytower.data.ConfigResult
import com.zentezo.component.policytower.data.Configuration
import org.json.JSONObject

/**
 * Any parse error nulls the whole result, including a data value that is not an object, since
 * getJSONObject throws. A missing rcode becomes -1.
 */
internal fun String?.fromJson(): ConfigResult? = runCatching {
    if (this == null) return null

    val jsonObject = JSONObject(this)
    val code = jsonObject.optInt("rcode", -1)
    // msg stays null when the field is absent.
    val msg = jsonObject.optString("msg", null)
    val dataMap = HashMap<String, Configuration?>()
    jsonObject.optJSONObject("data")?.run {
        keys()?.let {
            it.asSequence().forEach { key ->
                if (key != null) {
                    dataMap.put(
                        key,
                        parseConfiguration(getJSONObject(key))
                    )
                }
            }
        }
    }
    return ConfigResult().apply {
        this.rcode = code
        this.msg = msg
        this.data = dataMap
    }
}.getOrNull()

/**
 * Copies only top-level values as JSONObject returns them, so nested objects and arrays stay as
 * org.json instances.
 */
private fun jsonToMap(jsonObject: JSONObject?): HashMap<String, Any>? = runCatching {
    if (jsonObject != null) {
        jsonObject.run {
            val entries = keys().asSequence().filterNotNull().toList()
                .map { Pair(it, get(it)) }.toMap()
            HashMap<String, Any>().apply {
                entries.forEach {
                    put(it.key, it.value)
                }
            }
        }
    } else {
        null
    }
}.getOrNull()

private fun parseConfiguration(jsonObject: JSONObject?): Configuration? = runCatching {
    if (jsonObject != null) {
        Configuration().apply {
            // Missing code or version default to -1, matching the rcode default.
            this.code = jsonObject.optInt("code", -1)
            this.version = jsonObject.optInt("version", -1)
            this.configs = jsonToMap(jsonObject.optJSONObject("configs"))
        }
    } else {
        null
    }
}.getOrNull()

/**
 * Skips entries whose key or value is null and stringifies keys. Example: {1: "a", "b": null}
 * becomes {"1":"a"}. A null map gives an empty object.
 */
private fun mapToJsonObject(param: Map<*, *>?): JSONObject {
    return if (param != null) {
        JSONObject().apply {
            param.entries.forEach { (k, v) ->
                if (k != null && v != null) {
                    put(k.toString(), v)
                }
            }
        }
    } else {
        JSONObject()
    }
}

fun mapToJson(map: Map<*, *>): String {
    return mapToJsonObject(map).toString()
}

/**
 * Entries with a null key or configuration are left out. org.json removes a mapping when put gets
 * null, so a null msg, version or code is omitted from the output.
 */
private fun configToJson(result: ConfigResult): String {
    val dataJson = JSONObject()
    result.data?.let { map ->
        map.entries.forEach {
            if (it.key != null && it.value != null) {
                val subJson = JSONObject()
                subJson.put("version", it.value?.version)
                subJson.put("code", it.value?.code)
                subJson.put("configs", mapToJsonObject(it.value?.configs))
                dataJson.put(it.key, subJson)
            }
        }
    }
    return JSONObject().apply {
        put("rcode", result.rcode)
        put("msg", result.msg)
        put("data", dataJson)
    }.toString()
}

private fun requestBodyToJson(body: ConfigRequestBody): String {
    val jsonObject = JSONObject()
    jsonObject.put("configKeys", mapToJsonObject(body.configKeys))
    return jsonObject.toString()
}

/**
 * Types other than the three handled, and any thrown exception, give null.
 */
fun Any?.toJson(): String? = runCatching {
    if (this == null) return null
    return when (this) {
        is Map<*, *> -> mapToJson(this)
        is ConfigResult -> configToJson(this)
        is ConfigRequestBody -> requestBodyToJson(this)
        else -> null
    }
}.getOrNull()

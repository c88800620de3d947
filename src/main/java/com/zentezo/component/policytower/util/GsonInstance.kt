/*
 * Converts between JSON text and ConfigResult, Configuration, ConfigRequestBody and plain maps
 * using org.json. toJson chooses a writer by runtime type. fromJson, json2Configuration and
 * json2Map parse text back, each through parseConfiguration, which reads code, version and
 * configs. The public functions return null on null input or on any thrown exception instead of
 * passing the exception on.
 */
package com.zentezo.component.policytower.util

import com.zentezo.component.policytower.data.ConfigRequestBody
import com.zentezo.component.policytower.data.ConfigResult
import com.zentezo.component.policytower.data.Configuration
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.sequences.asSequence
import kotlin.sequences.filterNotNull
import org.json.JSONObject

/**
 * Builds {"rcode", "msg", "data": {key: {version, code, configs}}}, skipping entries whose key or
 * value is null.
 */
private fun configToJson(result: ConfigResult): String {
    MethodTracer.i(78842)

    val jsonData = JSONObject()
    for ((key, value) in result.data ?: emptyMap()) {
        if (key == null || value == null) continue
        val jsonConfiguration = JSONObject()
        jsonConfiguration.put("version", value.version)
        jsonConfiguration.put("code", value.code)
        jsonConfiguration.put("configs", mapToJsonObject(value.configs))
        jsonData.put(key, jsonConfiguration)
    }
    var resultJsonObject = JSONObject();
    resultJsonObject.put("rcode", result.rcode);
    // With org.json, putting a null value removes the key, so a null msg is left out of the
    // output.
    resultJsonObject.put("msg", result.msg);
    resultJsonObject.put("data", jsonData)
    val returnValue = resultJsonObject.toString();
    MethodTracer.o(78842)

    return returnValue;
}

fun fromJson(json: String?): ConfigResult? {
    MethodTracer.i(78847)

    if (json == null) {
        MethodTracer.o(78847)

        return null
    }

    return try {
        val result = ConfigResult()
        val resultJson = JSONObject(json)
        // A missing rcode becomes -1, and a missing msg stays null.
        result.rcode = resultJson.optInt("rcode", -1)
        result.msg = resultJson.optString("msg", null)
        val map = HashMap<String, Configuration?>()
        val data = resultJson.optJSONObject("data")
        data?.keys()?.forEach { k ->
            k?.let {
                // getJSONObject throws when a value under data is not an object, and the catch
                // then makes the whole result null.
                map[it] = parseConfiguration(data.getJSONObject(it))
            }
        }
        result.data = map
        result
    } catch (e: Throwable) {
        null
    } finally {
        MethodTracer.o(78847)

    }
}

fun json2Configuration(json: String?): Configuration? {
    MethodTracer.i(78853)

    if (json == null) {
        MethodTracer.o(78853)

        return null
    }
    return try {
        parseConfiguration(JSONObject(json))
    } catch (e: Throwable) {
        null
    } finally {
        MethodTracer.o(78853)

    }
}

fun json2Map(json: String?): Map<String, Configuration?>? {
    MethodTracer.i(78849)

    if (json == null) {
        MethodTracer.o(78849)

        return null
    }

    return try {
        val jsonObject = JSONObject(json)
        val result = HashMap<String, Configuration?>();

        // Every top-level value must be an object; one value of another type makes the entire map
        // null.
        jsonObject.keys().forEach { s: String? ->
            s?.let {
                result[it] = parseConfiguration(jsonObject.getJSONObject(it));
            }
        }
        result
    } catch (e: Throwable) {
        null
    } finally {
        MethodTracer.o(78849)

    }
}

/**
 * Values are copied with their org.json types, so nested objects stay JSONObject and arrays stay
 * JSONArray.
 */
private fun jsonToMap(jsonObject: JSONObject?): HashMap<String, Any>? {
    MethodTracer.i(78855)

    return try {
        if (jsonObject == null) return null
        val map = HashMap<String, Any>();
        val filter = jsonObject.keys();
        filter.asSequence().filterNotNull().forEach {
            map[it] = jsonObject.get(it);
        }
        map;
    } catch (e: Throwable) {
        null
    } finally {
        MethodTracer.o(78855)

    }
}

fun mapToJson(map: Map<*, *>): String {
    MethodTracer.i(78843)

    val returnValue = mapToJsonObject(map).toString()
    MethodTracer.o(78843)

    return returnValue
}

/**
 * A null map gives an empty object. Keys are written through toString, and pairs with a null key
 * or value are dropped.
 */
private fun mapToJsonObject(map: Map<*, *>?): JSONObject {
    MethodTracer.i(78845)

    if (map == null) {
        val returnValue = JSONObject()
        MethodTracer.o(78845)

        return returnValue
    }
    val jsonObject = JSONObject()
    for ((key, value) in map) {
        if (key == null || value == null) continue
        jsonObject.put(key.toString(), value)
    }
    MethodTracer.o(78845)

    return jsonObject
}

private fun parseConfiguration(jsonObject: JSONObject?): Configuration? {
    MethodTracer.i(78854)

    return try {
        if (jsonObject == null) return null
        val configuration = Configuration()
        // Missing code or version defaults to -1, and a missing or non-object configs leaves
        // configs null.
        configuration.code = jsonObject.optInt("code", -1)
        configuration.version = jsonObject.optInt("version", -1)
        configuration.configs = jsonToMap(jsonObject.optJSONObject("configs"))
        configuration
    } catch (e: Throwable) {
        null
    } finally {
        MethodTracer.o(78854)

    }
}


private fun requestBodyToJson(body: ConfigRequestBody): String {
    MethodTracer.i(78841)

    val json = JSONObject()
    json.put("configKeys", mapToJsonObject(body.configKeys))
    val returnValue = json.toString()
    MethodTracer.o(78841)

    return returnValue;
}

fun toJson(any: Any?): String? {
    MethodTracer.i(78840)

    if (any == null) {
        MethodTracer.o(78840)

        return null
    }
    return try {
        // Map is tested first, and any type not listed yields null.
        when (any) {
            is Map<*, *> -> {
                mapToJson(any)
            }
            is ConfigResult -> {
                configToJson(any)
            }
            is ConfigRequestBody -> {
                requestBodyToJson(any);
            }
            else -> null
        }
    } catch (e: Throwable) {
        null
    } finally {
        MethodTracer.o(78840)

    }
}

/*
 * Builds one shared Gson instance with two custom adapters. Byte arrays travel as Base64 strings.
 * JSON bound to Map<String?, Any?> or Map<String?, *> is read by a recursive reader into plain
 * lists, ordered maps, strings, booleans, nulls and the narrowest fitting number type. Kotlin runs
 * the init block on first access to the object, so gson is always set before any caller reads it.
 */
package com.zentezo.itnet.lthrift.utils

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type

object GsonHelper {
    //统一的gson对象实例
    val gson: Gson

    init {
        // The hierarchy registration applies the Base64 adapter wherever a ByteArray appears. The
        // two map registrations need separate TypeTokens because registerTypeAdapter matches the
        // exact generic type.
        gson = GsonBuilder().registerTypeHierarchyAdapter(
            ByteArray::class.java, ByteArrayToBase64TypeAdapter()
        )
            .registerTypeAdapter(object : TypeToken<Map<String?, Any?>?>() {}.type, MapTypeAdapter())
            .registerTypeAdapter(object : TypeToken<Map<String?, *>?>() {}.type, MapTypeAdapter())
            .create()
    }

    private class ByteArrayToBase64TypeAdapter : JsonSerializer<ByteArray?>, JsonDeserializer<ByteArray?> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ByteArray {
            // Decoding expects a JSON string element, since asString is called on whatever element
            // arrives.
            return Base64.decode(json.asString, 2)
        }

        override fun serialize(
            src: ByteArray?, typeOfSrc: Type, context: JsonSerializationContext
        ): JsonElement {
            return JsonPrimitive(Base64.encodeToString(src, 2))
        }
    }

    private class MapTypeAdapter : TypeAdapter<Any?>() {
        override fun write(out: JsonWriter, value: Any?) {
            // Ignore
        }

        /**
         * Reads one complete JSON value and calls itself for every array element and object
         * member, so nesting depth in the JSON becomes recursion depth here.
         */
        override fun read(`in`: JsonReader): Any? {
            val token = `in`.peek()
            when (token) {
                JsonToken.BEGIN_ARRAY -> {
                    val list: MutableList<Any?> = ArrayList<Any?>()
                    `in`.beginArray()
                    while (`in`.hasNext()) {
                        list.add(read(`in`))
                    }
                    `in`.endArray()
                    return list
                }

                JsonToken.BEGIN_OBJECT -> {
                    // LinkedTreeMap keeps keys in the order they appear in the JSON.
                    val map: MutableMap<String?, Any?> = LinkedTreeMap()
                    `in`.beginObject()
                    while (`in`.hasNext()) {
                        map[`in`.nextName()] = read(`in`)
                    }
                    `in`.endObject()
                    return map
                }

                JsonToken.STRING -> return `in`.nextString()
                JsonToken.NUMBER -> {

                    //返回的是数字类型
                    val dbNum = `in`.nextString()
                    // A decimal point or exponent anywhere in the literal means a Double, so "1.5"
                    // and "2e3" become 1.5 and 2000.0.
                    if (dbNum.contains(".") || dbNum.contains("e") || dbNum.contains("E")) {
                        return dbNum.toDouble()
                    }
                    // Integers take the narrowest type: "42" fits Int and returns 42, while
                    // "3000000000" exceeds Int.MAX_VALUE and returns a Long. A literal beyond Long
                    // range makes toLong throw NumberFormatException.
                    return if (dbNum.toLong() in Int.MIN_VALUE..Int.MAX_VALUE) {
                        dbNum.toInt()
                    } else {
                        dbNum.toLong()
                    }
                }

                JsonToken.BOOLEAN -> return `in`.nextBoolean()
                JsonToken.NULL -> {
                    `in`.nextNull()
                    return null
                }

                else -> throw IllegalStateException()
            }
        }
    }
}

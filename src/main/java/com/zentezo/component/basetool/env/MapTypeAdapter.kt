/*
 * Gson adapter that reads any JSON into plain values: arrays become ArrayList and objects become
 * HashMap, filled by calling read recursively for each element. Numbers are kept as narrow as they
 * fit, and writing emits nothing.
 */
package com.zentezo.component.basetool.env

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class MapTypeAdapter : TypeAdapter<Any>() {
    override fun write(out: JsonWriter, value: Any?) {
        // 不写出任何内容
    }

    override fun read(`in`: JsonReader): Any? {
        // Tokens that cannot start a value, such as a name or an end marker, throw
        // IllegalStateException.
        when (`in`.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                val list = ArrayList<Any?>()
                `in`.beginArray()
                while (`in`.hasNext()) {
                    list.add(read(`in`))
                }
                `in`.endArray()
                return list
            }

            JsonToken.BEGIN_OBJECT -> {
                val map = HashMap<String, Any?>()
                `in`.beginObject()
                while (`in`.hasNext()) {
                    // A repeated key overwrites the earlier value.
                    map[`in`.nextName()] = read(`in`)
                }
                `in`.endObject()
                return map
            }

            JsonToken.STRING -> return `in`.nextString()
            JsonToken.NUMBER -> {
                // 特别处理数字类型
                val number = `in`.nextString()
                // Example: "1.5" and "1e3" become Double, "42" becomes Int, and "3000000000"
                // becomes Long.
                if (number.contains(".") || number.contains("e") || number.contains("E")) {
                    return number.toDouble()
                }
                // An integer too large for Long makes toLong throw NumberFormatException, which
                // reaches the caller.
                return if (number.toLong() in Int.MIN_VALUE..Int.MAX_VALUE) number.toInt() else number.toLong()
            }
            JsonToken.BOOLEAN -> return `in`.nextBoolean()
            JsonToken.NULL -> `in`.nextNull().let { return null }
            else -> throw IllegalStateException()
        }
    }
}

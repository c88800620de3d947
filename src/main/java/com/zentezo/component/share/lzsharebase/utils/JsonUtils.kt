/*
 * Wraps one lazily created, shared Gson instance for turning JSON text into objects and objects
 * into JSON, logging and swallowing errors instead of throwing.
 */
package com.zentezo.component.share.lzsharebase.utils

import com.google.gson.Gson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object JsonUtils {

    val gson: Gson by lazy {
        Gson()
    }

    /**
     * Returns null for null or empty input and for any parse failure. T is reified so its class
     * can be passed to Gson, which therefore sees only the erased class and not generic arguments
     * such as those of a List.
     */
    inline fun <reified T> toAny(objJson: String?): T? {
        MethodTracer.i(70842)
        try {
            if (objJson.isNullOrEmpty()) {
                MethodTracer.o(70842)
                return null
            }
            val gson = gson
            val toObj = gson.fromJson(objJson, T::class.java)
            MethodTracer.o(70842)
            return toObj
        } catch (e: Exception) {
            ShareLogzUtil.logE(e)
        }
        MethodTracer.o(70842)
        return null
    }

    /**
     * A null object, an empty result and a serialization error all produce the empty object text
     * {}.
     */
    fun toJson(obj: Any?): String? {
        MethodTracer.i(70841)
        if (obj == null) {
            MethodTracer.o(70841)
            return "{}"
        }
        try {
            val toJson = gson.toJson(obj)
            if (!toJson.isNullOrEmpty()) {
                MethodTracer.o(70841)
                return toJson
            } else {
                MethodTracer.o(70841)
                return "{}"
            }
        } catch (e: Exception) {
            ShareLogzUtil.logE(e)
        }
        if (!"".isNullOrEmpty()) {
            MethodTracer.o(70841)
            return ""
        }
        MethodTracer.o(70841)
        return "{}"
    }
}

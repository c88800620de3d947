/*
 * Wraps one lazily created Gson for parsing JSON into objects and for serialising objects back.
 * Empty input and parse or serialisation exceptions become null or "{}" after being logged.
 */
package com.zentezo.component.auth.base.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object JsonUtils {
    val gson: Gson by lazy {
        Gson()
    }

    /**
     * Inline and reified so that T::class.java names the target class. Generic arguments are lost,
     * so toAny<List<Foo>> yields a list of Gson's map objects, not Foo instances.
     */
    inline fun <reified T> toAny(objJson: String?): T? {
        MethodTracer.i(107855)
        try {
            // Both null and "" give null without reaching Gson.
            return if (objJson.isNullOrEmpty()) {
                MethodTracer.o(107855)
                null
            } else {
                gson.fromJson(objJson, T::class.java).also {
                    MethodTracer.o(107855)
                }
            }
        } catch (e: Exception) {
            AuthLogzUtil.logE(e)
        }
        MethodTracer.o(107855)
        return null
    }

    fun toJson(obj: Any?): String {
        MethodTracer.i(107854)
        try {
            if (obj == null) {
                MethodTracer.o(107854)
                return "{}"
            } else {
                try {
                    val result = gson.toJson(obj)
                    MethodTracer.o(107854)
                    // An empty serialisation also falls back to "{}", so callers never get an
                    // empty string from this path.
                    return if (TextUtils.isEmpty(result)) {
                        "{}"
                    } else {
                        result
                    }
                } catch (e: Exception) {
                    AuthLogzUtil.logE(e)
                }
                MethodTracer.o(107854)
                return "{}"
            }
        } catch (e: Throwable) {
            // Errors that are not exceptions are passed on to the caller
            if (TextUtils.isEmpty("")) {
                MethodTracer.o(107854)
                throw e
            } else {
                MethodTracer.o(107854)
                return ""
            }
        }

    }
}

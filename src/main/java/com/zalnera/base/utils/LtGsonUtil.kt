/*
 * Wraps one shared Gson instance to serialize objects and to parse JSON into a Class or a
 * reflective Type. Both parsers catch exceptions, print the stack trace and return null. Callers
 * must cast the untyped result and handle null, both for malformed input and for null input.
 */
package com.zalnera.base.utils

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.Gson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.lang.reflect.Type

@StabilityInferred(parameters = 0)
object  LtGsonUtil {
    private val gson: Gson = Gson()

    @JvmStatic
    fun toJson3(any: Any?): String {
        MethodTracer.i(53128)
        // A null argument serializes to the text null.
        val json = gson.toJson(any)
        MethodTracer.o(53128)
        return json
    }


    @JvmStatic
    fun fromJsonType(json: String?, typeOfT: Type): Any? {
        MethodTracer.i(53129)
        var target: Any? = null
        try {
            target = gson.fromJson(json, typeOfT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MethodTracer.o(53129)
        return target
    }

    @JvmStatic
    fun fromJson(json: String?, clazz: Class<*>): Any? {
        MethodTracer.i(53130)
        var target: Any? = null
        try {
            target = gson.fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MethodTracer.o(53130)
        return target
    }


}

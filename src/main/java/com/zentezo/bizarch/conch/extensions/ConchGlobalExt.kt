/*
 * Gson conversion helpers that share one top-level Gson instance. The plain variants let Gson
 * exceptions reach the caller. The OrEmpty/OrNull variants catch them, log through logE and return
 * a fallback. The reified readers build a TypeToken so generic targets such as List<Foo> keep
 * their type arguments.
 */
package com.zentezo.bizarch.conch.extensions

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.lang.reflect.Type

/**
 * Gson 扩展工具
 */
val gson = Gson()

/**
 * 对象转成 json string
 */
fun Any?.conchToJsonString(): String {
    MethodTracer.i(64241)
    val json = gson.toJson(this)
    MethodTracer.o(64241)
    return json
}

/**
 * 对象转成 json string，如果解析失败，则返回空的json对象 {}
 */
fun Any?.conchToJsonOrEmpty(): String {
    MethodTracer.i(64242)
    // Starts as "{}" so that a null receiver, which skips serialization, and a thrown error both
    // return an empty object. conchToJsonString on null would give "null".
    var json = "{}"
    try {
        this?.conchToJsonString()?.let { json = it }
    } catch (e: Throwable) {
        logE(
            "Any?.conchToJsonOrEmpty",
            "fail to parse json",
            e
        )
    }
    MethodTracer.o(64242)
    return json
}

/**
 * json string 转成对象
 */
inline fun <reified T> String.conchFromJson(): T {
    MethodTracer.i(64243)
    // The anonymous TypeToken subclass captures T with its generic arguments; parse errors are not
    // caught here.
    val type: Type = object : TypeToken<T>() {}.type
    val parsedObject = gson.fromJson<T>(this, type)
    MethodTracer.o(64243)
    return parsedObject
}

/**
 * json string 转成对象
 */
inline fun <reified T> String?.conchFromJsonOrNull(): T? {
    MethodTracer.i(64244)
    // A null receiver skips parsing and returns null. A syntax or type-mismatch error is logged
    // and also yields null, so callers cannot tell the two apart.
    var parsedObject: T? = null
    try {
        if (this != null) {
            val type: Type = object : TypeToken<T>() {}.type
            parsedObject = gson.fromJson(this, type)
        }
    } catch (e: Exception) {
        logE("Gson.conchFromJsonOrNull", "fail to parse json", e)
    }
    MethodTracer.o(64244)
    return parsedObject
}

/**
 * json 元素转成对象
 */
inline fun <reified T> JsonElement?.conchFromJson(): T {
    MethodTracer.i(64245)
    // Same TypeToken capture as the String overload, but it reads from an already parsed tree.
    val type: Type = object : TypeToken<T>() {}.type
    val parsedObject = gson.fromJson<T>(this, type)
    MethodTracer.o(64245)
    return parsedObject
}

/**
 * json 元素转成对象
 */
inline fun <reified T> JsonElement?.conchFromJsonOrNull(): T? {
    MethodTracer.i(64246)
    // Mirrors the String OrNull variant: a null receiver or a caught Exception gives null.
    var parsedObject: T? = null
    try {
        if (this != null) {
            val type: Type = object : TypeToken<T>() {}.type
            parsedObject = gson.fromJson(this, type)
        }
    } catch (e: Exception) {
        logE("Gson.conchFromJsonOrNull", "fail to parse json", e)
    }

    MethodTracer.o(64246)
    return parsedObject
}

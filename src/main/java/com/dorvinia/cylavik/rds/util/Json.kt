package com.dorvinia.cylavik.rds.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The rds part's one Gson (nulls kept, so an event's empty fields still show).
 */
@get:JvmName("gsonValue")
val gson: Gson by lazy { GsonBuilder().serializeNulls().create() }

fun getGson(): Gson = gson

@JvmName("anyToJson")
fun Any?.toJson(): String = gson.toJson(this)

fun toJson(any: Any?): String = gson.toJson(any)

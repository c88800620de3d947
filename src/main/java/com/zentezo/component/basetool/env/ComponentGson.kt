package com.zentezo.component.basetool.env

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * Reads component configs; map values keep plain types through MapTypeAdapter.
 */
internal val gson: Gson = GsonBuilder()
    .registerTypeAdapter(object : TypeToken<HashMap<String, Any>>() {}.type, MapTypeAdapter())
    .create()

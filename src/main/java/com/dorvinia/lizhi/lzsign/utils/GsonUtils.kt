/*
 * Holds one Gson instance that every caller of getGson shares.
 */
package com.dorvinia.lizhi.lzsign.utils

import com.google.gson.Gson

object GsonUtils {
    private val gson: Gson = Gson()

    fun getGson(): Gson {
        return gson
    }
}

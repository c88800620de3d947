/*
 * Holds one Gson instance, created once and returned by every getGson call.
 */
package com.dorvinia.cylavik.sdk.webview.utils

import com.google.gson.Gson

object WebViewGsonInstance {
    private val gson = Gson()

    fun getGson(): Gson {
        return gson
    }

}

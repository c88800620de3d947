/*
 * Contract that maps a URL to an optional LWebResourceResponse.
 */
package com.dorvinia.cylavik.sdk.webview.interfaces

import com.dorvinia.cylavik.sdk.webview.LWebResourceResponse

/**
 * 通用的Url拦截
 */
interface LInterceptor {
    fun intercept(url: String): LWebResourceResponse?
}

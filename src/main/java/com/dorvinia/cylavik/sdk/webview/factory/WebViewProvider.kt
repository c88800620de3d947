package com.dorvinia.cylavik.sdk.webview.factory

import android.content.Context
import com.dorvinia.cylavik.sdk.webview.IWebView

/**
 * Makes the engine of a new [com.dorvinia.cylavik.sdk.webview.LWebView].
 */
interface WebViewProvider {
    fun getWebView(context: Context): IWebView
}

/*
 * Supplies the platform WebView implementation: each getWebView call builds a new
 * AndroidWebViewWrapper around the given Context, with tracer entry and exit calls around the
 * construction.
 */
package com.dorvinia.cylavik.sdk.webview.factory

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.AndroidWebViewWrapper
import com.dorvinia.cylavik.sdk.webview.IWebView

/**
 *  @Description  This provider returns an Android WebView wrapper
 */
class DefaultAndroidWebViewProvider : WebViewProvider {

    override fun getWebView(context: Context): IWebView {
        MethodTracer.i(72861)
        val androidWebViewWrapper = AndroidWebViewWrapper(context)
        MethodTracer.o(72861)
        return androidWebViewWrapper
    }
}

/*
 * Picks the web view to create: an X5WebViewWrapper when QbSdk reports the TBS core initialised,
 * otherwise the view from the wrapped previous provider, so providers chain as fallbacks.
 */
package com.dorvinia.sdk.webview.factory

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.smtt.sdk.QbSdk
import com.dorvinia.cylavik.sdk.webview.IWebView
import com.dorvinia.cylavik.sdk.webview.factory.WebViewProvider
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import com.dorvinia.sdk.webview.X5WebViewWrapper

class X5WebViewProvider(
    private val previousWebViewProvider: WebViewProvider
) : WebViewProvider {

    override fun getWebView(context: Context): IWebView {
        MethodTracer.i(72098)
        // An exception from the core check or the wrapper constructor is only logged, and control
        // then falls through to the previous provider.
        try {
            if (QbSdk.isTbsCoreInited()) {
                LogUtils.logDebug("[QbSdk.isTbsCoreInited()] true")
                // Each return path calls MethodTracer.o with the same id that was passed to i.
                return X5WebViewWrapper(context).also {
                    MethodTracer.o(72098)
                }
            }
            LogUtils.logDebug("[QbSdk.isTbsCoreInited()] false")
        } catch (e: Exception) {
            LogUtils.logThrowable(e)
        }
        // X5 core not available: use the previous provider
        return previousWebViewProvider.getWebView(context).also {
            MethodTracer.o(72098)
        }
    }

}

/*
 * Page-load callbacks that AndroidWebViewClientProxy forwards to; each default does nothing,
 * returns false or returns null. A null from either shouldInterceptRequest overload lets the proxy
 * try its interceptor, and Boolean results go back to WebView unchanged.
 */
package com.dorvinia.cylavik.sdk.webview

import android.graphics.Bitmap

abstract class LWebViewClient {

    open fun onReceivedError(view: LWebView, request: LWebResourceRequest, error: LWebResourceError) {}

    open fun onReceivedHttpError(view: LWebView,
                                 request: LWebResourceRequest, errorResponse: LWebResourceResponse) {
    }

    open fun onPageStarted(view: LWebView, url: String, favicon: Bitmap?) {}

    open fun onLoadResource(view: LWebView, url: String?) {}

    open fun onPageFinished(view: LWebView, url: String) {}

    open fun shouldOverrideUrlLoading(view: LWebView, url: String): Boolean {
        return false
    }

    open fun shouldOverrideUrlLoading(view: LWebView, request: LWebResourceRequest): Boolean {
        return false
    }

    open fun onReceivedError(view: LWebView, errorCode: Int, description: String?, failingUrl: String?) {}

    /**
     * The default neither proceeds nor cancels.
     */
    open fun onReceivedSslError(view: LWebView, handler: LSslErrorHandler?, error: LSslError?) {}

    open fun shouldInterceptRequest(view: LWebView, url: String): LWebResourceResponse? {
        return null
    }

    /**
     * When the returned response has a nonzero statusCode, the proxy serves it with status, reason
     * phrase and headers.
     */
    open fun shouldInterceptRequest(view: LWebView, request: LWebResourceRequest): LWebResourceResponse? {
        return null
    }

    open fun onRenderProcessGone(view: LWebView, renderProcessGoneDetail: LRenderProcessGoneDetail?): Boolean {
        return false
    }
}

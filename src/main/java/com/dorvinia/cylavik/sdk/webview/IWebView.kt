/*
 * Defines a web engine that LWebView gets from WebViewFactory at construction and forwards its
 * calls to. The engine's own view fills the wrapper's frame, and clients are registered with the
 * wrapper so they receive it rather than the engine's view.
 */
package com.dorvinia.cylavik.sdk.webview

import android.view.View
import android.webkit.ValueCallback

/**
 * One web engine behind [LWebView] (the system WebView by default); every call goes to the
 * engine's own view.
 */
interface IWebView {
    fun isX5WebView(): Boolean
    /**
     * LWebView adds this view at MATCH_PARENT size when it starts, and detaches it from its parent
     * in destroy.
     */
    fun getView(): View
    fun addJavascriptInterface(obj: Any, interfaceName: String)
    fun removeJavascriptInterface(name: String)
    fun evaluateJavascript(javascript: String, callback: ValueCallback<String>?)
    fun loadUrl(javascript: String)
    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>)
    fun loadData(data: String, mimeType: String?, encoding: String?)
    fun postUrl(url: String, postData: ByteArray)
    fun getUrl(): String
    fun getOriginalUrl(): String
    fun reload()
    fun stopLoading()
    fun canGoBack(): Boolean
    fun goBack()
    fun onPause()
    fun onResume()
    fun clearCache(includeDiskFiles: Boolean)
    fun clearDisappearingChildren()
    fun clearFormData()
    fun clearHistory()
    fun clearMatches()
    fun clearSslPreferences()
    fun destroy()
    fun freeMemory()
    /**
     * LWebView.destroy calls this after detaching the engine's view, and before destroy.
     */
    fun removeAllViews()
    fun getContentHeight(): Int
    fun getScale(): Float
    fun getHitTestResult(): LHitTestResult
    fun getSettings(): LWebSettings
    fun setDownloadListener(listener: LDownloadListener?)
    fun setOnScrollListener(onScrollListener: LWebViewScrollListener?)
    /**
     * webView is the LWebView wrapping this engine.
     */
    fun setWebChromeClient(webView: LWebView, webChromeClient: LWebChromeClient?)
    fun setWebViewClient(webView: LWebView, webViewClient: LWebViewClient?)
    fun setWebContentsDebuggingEnabled(enabled: Boolean)
}

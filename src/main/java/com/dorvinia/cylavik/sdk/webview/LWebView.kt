package com.dorvinia.cylavik.sdk.webview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.FrameLayout
import com.dorvinia.cylavik.sdk.webview.factory.WebViewFactory

/**
 * The app's web view: a frame holding one engine ([IWebView], the system WebView unless a
 * provider is set in [WebViewFactory]); calls go to that engine, clients get this view back.
 */
open class LWebView : FrameLayout {

    private lateinit var webView: IWebView

    /** The token each page (by its url) got from the host (GetTokenFunction), read back by its later calls. */
    private val lizhiTokens = HashMap<String, String>()

    fun getLizhiToken(url: String?): String? = lizhiTokens[url ?: ""]

    fun saveLizhiToken(url: String, token: String) {
        lizhiTokens[url] = token
    }

    /** The device id that the page asked for last (GetUdidFunction). */
    var udid: String? = null

    /** Set while the bridge script is being injected into the page. */
    var isLoadJavascript: Boolean = false

    /** Builds the engine from the system WebView regardless of the configured provider. */
    protected open val forceSystemWebView: Boolean
        get() = false

    var javaScriptEnabled: Boolean = false
        set(value) {
            field = value
            settings.setJavaScriptEnabled(value)
        }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    protected open fun initView(context: Context) {
        webView = WebViewFactory.createWebView(context, forceSystemWebView)
        addView(
            webView.getView(),
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    fun getWebView(): IWebView = webView

    fun isX5WebView(): Boolean = webView.isX5WebView()

    open fun getView(): View = webView.getView()

    private var chromeClient: LWebChromeClient? = null

    private var viewClient: LWebViewClient? = null

    open fun setWebChromeClient(webChromeClient: LWebChromeClient?) {
        chromeClient = webChromeClient
        webView.setWebChromeClient(this, webChromeClient)
    }

    open fun setWebViewClient(webViewClient: LWebViewClient?) {
        viewClient = webViewClient
        webView.setWebViewClient(this, webViewClient)
    }

    /** The chrome client last set; assigning it goes through [setWebChromeClient]. */
    var webChromeClient: LWebChromeClient?
        @JvmName("currentWebChromeClient") get() = chromeClient
        @JvmName("assignWebChromeClient") set(value) = setWebChromeClient(value)

    /** The view client last set; assigning it goes through [setWebViewClient]. */
    var webViewClient: LWebViewClient?
        @JvmName("currentWebViewClient") get() = viewClient
        @JvmName("assignWebViewClient") set(value) = setWebViewClient(value)

    fun addJavascriptInterface(obj: Any, interfaceName: String) = webView.addJavascriptInterface(obj, interfaceName)

    fun removeJavascriptInterface(name: String) = webView.removeJavascriptInterface(name)

    fun evaluateJavascript(javascript: String, callback: ValueCallback<String>?) =
        webView.evaluateJavascript(javascript, callback)

    fun loadUrl(url: String) = webView.loadUrl(url)

    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) = webView.loadUrl(url, additionalHttpHeaders)

    fun loadData(data: String, mimeType: String?, encoding: String?) = webView.loadData(data, mimeType, encoding)

    fun postUrl(url: String, postData: ByteArray) = webView.postUrl(url, postData)

    val url: String
        get() = webView.getUrl()

    val originalUrl: String
        get() = webView.getOriginalUrl()

    fun reload() = webView.reload()

    fun stopLoading() = webView.stopLoading()

    fun canGoBack(): Boolean = webView.canGoBack()

    fun goBack() = webView.goBack()

    fun onPause() = webView.onPause()

    fun onResume() = webView.onResume()

    fun clearCache(includeDiskFiles: Boolean) = webView.clearCache(includeDiskFiles)

    fun clearFormData() = webView.clearFormData()

    fun clearHistory() = webView.clearHistory()

    fun clearMatches() = webView.clearMatches()

    fun clearSslPreferences() = webView.clearSslPreferences()

    fun freeMemory() = webView.freeMemory()

    val contentHeight: Int
        get() = webView.getContentHeight()

    val scale: Float
        get() = webView.getScale()

    val hitTestResult: LHitTestResult
        get() = webView.getHitTestResult()

    val settings: LWebSettings
        get() = webView.getSettings()

    fun setDownloadListener(listener: LDownloadListener?) = webView.setDownloadListener(listener)

    fun setOnScrollListener(listener: LWebViewScrollListener?) = webView.setOnScrollListener(listener)

    fun setWebContentsDebuggingEnabled(enabled: Boolean) = webView.setWebContentsDebuggingEnabled(enabled)

    open fun destroy() {
        (webView.getView().parent as? ViewGroup)?.removeView(webView.getView())
        webView.removeAllViews()
        webView.destroy()
    }
}

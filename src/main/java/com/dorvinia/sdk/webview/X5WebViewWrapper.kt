package com.dorvinia.sdk.webview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.ValueCallback
import com.dorvinia.cylavik.sdk.webview.IWebView
import com.dorvinia.cylavik.sdk.webview.LDownloadListener
import com.dorvinia.cylavik.sdk.webview.LHitTestResult
import com.dorvinia.cylavik.sdk.webview.LWebChromeClient
import com.dorvinia.cylavik.sdk.webview.LWebSettings
import com.dorvinia.cylavik.sdk.webview.LWebView
import com.dorvinia.cylavik.sdk.webview.LWebViewClient
import com.dorvinia.cylavik.sdk.webview.LWebViewScrollListener
import com.tencent.smtt.sdk.WebView
import com.dorvinia.cylavik.sdk.webview.interfaces.IWebViewEx

/**
 * Adapts the X5 (TBS) WebView to IWebView; every call is forwarded to one WebViewEx created here
 * and owned for the wrapper's lifetime.
 */
class X5WebViewWrapper(context: Context) : IWebView {
  private val webView = WebViewEx(context, null)

  override fun isX5WebView(): Boolean = true

  override fun addJavascriptInterface(obj: Any, interfaceName: String) {
    webView.addJavascriptInterface(obj, interfaceName)
  }

  override fun canGoBack(): Boolean {
    val value = webView.canGoBack()
    return value
  }

  override fun clearCache(includeDiskFiles: Boolean) {
    webView.clearCache(includeDiskFiles)
  }

  override fun clearDisappearingChildren() {
    webView.clearDisappearingChildren()
  }

  override fun clearFormData() {
    webView.clearFormData()
  }

  override fun clearHistory() {
    webView.clearHistory()
  }

  override fun clearMatches() {
    webView.clearMatches()
  }

  override fun clearSslPreferences() {
    webView.clearSslPreferences()
  }

  override fun destroy() {
    webView.destroy()
  }

  override fun evaluateJavascript(javascript: String, callback: ValueCallback<String>?) {
    webView.evaluateJavascript(javascript, callback?.let { cb -> com.tencent.smtt.sdk.ValueCallback<String> { cb.onReceiveValue(it) } })
  }

  override fun freeMemory() {
    webView.freeMemory()
  }

  override fun getContentHeight(): Int {
    val value = webView.contentHeight
    return value
  }

  override fun getHitTestResult(): LHitTestResult {
    // Wraps the result fresh on every call, so each call reflects the hit state at that moment; a
    // null platform result is handled inside HitTestResult.
    val value = HitTestResult(webView.hitTestResult)
    return value
  }

  override fun getOriginalUrl(): String {
    // The platform returns null before any page is loaded; this maps it to an empty string so
    // callers never see null.
    val value = webView.originalUrl.orEmpty()
    return value
  }

  override fun getScale(): Float {
    val value = webView.scale
    return value
  }

  override fun getSettings(): LWebSettings {
    val value = X5WebSettingsWrapper(webView.settings)
    return value
  }

  override fun getUrl(): String {
    // Null before the first load becomes an empty string, matching getOriginalUrl.
    val value = webView.url.orEmpty()
    return value
  }

  override fun getView(): View = webView

  override fun loadData(data: String, mimeType: String?, encoding: String?) {
    webView.loadData(data, mimeType, encoding)
  }

  /**
   * Despite the parameter name, any URL string is passed straight through; a "javascript:" URL is
   * just one case.
   */
  override fun loadUrl(javascript: String) {
    webView.loadUrl(javascript)
  }

  override fun onPause() {
    webView.onPause()
  }

  override fun onResume() {
    webView.onResume()
  }

  override fun postUrl(url: String, postData: ByteArray) {
    webView.postUrl(url, postData)
  }

  override fun reload() {
    webView.reload()
  }

  override fun removeAllViews() {
    webView.removeAllViews()
  }

  override fun removeJavascriptInterface(name: String) {
    webView.removeJavascriptInterface(name)
  }

  override fun setDownloadListener(listener: LDownloadListener?) {
    webView.setDownloadListener(listener?.let { l -> com.tencent.smtt.sdk.DownloadListener { url, userAgent, disposition, mimetype, length -> l.onDownloadStart(url, userAgent, disposition, mimetype, length) } })
  }

  override fun setOnScrollListener(onScrollListener: LWebViewScrollListener?) {
    webView.setScrollListener(onScrollListener)
  }

  override fun setWebChromeClient(webView: LWebView, webChromeClient: LWebChromeClient?) {
    webChromeClient?.let {
      // The proxy gets the caller's LWebView, not the inner view, so client callbacks see the
      // wrapper; a null client is ignored and leaves the previous client installed.
      this.webView.webChromeClient = X5WebChromeClientProxy(webView, webChromeClient)
    }
  }

  override fun setWebContentsDebuggingEnabled(enabled: Boolean) {
    // Static on WebView, so this affects every WebView in the process, not just this one.
    WebView.setWebContentsDebuggingEnabled(enabled)
  }

  override fun setWebViewClient(webView: LWebView, webViewClient: LWebViewClient?) {
    webViewClient?.let {
      // Same as the chrome client: a null client is ignored and the previously installed client
      // stays in effect.
      this.webView.webViewClient = X5WebViewClientProxy(webView, webViewClient)
    }
  }

  override fun stopLoading() {
    webView.stopLoading()
  }

  override fun goBack() {
    webView.goBack()
  }

  override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
    webView.loadUrl(url, additionalHttpHeaders)
  }

  /**
   * Tolerates a null platform result: extra becomes an empty string and type falls back to
   * resolveType.
   */
  internal class HitTestResult(private val result: WebView.HitTestResult?) : LHitTestResult() {
    override val extra: String get() {
      val value = result?.extra.orEmpty()
      return value
    }

    override val type: Int get() {
      val value = result?.type ?: resolveType()
      return value
    }

    /**
     * Fallback type when there is no platform result; 0 is returned unchanged.
     */
    override fun resolveType(): Int = 0
  }

  /**
   * Subclass that exposes scroll events to a single optional listener; attrs is null when built by
   * the wrapper.
   */
  internal class WebViewEx constructor(
    context: Context,
    attrs: AttributeSet?
  ) : WebView(context, attrs), IWebViewEx {
    private var scrollListener: LWebViewScrollListener? = null

    fun dispatchScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
      scrollListener?.onScrollChanged(x, y, oldX, oldY)
    }

    override fun onOverScrolled(
      scrollX: Int,
      scrollY: Int,
      clampedX: Boolean,
      clampedY: Boolean
    ) {
      super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
      // Runs after super, so the listener sees the view's already-updated overscroll state.
      scrollListener?.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
      super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
      // Notified after super so the listener observes the new scroll offsets.
      dispatchScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
    }

    /**
     * Replaces any earlier listener; null stops delivery of both scroll and overscroll events.
     */
    fun setScrollListener(listener: LWebViewScrollListener?) {
      scrollListener = listener
    }
  }
}

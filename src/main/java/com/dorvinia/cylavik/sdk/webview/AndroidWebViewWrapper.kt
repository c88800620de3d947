/*
 * Adapts the platform WebView to the IWebView interface by holding one WebViewEx and forwarding
 * each call to it, with most forwards bracketed by MethodTracer.i and MethodTracer.o calls that
 * share an id. Nullable platform results become non-null values: URLs fall back to empty strings,
 * and hit-test results and settings are wrapped in HitTestResult and AndroidWebSettingsWrapper.
 * Client and chrome callbacks are wrapped in proxies that also receive the caller's LWebView.
 * Scroll events flow from the overridden view callbacks in WebViewEx to a single stored listener.
 */
package com.dorvinia.cylavik.sdk.webview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.interfaces.IWebViewEx

internal class AndroidWebViewWrapper(context: Context) : IWebView {
  /**
   * The view is created with no attributes and lives as long as this wrapper; getView returns this
   * same instance, so layout code and every forwarded call act on one view.
   */
  private val webView = WebViewEx(context, null)

  override fun isX5WebView(): Boolean = false

  override fun addJavascriptInterface(obj: Any, interfaceName: String) {
    MethodTracer.i(70932)
    webView.addJavascriptInterface(obj, interfaceName)
    MethodTracer.o(70932)
  }

  override fun canGoBack(): Boolean {
    MethodTracer.i(70888)
    // The result is held in a local so the closing trace call runs before the return; the other
    // getters follow the same pattern.
    val value = webView.canGoBack()
    MethodTracer.o(70888)
    return value
  }

  override fun clearCache(includeDiskFiles: Boolean) {
    MethodTracer.i(70898)
    webView.clearCache(includeDiskFiles)
    MethodTracer.o(70898)
  }

  override fun clearDisappearingChildren() {
    MethodTracer.i(70896)
    webView.clearDisappearingChildren()
    MethodTracer.o(70896)
  }

  override fun clearFormData() {
    MethodTracer.i(70891)
    webView.clearFormData()
    MethodTracer.o(70891)
  }

  override fun clearHistory() {
    MethodTracer.i(70899)
    webView.clearHistory()
    MethodTracer.o(70899)
  }

  override fun clearMatches() {
    MethodTracer.i(70893)
    webView.clearMatches()
    MethodTracer.o(70893)
  }

  override fun clearSslPreferences() {
    MethodTracer.i(70895)
    webView.clearSslPreferences()
    MethodTracer.o(70895)
  }

  override fun destroy() {
    MethodTracer.i(70902)
    webView.destroy()
    MethodTracer.o(70902)
  }

  override fun evaluateJavascript(javascript: String, callback: ValueCallback<String>?) {
    MethodTracer.i(70872)
    webView.evaluateJavascript(javascript, callback)
    MethodTracer.o(70872)
  }

  override fun freeMemory() {
    MethodTracer.i(70904)
    webView.freeMemory()
    MethodTracer.o(70904)
  }

  override fun getContentHeight(): Int {
    MethodTracer.i(70928)
    val value = webView.contentHeight
    MethodTracer.o(70928)
    return value
  }

  override fun getHitTestResult(): LHitTestResult {
    MethodTracer.i(70910)
    // Each call builds a new wrapper; if the platform result is null, the wrapper reports an empty
    // extra and type 0.
    val value = HitTestResult(webView.hitTestResult)
    MethodTracer.o(70910)
    return value
  }

  override fun getOriginalUrl(): String {
    MethodTracer.i(70880)
    // A null original URL from the platform becomes an empty string, so callers never receive
    // null.
    val value = webView.originalUrl.orEmpty()
    MethodTracer.o(70880)
    return value
  }

  override fun getScale(): Float {
    MethodTracer.i(70930)
    val value = webView.scale
    MethodTracer.o(70930)
    return value
  }

  override fun getSettings(): LWebSettings {
    MethodTracer.i(70913)
    // Each call creates a new wrapper around the view's settings object, so changes made through
    // any of these wrappers reach the same view.
    val value = AndroidWebSettingsWrapper(webView.settings)
    MethodTracer.o(70913)
    return value
  }

  override fun getUrl(): String {
    MethodTracer.i(70878)
    val value = webView.url.orEmpty()
    MethodTracer.o(70878)
    return value
  }

  override fun getView(): View = webView

  override fun loadData(data: String, mimeType: String?, encoding: String?) {
    MethodTracer.i(70876)
    webView.loadData(data, mimeType, encoding)
    MethodTracer.o(70876)
  }

  /**
   * The string goes to the view unchanged as a URL, so a javascript: URL runs script and an http
   * URL navigates.
   */
  override fun loadUrl(javascript: String) {
    MethodTracer.i(70873)
    webView.loadUrl(javascript)
    MethodTracer.o(70873)
  }

  override fun onPause() {
    MethodTracer.i(70890)
    webView.onPause()
    MethodTracer.o(70890)
  }

  override fun onResume() {
    MethodTracer.i(70923)
    webView.onResume()
    MethodTracer.o(70923)
  }

  override fun postUrl(url: String, postData: ByteArray) {
    MethodTracer.i(70875)
    webView.postUrl(url, postData)
    MethodTracer.o(70875)
  }

  override fun reload() {
    MethodTracer.i(70883)
    webView.reload()
    MethodTracer.o(70883)
  }

  override fun removeAllViews() {
    MethodTracer.i(70906)
    webView.removeAllViews()
    MethodTracer.o(70906)
  }

  override fun removeJavascriptInterface(name: String) {
    MethodTracer.i(70908)
    webView.removeJavascriptInterface(name)
    MethodTracer.o(70908)
  }

  override fun setDownloadListener(listener: LDownloadListener?) {
    MethodTracer.i(70922)
    webView.setDownloadListener(listener)
    MethodTracer.o(70922)
  }

  override fun setOnScrollListener(onScrollListener: LWebViewScrollListener?) {
    MethodTracer.i(70926)
    webView.setScrollListener(onScrollListener)
    MethodTracer.o(70926)
  }

  /**
   * The webView parameter is the caller's LWebView, which is handed to the proxy, while
   * this.webView is the platform view; a null client is ignored, so any chrome client installed
   * earlier stays in place.
   */
  override fun setWebChromeClient(webView: LWebView, webChromeClient: LWebChromeClient?) {
    MethodTracer.i(70916)
    webChromeClient?.let {
      this.webView.webChromeClient = AndroidWebChromeClientProxy(webView, webChromeClient)
    }
    MethodTracer.o(70916)
  }

  override fun setWebContentsDebuggingEnabled(enabled: Boolean) {
    MethodTracer.i(70871)
    // This is a static WebView call, so it changes debugging for every WebView in the process, not
    // only this one.
    WebView.setWebContentsDebuggingEnabled(enabled)
    MethodTracer.o(70871)
  }

  override fun setWebViewClient(webView: LWebView, webViewClient: LWebViewClient?) {
    MethodTracer.i(70920)
    webViewClient?.let {
      // As with the chrome client, a null client leaves the previously installed proxy in place.
      this.webView.webViewClient = AndroidWebViewClientProxy(webView, webViewClient)
    }
    MethodTracer.o(70920)
  }

  override fun stopLoading() {
    MethodTracer.i(70885)
    webView.stopLoading()
    MethodTracer.o(70885)
  }

  override fun goBack() {
    MethodTracer.i(70886)
    webView.goBack()
    MethodTracer.o(70886)
  }

  override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
    MethodTracer.i(70874)
    webView.loadUrl(url, additionalHttpHeaders)
    MethodTracer.o(70874)
  }

  /**
   * Wraps a possibly null platform result, so a missing result gives an empty extra and the
   * fallback type from resolveType.
   */
  internal class HitTestResult(private val result: WebView.HitTestResult?) : LHitTestResult() {
    override val extra: String get() {
      MethodTracer.i(70803)
      val value = result?.extra.orEmpty()
      MethodTracer.o(70803)
      return value
    }

    override val type: Int get() {
      MethodTracer.i(70802)
      val value = result?.type ?: resolveType()
      MethodTracer.o(70802)
      return value
    }

    /**
     * The fallback type is 0, which equals the platform's unknown hit-test type.
     */
    override fun resolveType(): Int = 0
  }

  internal class WebViewEx constructor(
    context: Context,
    attrs: AttributeSet?
  ) : WebView(context, attrs), IWebViewEx {
    /**
     * Only one listener is held; setting a new one replaces the old one, and null stops delivery.
     */
    private var scrollListener: LWebViewScrollListener? = null

    fun dispatchScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
      MethodTracer.i(70812)
      scrollListener?.onScrollChanged(x, y, oldX, oldY)
      MethodTracer.o(70812)
    }

    override fun onOverScrolled(
      scrollX: Int,
      scrollY: Int,
      clampedX: Boolean,
      clampedY: Boolean
    ) {
      MethodTracer.i(70814)
      // The platform handles the over-scroll first, and the listener sees the same values
      // afterwards.
      super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
      scrollListener?.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
      MethodTracer.o(70814)
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
      MethodTracer.i(70813)
      super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
      // The event is routed through dispatchScrollChanged, which can also be called directly and
      // delivers to the same listener.
      dispatchScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
      MethodTracer.o(70813)
    }

    fun setScrollListener(listener: LWebViewScrollListener?) {
      scrollListener = listener
    }
  }
}

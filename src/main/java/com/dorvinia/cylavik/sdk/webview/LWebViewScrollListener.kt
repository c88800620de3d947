package com.dorvinia.cylavik.sdk.webview

/**
 * Scroll and overscroll of the page inside an [LWebView].
 */
interface LWebViewScrollListener {
    fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int)
    fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean)
}

/*
 * Holds global switches; TekiWebView reads enable to decide whether clients are proxied.
 */
package com.zentezo.component.tekiapm.webview

object WebViewConfig {
    var enable = true
    var resCost = 500

    fun isIgnore(page: Boolean, cost: Int) = !page
}

/*
 * Sets a web view's client, wrapping it in WebClientProxy for reporting while WebViewConfig.enable
 * is true and passing it through unchanged otherwise.
 */
package com.zentezo.component.tekiapm.webview

import com.dorvinia.cylavik.sdk.webview.LWebView
import com.dorvinia.cylavik.sdk.webview.LWebViewClient

object TekiWebView {

    @JvmStatic
    fun setWebViewClient(webview: LWebView, client: LWebViewClient?) {
        if (!WebViewConfig.enable) {
            webview.setWebViewClient(client)
            return
        }
        if (client == null) {
            webview.setWebViewClient(null)
        } else {
            // A client that is already a proxy is set as is, so no client is wrapped twice.
            if (client is WebClientProxy) {
                webview.setWebViewClient(client)
            } else {
                webview.setWebViewClient(WebClientProxy(client))
            }
        }
    }
}

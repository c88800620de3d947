package com.dorvinia.cylavik.sdk.webview.jswebview.bean

/**
 * The "webview" cloud config: the simplified bridge script to inject instead of the bundled one.
 */
data class WebViewConfig(
    val simplifyJsbridge: String? = null
)

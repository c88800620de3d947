package com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge

/**
 * 针对 [JsBridgeMessageListener] Null-Object 模式。
 */
internal class NoopJsBridgeMessageListener : JsBridgeMessageListener()

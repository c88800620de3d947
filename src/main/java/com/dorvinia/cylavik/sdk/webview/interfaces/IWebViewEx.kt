package com.dorvinia.cylavik.sdk.webview.interfaces

/**
 * Marks an engine's own view class (the platform WebView subclass of a wrapper).
 */
interface IWebViewEx

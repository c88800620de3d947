/*
 * Tag constants; WebViewTag is the prefix LogUtils puts in front of every tag it logs.
 */
@file:JvmName("LogUtilsKt")

package com.dorvinia.cylavik.sdk.webview.utils

internal const val WebViewTag = "WebView "
const val JsBridgeTag = "JsBridge"
const val WebViewCacheTag = "LZRushWeb"

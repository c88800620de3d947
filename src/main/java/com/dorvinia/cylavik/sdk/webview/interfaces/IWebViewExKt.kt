/*
 * Runs a block only when the IWebViewEx is itself an Android WebView, returning the receiver for
 * chaining.
 */
@file:JvmName("IWebViewExKt")

package com.dorvinia.cylavik.sdk.webview.interfaces

import android.webkit.WebView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

inline fun IWebViewEx.isAndroidWebView(block: (WebView) -> Unit): IWebViewEx {
    MethodTracer.i(73050)
    if (this is WebView) {
        block(this)
    }
    MethodTracer.o(73050)
    return this
}

/*
 * Picks the bridge implementation for a web view: SimplifyJsBridgeImpl when
 * JsBridgeConfig.isEnabled is true, otherwise LizhiJsBridgeImpl, both returned as
 * LZJsBridgeInterface.
 */
package com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.jswebview.JsBridgeConfig
import com.dorvinia.cylavik.sdk.webview.jswebview.LJavaScriptWebView
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.impl.LizhiJsBridgeImpl
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.impl.SimplifyJsBridgeImpl

object JsBridgeFactory {

    fun createBridge(webView: LJavaScriptWebView): LZJsBridgeInterface {
        MethodTracer.i(70585)
        // The flag is read on every call, so only bridges created after it changes get the other
        // implementation.
        val lzJsBridge = if(JsBridgeConfig.isEnabled) {
            SimplifyJsBridgeImpl(webView)
        } else {
            LizhiJsBridgeImpl(webView)
        }
        MethodTracer.o(70585)
        return lzJsBridge
    }

}

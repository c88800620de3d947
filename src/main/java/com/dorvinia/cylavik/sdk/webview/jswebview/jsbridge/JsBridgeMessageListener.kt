/*
 * Base listener the bridge consults for calls coming from the page; subclasses override only the
 * hooks they need.
 */
package com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.LWebView
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsCallbackDetail

abstract class JsBridgeMessageListener {

    /**
     * 方法值执行回调监听
     */
    open fun onJsMethodCall(method: String, params: String, callbackId: String): JsCallbackDetail? {
        MethodTracer.i(70595)
        MethodTracer.o(70595)
        // Returning null means the default offers no callback detail for the call.
        return null
    }

    /**
     * 是否需要注入 js 文件
     */
    open fun shouldInjectJs(view: LWebView, url: String): Boolean {
        MethodTracer.i(70596)
        MethodTracer.o(70596)
        // The default true allows injection; LizhiJsBridgeImpl still skips it when already
        // injected, for bridge-scheme URLs or when no script was loaded.
        return true
    }

}

/*
 * Entry point for configuring the WebView SDK. withContext wraps a context in
 * WebViewManagerWithContext and either runs a block on it or returns it. The wrapper's
 * enableMultiProcessDataDir passes the aggressive flag to
 * WebViewDataDirHandler.enableMultiProcessDataDir2 and returns its Boolean result. The cache
 * extensions in LZRushWebKt also hang off this wrapper.
 */
package com.dorvinia.cylavik.sdk.webview

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.utils.WebViewDataDirHandler

/**
 * 配置全局参数
 */
object WebViewManagerKt {

    fun withContext(context: Context, block: WebViewManagerWithContext.() -> Unit) {
        MethodTracer.i(72816)
        // The application context is preferred, and the given context is used only when
        // applicationContext is null, so the wrapper never holds a null context.
        block(WebViewManagerWithContext(context.applicationContext ?: context))
        MethodTracer.o(72816)
    }

    fun withContext(context: Context): WebViewManagerWithContext {
        MethodTracer.i(72817)
        val contextImpl = WebViewManagerWithContext(context.applicationContext ?: context)
        MethodTracer.o(72817)
        return contextImpl
    }

    class WebViewManagerWithContext(val context: Context) {

        /**
         * 开启WebView进程优化功能
         * @param aggressive 是否开启激进模式
         */
        fun enableMultiProcessDataDir(
            aggressive: Boolean = false
        ) : Boolean {
            MethodTracer.i(72814)
            val result = WebViewDataDirHandler(context)
            .enableMultiProcessDataDir2(
                aggressive
            )
            MethodTracer.o(72814)
            return result
        }

    }
}

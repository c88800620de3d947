/*
 * Picks the WebViewProvider that creates IWebView instances, holding one swappable provider and
 * one fixed system provider in a process-wide singleton. setProvider affects only later
 * createWebView calls, and forcing the system WebView bypasses any custom provider.
 */
package com.dorvinia.cylavik.sdk.webview.factory

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.IWebView

object WebViewFactory {

    /**
     * Starts as the system provider, so custom creation is opt-in.
     */
    private var provider: WebViewProvider = DefaultAndroidWebViewProvider()
    private val systemProvider = DefaultAndroidWebViewProvider()

    fun createWebView(context: Context, forceSystemWebView: Boolean): IWebView {
        MethodTracer.i(72878)
        val iWebView = if (forceSystemWebView) {
            systemProvider.getWebView(context)
        } else {
            provider.getWebView(context)
        }
        MethodTracer.o(72878)
        return iWebView
    }

    /**
     * 设置自定义IWebView创建方式，默认为系统WebView
     */
    fun setProvider(provider: WebViewProvider) {
        MethodTracer.i(72877)
        this.provider = provider
        MethodTracer.o(72877)
    }
}

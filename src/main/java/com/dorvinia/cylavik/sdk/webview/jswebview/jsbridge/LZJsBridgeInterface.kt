/*
 * Declares what a JavaScript bridge offers a LJavaScriptWebView: it wraps the web and chrome
 * clients, sets up the script side, sends events to page script, answers script calls, reports
 * injection state and tears down. Implementations hold the view and a replaceable message
 * listener.
 */
package com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge

import android.webkit.ValueCallback

import com.dorvinia.cylavik.sdk.webview.LWebChromeClient
import com.dorvinia.cylavik.sdk.webview.LWebViewClient
import com.dorvinia.cylavik.sdk.webview.jswebview.LJavaScriptWebView
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsCallbackDetail
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsTriggerDetail

/**
 * Webview jsbridge 通信接口
 */
interface LZJsBridgeInterface {

    val webView: LJavaScriptWebView

    /**
     * Returns the client to install on the view. The given client may be null.
     */
    fun getWebViewClient(webViewClient: LWebViewClient?): LWebViewClient

    fun getWebChromeClient(webChromeClient: LWebChromeClient?): LWebChromeClient?

    /**
     * 设置js的setting
     */
    fun initJsSettings()

    /**
     * @param retJson：返回给js的数据
     * @param callback：主要获取返回值结果
     * 触发js的回调参数
     */
    fun triggerJsEvent(retJson: JsTriggerDetail, callback: ValueCallback<String>?)

    /**
     * 触发js的回调参数
     */
    fun triggerJsEvent(eventName: String, jsonParam: String?, callback: ValueCallback<String>?)

    /**
     * 触发java代码，native调用的方法
     */
    fun nativeCallback(ret: JsCallbackDetail)

    fun onDetachedFromWindow()
    fun onDestroy()
    /**
     * Tells whether the bridge script has been injected into the current page.
     */
    fun isInjectJs(): Boolean


    fun setJsBridgeMessageListener(jsBridgeMessageListener: JsBridgeMessageListener)

    fun getJsBridgeMessageListener(): JsBridgeMessageListener

}

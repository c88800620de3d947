package com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge

import android.webkit.ValueCallback

/**
 * A web view the bridge can run script in and send events to.
 */
interface LoadJavaScript {
    fun loadJavaScriptString(javascript: String)
    fun loadJavaScriptString(javascript: String, callback: ValueCallback<*>?)
    fun loadJavascriptCallBack()
    fun triggerJsEvent(eventName: String, jsonParam: String?, callback: ValueCallback<*>?)
    fun triggerJsEvent(eventName: String, jsonParam: String?)
}

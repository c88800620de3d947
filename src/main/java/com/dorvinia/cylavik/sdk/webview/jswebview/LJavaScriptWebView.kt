/*
 * WebView subclass that routes JavaScript bridge traffic through an LZJsBridgeInterface built by
 * JsBridgeFactory. initView runs the parent setup, then the subclass hook, then initJsBridge,
 * which creates the bridge, enables JavaScript and installs bridge-provided chrome and view
 * clients. Client setters, native callbacks, event triggers, detach and destroy all delegate to
 * jsBridge, so it must be assigned before any of them runs. Raw script strings skip the bridge and
 * go straight to evaluateJavascript.
 */
package com.dorvinia.cylavik.sdk.webview.jswebview

import android.content.Context
import android.util.AttributeSet
import android.webkit.ValueCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.LWebChromeClient
import com.dorvinia.cylavik.sdk.webview.LWebView
import com.dorvinia.cylavik.sdk.webview.LWebViewClient
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsCallbackDetail
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsTriggerDetail
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.JsBridgeFactory
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.JsBridgeMessageListener
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.LZJsBridgeInterface
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.LoadJavaScript

open class LJavaScriptWebView : LWebView, LoadJavaScript {

    /**
     * Assigned only in initJsBridge; any member that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var jsBridge: LZJsBridgeInterface

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    /**
     * A null value hands the bridge an empty anonymous listener, so the bridge always holds some
     * listener, while this property itself still stores null.
     */
    open var jsBridgeMessageListener: JsBridgeMessageListener? = null
        set(value) {
            MethodTracer.i(69858)
            if (value != null) {
                jsBridge.setJsBridgeMessageListener(value)
            } else {
                jsBridge.setJsBridgeMessageListener(object : JsBridgeMessageListener() {

                })
            }
            field = value
            MethodTracer.o(69858)
        }

    /**
     * Subclass hook; it runs inside initView before the bridge exists, so overrides must not use
     * jsBridge.
     */
    protected open fun initExtraSettings() {
    }

    override fun destroy() {
        MethodTracer.i(69873)
        // The bridge is torn down before the WebView itself is destroyed.
        jsBridge.onDestroy()
        super.destroy()
        MethodTracer.o(69873)
    }

    protected fun initJsBridge() {
        MethodTracer.i(69860)
        // The bridge must be created first, because the overridden setWebChromeClient and
        // setWebViewClient below read jsBridge.
        jsBridge = JsBridgeFactory.createBridge(this)
        javaScriptEnabled = true
        // Drops any JavaScript interface registered under this name before the bridge applies its
        // own settings.
        removeJavascriptInterface("searchBoxJavaBridge_")
        jsBridge.initJsSettings()
        // Passing null asks the bridge for its default client; the result then goes through this
        // class's override, which hands it to the bridge again before installing it.
        setWebChromeClient(jsBridge.getWebChromeClient(null))
        setWebViewClient(jsBridge.getWebViewClient(null))
        MethodTracer.o(69860)
    }

    /**
     * js 回调
     * @param ret [JsCallbackDetail]
     */
    open fun sendJsCallback(ret: JsCallbackDetail) {
        MethodTracer.i(69872)
        jsBridge.nativeCallback(ret)
        MethodTracer.o(69872)
    }

    /**
     * 给js发送通知
     * @param retJson JsTriggerDetail
     */
    open fun dispatchJsTrigger(retJson: JsTriggerDetail) {
        MethodTracer.i(69868)
        jsBridge.triggerJsEvent(retJson, null)
        MethodTracer.o(69868)
    }

    override fun initView(context: Context) {
        MethodTracer.i(69859)
        // Order matters: parent setup first, then the subclass hook, then the bridge, which
        // replaces the clients.
        super.initView(context)
        initExtraSettings()
        initJsBridge()
        MethodTracer.o(69859)
    }

    override fun loadJavaScriptString(javascript: String) {
        MethodTracer.i(69864)
        evaluateJavascript(javascript, null)
        MethodTracer.o(69864)
    }

    override fun loadJavaScriptString(javascript: String, callback: ValueCallback<*>?) {
        MethodTracer.i(69865)
        // evaluateJavascript delivers its result as a String, so the callback is cast to
        // ValueCallback<String>; type erasure makes the cast unchecked.
        @Suppress("UNCHECKED_CAST")
        evaluateJavascript(javascript, callback as ValueCallback<String>?)
        MethodTracer.o(69865)
    }

    override fun loadJavascriptCallBack() {
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(69874)
        // The parent detaches first, and only then is the bridge told.
        super.onDetachedFromWindow()
        jsBridge.onDetachedFromWindow()
        MethodTracer.o(69874)
    }

    override fun setWebChromeClient(webChromeClient: LWebChromeClient?) {
        MethodTracer.i(69862)
        // A caller's client is never installed directly; the bridge returns the client that super
        // actually receives, and null yields the bridge's default.
        val chromeClient = jsBridge.getWebChromeClient(webChromeClient)
        super.setWebChromeClient(chromeClient)
        MethodTracer.o(69862)
    }

    override fun setWebViewClient(webViewClient: LWebViewClient?) {
        MethodTracer.i(69861)
        super.setWebViewClient(jsBridge.getWebViewClient(webViewClient))
        MethodTracer.o(69861)
    }

    override fun triggerJsEvent(eventName: String, jsonParam: String?, callback: ValueCallback<*>?) {
        MethodTracer.i(69869)
        // Same unchecked cast as in loadJavaScriptString, needed because the bridge expects a
        // String callback.
        @Suppress("UNCHECKED_CAST")
        jsBridge.triggerJsEvent(eventName, jsonParam, callback as ValueCallback<String>?)
        MethodTracer.o(69869)
    }

    override fun triggerJsEvent(eventName: String, jsonParam: String?) {
        MethodTracer.i(69870)
        // Same as the three-argument form, but with no callback for the result.
        jsBridge.triggerJsEvent(eventName, jsonParam, null)
        MethodTracer.o(69870)
    }
}

/*
 * Connects a LJavaScriptWebView and page script in both directions. initJsSettings registers a
 * Kotlin object under a fixed interface name and loads the bridge script text. The wrapped web
 * client evaluates a version script and that text once per page on onPageFinished, then fires the
 * view's load callback. Page script calls postMessage. That call is checked, moved to the main
 * handler, verified against the calling URL, and offered first to the sign interceptor and then to
 * the listener. A reply goes back as a CustomEvent dispatched on document, and triggerJsEvent
 * sends native events the same way. jsInjected and currentUrl are shared between the client
 * callbacks and the script interface.
 */
package com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.impl

import android.graphics.Bitmap
import android.os.Handler
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback

import com.google.gson.Gson
import com.dorvinia.cylavik.sdk.webview.LSslError
import com.dorvinia.cylavik.sdk.webview.LSslErrorHandler
import com.dorvinia.cylavik.sdk.webview.LWebChromeClient
import com.dorvinia.cylavik.sdk.webview.LWebResourceError
import com.dorvinia.cylavik.sdk.webview.LWebResourceRequest
import com.dorvinia.cylavik.sdk.webview.LWebResourceResponse
import com.dorvinia.cylavik.sdk.webview.LWebView
import com.dorvinia.cylavik.sdk.webview.LWebViewClient
import com.dorvinia.cylavik.sdk.webview.jswebview.JsBridgeConfig
import com.dorvinia.cylavik.sdk.webview.jswebview.LJavaScriptWebView
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsCallbackDetail
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsTriggerDetail
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.JsBridgeMessageListener
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.LZJsBridgeInterface
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.NoopJsBridgeMessageListener
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.sign.JsbUrlVerifier
import com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.sign.SignMethodInterceptor
import com.dorvinia.cylavik.sdk.webview.jswebview.utils.LoadJsFileUtils
import com.dorvinia.cylavik.sdk.webview.rds.WebViewEventReporter
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import com.dorvinia.cylavik.sdk.webview.utils.webViewMainHandler
import com.dorvinia.cylavik.sdk.webview.utils.WebViewGsonInstance

import java.net.URI

/**
 * Webview jsbridge 通信方式，采用简化的方式注入js
 */
internal class SimplifyJsBridgeImpl(override val webView: LJavaScriptWebView) :
    LZJsBridgeInterface {
    /**
     * Guards against injecting twice into one page. It is set in onPageFinished and cleared in
     * onPageStarted.
     */
    private var jsInjected = false//是否已注入js
    /**
     * Starts as a no-op and is reset to one in onDestroy, so calls made with no listener set still
     * reach something.
     */
    private var jsBridgeMessageListener: JsBridgeMessageListener = NoopJsBridgeMessageListener()
    private val jsInterface: JsInterface = JsInterface()
    /**
     * Holds the script text returned by getSimplifyJs, and onPageFinished evaluates it. It stays
     * empty until initJsSettings runs, and while it is empty injection is skipped.
     */
    private var bridgeInterfaceName = ""
    private val mainHandler: Handler = webViewMainHandler
    /**
     * URL from the latest onPageStarted. It is used for error reports and for verifying script
     * calls.
     */
    private var currentUrl = ""


    /**
     * Clears the flag before firing the callback. Whichever comes first, the script result or the
     * 500 ms fallback, fires it, and the other finds the flag false and does nothing.
     */
    private fun handleLoadJavascript() {
        if (webView.isLoadJavascript) {
            webView.isLoadJavascript = false
            webView.loadJavascriptCallBack()
        }
    }

    /**
     * The delegated private property gets a JVM getter named getGson, which would clash with the
     * getGson function below. Renaming the getter avoids that.
     */
    @get:JvmName("gsonValue")
    private val gson by lazy { WebViewGsonInstance.getGson() }

    /**
     * Fallback that fires the load callback if the injected script's result never arrives.
     */
    private val injectRunnable = Runnable {
        handleLoadJavascript()
    }

    private fun evaluateJs(js: String, callback: ValueCallback<String>?) {
        webView.evaluateJavascript(js) { s ->
            LogUtils.logDebugTagged("JsBridge", "onReceiveValue s=$s")
            callback?.onReceiveValue(s)
        }
    }

    /**
     * Every override forwards to webViewClient when it is non-null, and the URL-loading checks
     * return false when it is null. onPageStarted and onPageFinished do the bridge bookkeeping
     * before they forward.
     */
    override fun getWebViewClient(webViewClient: LWebViewClient?): LWebViewClient {
        return object : LWebViewClient() {

            override fun onPageFinished(view: LWebView, url: String) {
                try {
                    //页面加载完成且尚未注入时，注入js
                    if (jsBridgeMessageListener?.shouldInjectJs(
                            view,
                            url
                        ) == true && !jsInjected && JsBridgeConfig.bridgeName != URI.create(
                            url
                        ).scheme && !bridgeInterfaceName.isNullOrEmpty()
                    ) {
                        LogUtils.logInfoTagged("JsBridge", "onPageFinished, InjectJs. url: $url")
                        // Set before evaluating, so handleLoadJavascript has a pending callback to
                        // fire.
                        webView.isLoadJavascript = true
                        webView.evaluateJavascript(
                            LoadJsFileUtils.getVersionScript(),
                            null
                        )//注入版本js的脚本
                        // The evaluation result fires the callback early and cancels the fallback.
                        webView.evaluateJavascript(
                            bridgeInterfaceName
                        ) { onPageFinishedCallback(it) }
                        LogUtils.logInfoTagged("JsBridge", "onPageFinished loadJsFromAssets")
                        mainHandler.postDelayed(
                            injectRunnable,
                            500
                        )
                        // Marked right away, so another onPageFinished before the next
                        // onPageStarted does not inject again.
                        jsInjected = true
                    }
                } catch (e: Exception) {
                    LogUtils.logErrorWithThrowable("JsBridge", e)
                }

                webViewClient?.onPageFinished(view, url)
            }

            private fun onPageFinishedCallback(s: String?) {
                LogUtils.logInfoTagged(
                    "JsBridge",
                    "JSWebViewActivity Webview onPageFinished onReceiveValue $s"
                )
                // Cancels the fallback. handleLoadJavascript checks its flag anyway, so a late
                // fallback would do nothing.
                mainHandler.removeCallbacks(injectRunnable)
                handleLoadJavascript()
            }

            override fun onPageStarted(view: LWebView, url: String, favicon: Bitmap?) {
                try {
                    //webview进入新的页面，重置注入状态
                    if (JsBridgeConfig.bridgeName != URI.create(url).scheme) {
                        jsInjected = false
                    }
                } catch (e: Exception) {
                    LogUtils.logErrorWithThrowable("JsBridge", e)
                }
                // Recorded even when URI parsing failed above.
                currentUrl = url
                webViewClient?.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: LWebView, url: String): Boolean {
                return webViewClient?.shouldOverrideUrlLoading(view, url) ?: false
            }

            override fun shouldOverrideUrlLoading(
                view: LWebView,
                request: LWebResourceRequest
            ): Boolean {
                return webViewClient?.shouldOverrideUrlLoading(view, request) ?: false
            }

            override fun shouldInterceptRequest(
                view: LWebView,
                url: String
            ): LWebResourceResponse? {
                return webViewClient?.shouldInterceptRequest(view, url)
            }

            override fun shouldInterceptRequest(
                view: LWebView,
                request: LWebResourceRequest
            ): LWebResourceResponse? {
                return webViewClient?.shouldInterceptRequest(view, request)
            }

            override fun onReceivedError(
                view: LWebView,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                webViewClient?.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onReceivedError(
                view: LWebView,
                request: LWebResourceRequest,
                error: LWebResourceError
            ) {
                webViewClient?.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(
                view: LWebView,
                request: LWebResourceRequest,
                errorResponse: LWebResourceResponse
            ) {
                webViewClient?.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedSslError(
                view: LWebView,
                handler: LSslErrorHandler?,
                error: LSslError?
            ) {
                webViewClient?.onReceivedSslError(view, handler, error)
            }

        }
    }

    /**
     * Adds no chrome handling and returns the given client unchanged.
     */
    override fun getWebChromeClient(webChromeClient: LWebChromeClient?): LWebChromeClient? {
        return webChromeClient
    }

    /**
     * Must run before the first page finishes. Otherwise the script text is empty and
     * onPageFinished never injects.
     */
    override fun initJsSettings() {
        webView.addJavascriptInterface(jsInterface, "AndroidJsBridge")
        bridgeInterfaceName = LoadJsFileUtils.getSimplifyJs(this.webView.context)
    }

    private inner class JsInterface {
        private val urlVerifier = JsbUrlVerifier()
        private val signMethodInterceptor = SignMethodInterceptor()

        /**
         * Turns missing params into "{}" and reports them with code 1. Example: null, "  " and
         * "undefined" each give "{}", while {"a":1} comes back unchanged.
         */
        private fun checkParams(params: String?, method: String?): String {
            if (params.isNullOrBlank()) {
                //打印异常事件
                WebViewEventReporter.reportScriptMessageError(currentUrl,
                    true,
                    null,
                    method,
                    params,
                    1,
                    "params is null or blank"
                )
                return "{}"
            }
            if (params == "undefined") {
                WebViewEventReporter.reportScriptMessageError(currentUrl,
                    true,
                    null,
                    method,
                    params,
                    1,
                    "params is 'undefined'"
                )
                return "{}"
            }
            return params
        }

        /**
         * Serializes ret with Gson and passes it as the init object to a CustomEvent that is
         * dispatched on document. It is not annotated, so page script cannot call it.
         */
        fun nativeCallback2(ret: JsCallbackDetail) {
            val data = getGson().toJson(ret)
            LogUtils.logDebugTagged("JsBridge", "nativeCallback data=$data")
            var js =
                ("(function() { var event = new CustomEvent('LizhiJSBridgeCallback', "
                        + data
                        + ");\n"
                        + "document.dispatchEvent(event)"
                        + "}());")
            // U+2028 and U+2029 are legal inside JSON, but older JavaScript engines reject them in
            // string literals. Escaping them keeps the script parseable.
            js = js.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
            // WebView script evaluation has to run on the view's UI thread.
            webView.post {
                webView.loadJavaScriptString(
                    js
                ) { onReceiveValue ->
                    LogUtils.logDebugTagged(
                        "JsBridge",
                        "onReceiveValue s=$onReceiveValue"
                    )
                }
            }
        }

        @JavascriptInterface
        fun log(msg: String?) {
            LogUtils.logInfoTagged("JsBridge", "log:msg=$msg")
        }

        @JavascriptInterface
        fun postMessage(method: String?, params: String?, callback: String) {
            LogUtils.logDebugTagged(
                "JsBridge",
                "postMessage method = $method, params = $params, callback = $callback"
            )
            // A blank method is only reported here. A null method is dropped by the let below,
            // while a blank non-null one still goes on.
            if (method.isNullOrBlank()) {
                //打印异常事件
                WebViewEventReporter.reportScriptMessageError(currentUrl,
                    true,
                    null,
                    method,
                    params,
                    1,
                    "method is null or blank"
                )
            }
            // 这里判断参数是否为空或undefined
            val safeParams = checkParams(params, method)

            method?.let {
                // The URL is captured when JS makes the call, not at handling time after the
                // post.
                val callerUrl = currentUrl
                // Verification and dispatch run on the main thread. The JavaScript thread returns
                // at once.
                mainHandler.post {
                    // sign 鉴权处理成功后，不再处理 jsBridgeMessageListener。
                    if (urlVerifier.verifyUrl(callerUrl)) {
                        // A call the sign interceptor handles never reaches the listener.
                        if (signMethodInterceptor.handleMethod(
                                webView,
                                method,
                                safeParams,
                                callback
                            )
                        ) {
                            return@post
                        }
                        // A null result sends nothing now. The listener can answer later through
                        // nativeCallback.
                        val jsCallbackDetail =
                            jsBridgeMessageListener?.onJsMethodCall(method, safeParams, callback)
                        jsCallbackDetail?.let {
                            nativeCallback2(jsCallbackDetail)
                        }
                    } else {
                        //打印异常事件
                        WebViewEventReporter.reportScriptMessageError(
                            callerUrl,
                            true,
                            null,
                            method,
                            params,
                            2,
                            "Permission Denied"
                        )
                        // A denied call still gets a reply under its callback, with status
                        // noPermission, so the page is not left waiting.
                        nativeCallback2(JsCallbackDetail(callback).put("status", "noPermission"))
                    }
                }
            }
        }
    }

    private fun getGson(): Gson {
        return gson
    }

    override fun isInjectJs(): Boolean {
        return jsInjected
    }

    /**
     * Replies from native code use the same path as listener replies.
     */
    override fun nativeCallback(ret: JsCallbackDetail) {
        jsInterface.nativeCallback2(ret)
    }

    /**
     * Stops the fallback from firing after the view has left the window.
     */
    override fun onDetachedFromWindow() {
        mainHandler.removeCallbacks(injectRunnable)
    }

    /**
     * Swapping in a no-op listener means postMessage tasks still queued on mainHandler reach no
     * real listener.
     */
    override fun onDestroy() {
        webView.removeJavascriptInterface(bridgeInterfaceName)
        webView.removeJavascriptInterface("AndroidJsBridge")
        mainHandler.removeCallbacks(injectRunnable)
        jsBridgeMessageListener = NoopJsBridgeMessageListener()
    }

    /*
     * called by native, js在监听LizhiJSBridgeListener事件
     */
    override fun triggerJsEvent(retJson: JsTriggerDetail, callback: ValueCallback<String>?) {
        // Uses the same event shape as nativeCallback2, under the listener event name that page
        // script listens for.
        val data = getGson().toJson(retJson)
        LogUtils.logDebugTagged("JsBridge", "triggerJsEvent data=$data")
        val js =
            ("(function() { var event = new CustomEvent('LizhiJSBridgeListener', "
                    + data
                    + ");\n"
                    + "document.dispatchEvent(event)"
                    + "}());")
        // Posted to the view's thread. The callback receives the evaluation result.
        this.webView.post {
            evaluateJs(
                js,
                callback
            )
        }
    }

    override fun triggerJsEvent(
        eventName: String,
        jsonParam: String?,
        callback: ValueCallback<String>?
    ) {
        // Wraps the event name and raw jsonParam in a JsTriggerDetail and sends it through the
        // overload above.
        val jsTriggerDetail = JsTriggerDetail(eventName)
        jsTriggerDetail.putParams(jsonParam)
        triggerJsEvent(jsTriggerDetail, callback)
    }

    override fun setJsBridgeMessageListener(jsBridgeMessageListener: JsBridgeMessageListener) {
        this.jsBridgeMessageListener = jsBridgeMessageListener
    }

    override fun getJsBridgeMessageListener(): JsBridgeMessageListener {
        return jsBridgeMessageListener
    }

}

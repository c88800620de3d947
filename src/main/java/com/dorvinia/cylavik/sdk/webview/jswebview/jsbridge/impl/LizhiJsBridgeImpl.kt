/*
 * Connects an LJavaScriptWebView to the page-side LizhiJSBridge script by wrapping the caller's
 * WebView and Chrome clients. initJsSettings loads the script text. The wrapping client injects it
 * once per page in onPageFinished, then calls _triggerEvents, and hands each navigation whose
 * scheme equals JsBridgeConfig.bridgeName to LizhiJSBridge.dispatchUrl with the current listener.
 * Replies go back to the page as javascript: calls from nativeCallback and triggerJsEvent.
 * jsInjected, the view's isLoadJavascript flag and the delayed triggerEventsTask link page start,
 * page finish and the injection callback; onDestroy and onDetachedFromWindow cancel the pending
 * task.
 */
package com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.impl

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.LConsoleMessage
import com.dorvinia.cylavik.sdk.webview.LFileChooserParams
import com.dorvinia.cylavik.sdk.webview.LJsPromptResult
import com.dorvinia.cylavik.sdk.webview.LJsResult
import com.dorvinia.cylavik.sdk.webview.LPermissionRequest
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
import com.dorvinia.cylavik.sdk.webview.jswebview.utils.LoadJsFileUtils
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import com.dorvinia.cylavik.sdk.webview.utils.WebViewGsonInstance
import com.dorvinia.cylavik.sdk.webview.utils.webViewMainHandler
import java.net.URI

@Deprecated("should use JavascriptInterfaceImpl instead")
internal class LizhiJsBridgeImpl(override val webView: LJavaScriptWebView) : LZJsBridgeInterface {
    /**
     * Holds the script text loaded by initJsSettings, not a name: onPageFinished evaluates it and
     * injects nothing while it is empty, so initJsSettings must run before the first page
     * finishes.
     */
    private var bridgeName = ""

    private lateinit var context: Context

    /**
     * True once the script was injected for the current page; onPageStarted clears it for any
     * non-bridge URL so the next page gets a fresh injection.
     */
    private var jsInjected = false

    private val mainHandler = webViewMainHandler

    /**
     * Created on first use, which is the first nativeCallback.
     */
    private val gson by lazy { WebViewGsonInstance.getGson() }

    /**
     * Starts as the no-op listener so dispatch never needs a null check; onDestroy puts the no-op
     * listener back.
     */
    private var messageListener: JsBridgeMessageListener = NoopJsBridgeMessageListener()

    override fun getJsBridgeMessageListener(): JsBridgeMessageListener = messageListener

    override fun setJsBridgeMessageListener(jsBridgeMessageListener: JsBridgeMessageListener) {
        MethodTracer.i(71319)
        messageListener = jsBridgeMessageListener
        MethodTracer.o(71319)
    }

    /**
     * Fallback run 500 ms after injection in case the evaluateJavascript callback has not arrived
     * yet.
     */
    private val triggerEventsTask = Runnable {
        MethodTracer.i(71329)
        triggerPendingEvents()
        MethodTracer.o(71329)
    }

    /**
     * Calls _triggerEvents at most once per injection: the isLoadJavascript flag set in
     * onPageFinished is cleared here before the call, so a second call from the timer or the
     * script callback does nothing.
     */
    private fun triggerPendingEvents() {
        MethodTracer.i(71323)
        if (webView.isLoadJavascript) {
            webView.isLoadJavascript = false
            webView.loadJavaScriptString("javascript:LizhiJSBridge._triggerEvents()")
            webView.loadJavascriptCallBack()
        }
        MethodTracer.o(71323)
    }

    override fun getWebChromeClient(webChromeClient: LWebChromeClient?): LWebChromeClient {
        MethodTracer.i(71321)
        // Adds no bridge behaviour: each override forwards to the given client, and the methods
        // that return Boolean report false when no client was given.
        val chromeClient = object : LWebChromeClient() {
            override fun onConsoleMessage(lConsoleMessage: LConsoleMessage): Boolean {
                MethodTracer.i(71075)
                val handled = webChromeClient?.onConsoleMessage(lConsoleMessage) ?: false
                MethodTracer.o(71075)
                return handled
            }

            override fun onJsAlert(
                view: LWebView?,
                url: String?,
                message: String?,
                result: LJsResult?
            ): Boolean {
                MethodTracer.i(71078)
                val handled = webChromeClient?.onJsAlert(view, url, message, result) ?: false
                MethodTracer.o(71078)
                return handled
            }

            override fun onJsConfirm(
                view: LWebView?,
                url: String?,
                message: String?,
                result: LJsResult?
            ): Boolean {
                MethodTracer.i(71077)
                val handled = webChromeClient?.onJsConfirm(view, url, message, result) ?: false
                MethodTracer.o(71077)
                return handled
            }

            override fun onJsPrompt(
                view: LWebView,
                url: String,
                message: String,
                defaultValue: String,
                lResult: LJsPromptResult
            ): Boolean {
                MethodTracer.i(71076)
                val handled = webChromeClient?.onJsPrompt(view, url, message, defaultValue, lResult)
                    ?: false
                MethodTracer.o(71076)
                return handled
            }

            override fun onPermissionRequest(request: LPermissionRequest?) {
                MethodTracer.i(71080)
                webChromeClient?.onPermissionRequest(request)
                MethodTracer.o(71080)
            }

            override fun onProgressChanged(view: LWebView, newProgress: Int) {
                MethodTracer.i(71073)
                webChromeClient?.onProgressChanged(view, newProgress)
                MethodTracer.o(71073)
            }

            override fun onReceivedTitle(view: LWebView, title: String) {
                MethodTracer.i(71074)
                webChromeClient?.onReceivedTitle(view, title)
                MethodTracer.o(71074)
            }

            override fun onShowFileChooser(
                view: LWebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: LFileChooserParams?
            ): Boolean {
                MethodTracer.i(71079)
                val handled = webChromeClient?.onShowFileChooser(
                    view,
                    filePathCallback,
                    fileChooserParams
                ) ?: false
                MethodTracer.o(71079)
                return handled
            }
        }
        MethodTracer.o(71321)
        return chromeClient
    }

    override fun getWebViewClient(webViewClient: LWebViewClient?): LWebViewClient {
        MethodTracer.i(71322)
        // Bridge handling runs first; the wrapped client then sees each event except bridge-scheme
        // navigations, which are consumed here.
        val client = object : LWebViewClient() {

            // URL from the last onPageStarted, passed as the page URL by the request-based
            // shouldOverrideUrlLoading.
            private var currentUrl = ""

            override fun onPageFinished(view: LWebView, url: String) {
                MethodTracer.i(71144)
                try {
                    val bridgeScript = bridgeName
                    // Injects only when the listener allows it, nothing was injected since the
                    // last page start, the page URL is not itself a bridge-scheme URL and a script
                    // was loaded. A URL that URI.create cannot parse throws, is logged below and
                    // skips injection.
                    if (messageListener.shouldInjectJs(view, url) && !jsInjected && !(JsBridgeConfig.bridgeName == URI.create(url).scheme) && bridgeScript.isNotEmpty()) {
                        LogUtils.logInfoTagged(TAG, "onPageFinished, InjectJs. url: $url")
                        webView.isLoadJavascript = true
                        // The version script is evaluated ahead of the bridge script on the same
                        // view.
                        webView.evaluateJavascript(LoadJsFileUtils.getVersionScript(), null)
                        // When the bridge script finishes, the fallback timer is cancelled and
                        // pending events are triggered at once.
                        webView.evaluateJavascript(bridgeScript) {
                            MethodTracer.i(71153)
                            LogUtils.logInfoTagged(TAG, "JSWebViewActivity Webview onPageFinished onReceiveValue $it")
                            mainHandler.removeCallbacks(triggerEventsTask)
                            triggerPendingEvents()
                            MethodTracer.o(71153)
                        }
                        // Example: if the script callback has not returned 500 ms after injection,
                        // the timer triggers events instead, and the later callback then finds
                        // isLoadJavascript false and skips the call.
                        mainHandler.postDelayed(triggerEventsTask, 500L)
                        // Set right after scheduling, so a repeated onPageFinished for the same
                        // page does not inject twice.
                        jsInjected = true
                    } else {
                        LogUtils.logInfoTagged(TAG, "onPageFinished, URL WARN! Can't InjectJs. mIsInjectJs=$jsInjected, finalUrl=$url")
                    }
                } catch (e: Exception) {
                    LogUtils.logErrorWithThrowable(TAG, e)
                }
                // The wrapped client is called even when injection was skipped or threw.
                webViewClient?.onPageFinished(view, url)
                MethodTracer.o(71144)
            }

            override fun onPageStarted(view: LWebView, url: String, favicon: Bitmap?) {
                MethodTracer.i(71143)
                try {
                    // Bridge-scheme URLs leave the flag set, so a bridge call from the page does
                    // not trigger another injection.
                    if (!(JsBridgeConfig.bridgeName == URI.create(url).scheme)) {
                        jsInjected = false
                    }
                } catch (e: Exception) {
                    LogUtils.logErrorWithThrowable(TAG, e)
                }
                // Recorded even when parsing above failed.
                currentUrl = url
                webViewClient?.onPageStarted(view, url, favicon)
                MethodTracer.o(71143)
            }

            override fun onReceivedError(
                view: LWebView,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                MethodTracer.i(71150)
                webViewClient?.onReceivedError(view, errorCode, description, failingUrl)
                MethodTracer.o(71150)
            }

            override fun onReceivedHttpError(
                view: LWebView,
                request: LWebResourceRequest,
                errorResponse: LWebResourceResponse
            ) {
                MethodTracer.i(71152)
                webViewClient?.onReceivedHttpError(view, request, errorResponse)
                MethodTracer.o(71152)
            }

            override fun onReceivedSslError(
                view: LWebView,
                handler: LSslErrorHandler?,
                error: LSslError?
            ) {
                MethodTracer.i(71149)
                webViewClient?.onReceivedSslError(view, handler, error)
                MethodTracer.o(71149)
            }

            override fun shouldInterceptRequest(
                view: LWebView,
                url: String
            ): LWebResourceResponse? {
                MethodTracer.i(71147)
                // Pass-through; null when no client is wrapped.
                val response = webViewClient?.shouldInterceptRequest(view, url)
                MethodTracer.o(71147)
                return response
            }

            override fun shouldOverrideUrlLoading(view: LWebView, url: String): Boolean {
                MethodTracer.i(71145)
                try {
                    // Bridge-scheme URLs go to LizhiJSBridge.dispatchUrl with the view's URL as
                    // the page URL and are consumed with true, never reaching the wrapped client.
                    if (JsBridgeConfig.bridgeName == URI.create(url).scheme) {
                        LizhiJSBridge.dispatchUrl(
                            messageListener,
                            webView,
                            url,
                            view.url
                        )
                        LogUtils.logInfoTagged(TAG, "JSWebViewActivity LizhiJSBridge.handleJsRequest url = $url")
                        // The tracer exit is recorded before the early return so each entry stays
                        // paired with an exit.
                        MethodTracer.o(71145)
                        return true
                    }
                } catch (e: Exception) {
                    // A parse failure falls through to the wrapped client, which then decides for
                    // that URL.
                    LogUtils.logErrorWithThrowable(TAG, e)
                }
                // False when no client is wrapped.
                val handled = webViewClient?.shouldOverrideUrlLoading(view, url) ?: false
                MethodTracer.o(71145)
                return handled
            }

            override fun shouldInterceptRequest(
                view: LWebView,
                request: LWebResourceRequest
            ): LWebResourceResponse? {
                MethodTracer.i(71148)
                val response = webViewClient?.shouldInterceptRequest(view, request)
                MethodTracer.o(71148)
                return response
            }

            override fun onReceivedError(
                view: LWebView,
                request: LWebResourceRequest,
                error: LWebResourceError
            ) {
                MethodTracer.i(71151)
                webViewClient?.onReceivedError(view, request, error)
                MethodTracer.o(71151)
            }

            override fun shouldOverrideUrlLoading(
                view: LWebView,
                request: LWebResourceRequest
            ): Boolean {
                MethodTracer.i(71146)
                // A missing URL becomes an empty string so parsing never receives null.
                val url = request.urlString ?: ""
                try {
                    if (JsBridgeConfig.bridgeName == URI.create(url).scheme) {
                        // Uses currentUrl as the page URL, whereas the string variant reads
                        // view.url.
                        LizhiJSBridge.dispatchUrl(messageListener, webView, url, currentUrl)
                        LogUtils.logInfoTagged(TAG, "JSWebViewActivity LizhiJSBridge.handleJsRequest url = $url")
                        MethodTracer.o(71146)
                        return true
                    }
                } catch (e: Exception) {
                    LogUtils.logErrorWithThrowable(TAG, e)
                }
                val handled = webViewClient?.shouldOverrideUrlLoading(view, request) ?: false
                MethodTracer.o(71146)
                return handled
            }
        }
        MethodTracer.o(71322)
        return client
    }

    override fun initJsSettings() {
        MethodTracer.i(71320)
        // Must run before any onPageFinished; context is lateinit and is set only here.
        context = webView.context
        bridgeName = LoadJsFileUtils.getLizhiJs(context)
        MethodTracer.o(71320)
    }


    override fun isInjectJs(): Boolean {
        return jsInjected
    }

    override fun nativeCallback(ret: JsCallbackDetail) {
        MethodTracer.i(71326)
        // Only ret.detail is serialised, and the resulting JSON is placed directly as the argument
        // of _handleMessageFromLizhi.
        val params = gson.toJson(ret.detail)
        LogUtils.logDebugTagged(TAG, "nativeCallback, params: $params")
        val url = "javascript:LizhiJSBridge._handleMessageFromLizhi($params)"
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")
        webView.loadJavaScriptString(url)
        MethodTracer.o(71326)
    }

    override fun onDestroy() {
        MethodTracer.i(71327)

        if(!bridgeName.isBlank()) {
            webView.removeJavascriptInterface(bridgeName)
        }

        webView.removeJavascriptInterface("javascript:LizhiJSBridge._triggerEvents()")
        // Cancels any pending trigger and swaps in the no-op listener, so later bridge dispatches
        // no longer reach the released listener.
        mainHandler.removeCallbacks(triggerEventsTask)
        messageListener = NoopJsBridgeMessageListener()
        MethodTracer.o(71327)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(71328)
        // Only the pending trigger is cancelled; injection state and the listener stay as they
        // are.
        mainHandler.removeCallbacks(triggerEventsTask)
        MethodTracer.o(71328)
    }

    override fun triggerJsEvent(retJson: JsTriggerDetail, callback: ValueCallback<String>?) {
        MethodTracer.i(71324)
        // Delegates with the function name and the params already rendered as a JSON string.
        triggerJsEvent(
            retJson.getFunctionName(),
            retJson.getParamsAsJsonString(),
            callback
        )
        MethodTracer.o(71324)
    }

    override fun triggerJsEvent(
        eventName: String,
        jsonParam: String?,
        callback: ValueCallback<String>?
    ) {
        MethodTracer.i(71325)
        // eventName goes inside double quotes and jsonParam is inserted as raw JavaScript; a null
        // jsonParam prints as null. Example: eventName "share" with null params gives
        // _triggerEventsByNameAndArg("share",null), and the callback gets the result from
        // evaluateJavascript.
        val url = "javascript:LizhiJSBridge._triggerEventsByNameAndArg(\"$eventName\",$jsonParam)"
        webView.evaluateJavascript(url, callback)
        MethodTracer.o(71325)
    }

    companion object {
        private const val TAG = "LizhiJsBridgeImpl"
    }
}

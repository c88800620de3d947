/*
 * Configures a WebView for cashier pages, injects a JS bridge script once per loaded page, and
 * carries messages both ways between page scripts and native code. Page scripts call
 * window.AndroidJsBridge.postMessage, which is moved to the UI thread and handed to
 * jsBridgeMethodListener; the listener's result goes back as a 'LizhiJSBridgeCallback' CustomEvent
 * dispatched on document. Native-side events travel the other way as 'LizhiJSBridgeListener'
 * CustomEvents. The page-start and page-finish hooks share mIsInjectJs: start clears it for
 * non-"lizhi" URLs, and finish injects and sets it. Trace info from setTraceInfo is attached to
 * every load-error, navigation and scheme report.
 */
package com.zentezo.component.cashier.jsbridge

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.JsonObject
import com.zentezo.component.cashier.CashierManager
import com.zentezo.component.cashier.PaymentProxyProvider
import com.zentezo.component.cashier.event.CashierEventReporter
import com.zentezo.component.cashier.interfaces.WebViewTraceEventListener
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.bean.JsbStatus
import com.zentezo.component.cashier.jsbridge.bean.JsbTriggerDetail
import com.zentezo.component.cashier.utils.LoadJsFileUtils
import com.zentezo.component.cashier.utils.getGson
import com.zentezo.component.cashier.utils.logD
import com.zentezo.component.cashier.utils.logE
import com.zentezo.component.cashier.utils.logI
import com.zentezo.component.cashier.utils.logW
import java.net.URI

/**
 * 自定义的 WebView，页面加载完成后注入 js 文件，拦截方法并处理回调
 */
@SuppressLint("SetJavaScriptEnabled")
open class CashierWebView : WebView, JsBridgeTrigger, WebViewTraceEventListener {

    /**
     * Receives every bridged page call; while null, postMessage calls are dropped and the page
     * gets no reply event.
     */
    var jsBridgeMethodListener: JsBridgeMethodListener? = null

    /**
     * True once the bridge script has been sent for the current page, so a repeated onPageFinished
     * does not inject it twice.
     */
    private var mIsInjectJs = false

    var onReceiveTitle: ((String?) -> Unit)? = null

    var onError: (() -> Unit)? = null

    private val lizhiJsContent by lazy(CashierWebViewLizhiJsContent2(context))

    constructor(context: Context, attributesSet: AttributeSet? = null) : this(context, attributesSet, android.R.attr.webViewStyle)

    /**
     * Settings are applied first, then the client wrapper, the chrome client and the JS interface
     * are installed.
     */
    constructor(context: Context, attributesSet: AttributeSet? = null, defStyle: Int = android.R.attr.webViewStyle) : super(context, attributesSet, defStyle) {
        settings.apply {
            javaScriptEnabled = true
            // Appends a marker to the default user agent string rather than replacing it.
            userAgentString = settings.userAgentString + " CylaVik"
            loadsImagesAutomatically = true
            blockNetworkImage = false
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            domStorageEnabled = true
            databaseEnabled = true
            if (CashierManager.isDebug) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
            mediaPlaybackRequiresUserGesture = false
            // HTTPS pages may not load HTTP subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        val wrapper = CashierWebViewClientWrapper(
                context,
                WebViewClient(),
                this
        ).apply {
            // Clears the injection flag as a new page starts loading.
            onPageStartedAction = { _, url ->
                logD("onPageStartedAction")
                checkIsNeedInjectJs(url)
            }
            // Injects the bridge first, then reports the WebView's current title.
            onPageFinishedAction = { view, url ->
                logD("onPageFinishedAction")
                injectJsBridgeFile(view, url)
                this@CashierWebView.onReceiveTitle?.invoke(title)
            }
            onError = {
                this@CashierWebView.onError?.invoke()
            }
        }
        // Kept so that later setWebViewClient calls replace only the inner client.
        webViewClientWrapper = wrapper
        // Calls super directly because the override below ignores wrapper instances.
        super.setWebViewClient(wrapper)
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                onReceiveTitle?.invoke(title)
            }

            /** <script>alert('hello')</script> 弹窗警告时会执行 **/
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                logW("onJsAlert: $message")
                result?.confirm()
                return true
            }

            // In debug builds console output is logged and consumed; otherwise the default
            // handling applies.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return if (CashierManager.isDebug) {
                    logI("console msg = ${consoleMessage?.message()}")
                    true
                } else {
                    super.onConsoleMessage(consoleMessage)
                }
            }
        }
        /**
         * 注入给 JS 的对象：window.AndroidJsBridge
         */
        addJavascriptInterface(lizhiJsInterface, "AndroidJsBridge")
    }

    private var webViewClientWrapper: CashierWebViewClientWrapper? = null

    /**
     * Outside clients become the wrapper's inner client, so the injection hooks keep running; a
     * wrapper passed in is ignored.
     */
    override fun setWebViewClient(client: WebViewClient) {
        if (client !is CashierWebViewClientWrapper) {
            webViewClientWrapper?.webViewClient = client
        }
    }

    private fun checkIsNeedInjectJs(url: String?) {
        try {
            val curUri = URI.create(url)
            if ("lizhi" != curUri.scheme) {
                mIsInjectJs = false
            }
        } catch (e: Exception) {
            logE(e)
        }
    }

    /**
     * Skips injection when already injected or on "lizhi" URLs. The version object is evaluated
     * before the script body, and the flag is set once both are issued, not when they finish. If
     * the script content is empty, the flag stays false and injection is retried on the next page
     * finish.
     */
    private fun injectJsBridgeFile(webView: WebView?, url: String?) {
        webView?.let { view ->
            try {
                val curUri = URI.create(url)
                if (!mIsInjectJs && "lizhi" != curUri.scheme) {
                    if (lizhiJsContent.isNotEmpty()) {
                        logI("onPageFinished, InjectJs. url:%s", url ?: "null")
                        view.evaluateJavascript(LoadJsFileUtils.jsBridgeVersionObject, null)
                        view.evaluateJavascript(lizhiJsContent) { s: String ->
                            logI("JSWebViewActivity Webview onPageFinished onReceiveValue $s")
                        }
                        logI("onPageFinished loadJsFromAssets")
                        mIsInjectJs = true
                    }
                }
            } catch (e: Exception) {
                logE(e)
            }
        }
    }

    private val lizhiJsInterface = LizhiJsInterface()

    /**
     * JS 交互接口
     */
    private inner class LizhiJsInterface {

        /**
         * 提供给JS，用于测试
         */
        @JavascriptInterface
        fun log(msg: String?) {
            logI("log:msg=$msg")
        }

        /**
         * H5 回调，由操作结果返回 lizhiBridge.js
         */
        @JavascriptInterface
        fun postMessage(method: String?, params: String?, callback: String) {
            // @JavascriptInterface methods run off the UI thread, so work is posted to the UI
            // thread, where url and the listener are accessed. A null method is ignored and gets
            // no reply.
            logD("postMessage method = $method, params = $params, callback = $callback, thread = ${Thread.currentThread().name}")
            method?.let { m ->
                post {
                    // Falls back to an empty page URL if reading url throws.
                    val pageUrl = try {
                        url ?: ""
                    } catch (e: Exception) {
                        logE(e)
                        ""
                    }
                    jsBridgeMethodListener?.onReceivedJsbMessage(
                        pageUrl = pageUrl,
                        method = m,
                        params = params ?: ""
                    ) { result: JsbCallbackDetail? ->
                        if (result == null) {
                            // A null result from the listener is answered with a FAILED status
                            // reply.
                            nativeCallback(JsbCallbackDetail.createStatusInstance(JsbStatus.FAILED))
                        } else {
                            // Reading status may throw; the exception message is then stored on
                            // the result and the call is treated as failed.
                            val status = try {
                                result.status
                            } catch (e: Exception) {
                                logE(e)
                                result.putErrorMsg(e.message ?: "")
                                JsbStatus.FAILED.value
                            }
                            if (status == JsbStatus.FAILED.value) {
                                logE("Jsb错误 [$m], 原因: ${result.errorMsg}")
                            } else {
                                logD("Jsb成功 [$m], 参数: ${result.paramsAsJsonString}")
                            }
                            // The page's callback id is attached so the script can match this
                            // reply to its request.
                            result.setCallbackId(callback)
                            nativeCallback(result)
                        }
                    }
                }
            }
        }

        /**
         * H5 回调
         */
        fun nativeCallback(ret: JsbCallbackDetail) {
            // Serializes the reply with Gson and embeds it as the CustomEvent init object. U+2028
            // and U+2029 are escaped because they are line terminators in JavaScript source and
            // would break the evaluated script.
            val str = getGson().toJson(ret)
            logD("nativeCallback data=$str")
            val data = ("(function() { var event = new CustomEvent('LizhiJSBridgeCallback', $str);\n" +
                "document.dispatchEvent(event)}());").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
            // Posted again so evaluateJavascript always runs from the UI thread, whatever thread
            // the listener replies on.
            post {
                evaluateJavascript(data) {
                    logD("onReceiveValue s=$it")
                }
            }
        }
    }

    /**
     * Native 触发 Js 交互事件
     */
    override fun triggerJsEvent(eventName: String, jsonParam: String?, callback: ValueCallback<String>?) {
        // Wraps the event name and raw JSON params into a trigger detail, then uses the common
        // dispatch path.
        val retJson = JsbTriggerDetail(eventName)
        retJson.putParams(jsonParam)
        triggerJsEvent(retJson, callback)
    }

    /**
     * Builds the same kind of self-invoking script as nativeCallback, under the listener event
     * name. The optional callback receives the evaluation result string.
     */
    override fun triggerJsEvent(retJson: JsbTriggerDetail, callback: ValueCallback<String>?) {
        val detailJson = getGson().toJson(retJson)
        logD("触发on Jsb事件[${retJson.functionName}] - ${retJson.paramsAsJsonString}")
        val data = "(function() { var event = new CustomEvent('LizhiJSBridgeListener', $detailJson);\n" +
            "document.dispatchEvent(event)}());"
        post {
            evaluateJavascript(data) {
                logD("onReceiveValue s=$it")
                callback?.onReceiveValue(it)
            }
        }
    }

    /**
     * Detaches the bridge, lets the listener release itself before dropping it, and clears
     * PaymentProxyProvider.
     */
    fun clear() {
        removeJavascriptInterface(lizhiJsContent)
        removeJavascriptInterface("AndroidJsBridge")
        jsBridgeMethodListener?.onDestroy()
        jsBridgeMethodListener = null
        PaymentProxyProvider.clear()
    }

    override fun triggerConfirmDialogEvent(type: String, id: String) {
        // Sends the button type as "actionBtn" together with the dialog id.
        triggerJsEvent(JsbTriggerDetail("confirmAction").put("actionBtn", type).put("id", id))
    }

    override fun triggerGoBackEvent(source: String?) {
        // A null source is sent as an empty string.
        triggerJsEvent(JsbTriggerDetail("depositNativeGoBack").put("source", source ?: ""))
    }

    override fun triggerAppStateEvent(isForeground: Boolean) {
        triggerJsEvent(JsbTriggerDetail("onAppStateChanged").put("isForeground", isForeground))
    }

    override fun triggerOnVerifyAdditionalResult(orderId: String, verifyData: JsonObject) {
        triggerJsEvent(
            JsbTriggerDetail("onVerifyAdditionalResult")
                .put("orderId", orderId)
                .put("verifyData", verifyData)
        )
    }

    override fun triggerFinishRealNameAuth() {
        triggerJsEvent(JsbTriggerDetail("onFinishRealNameAuth"))
    }

    /**
     * Empty until setTraceInfo is called; sent with every trace report below.
     */
    private var pageTraceId: String = ""
    private var source: String = ""

    fun setTraceInfo(pageTraceId: String, source: String) {
        this.pageTraceId = pageTraceId
        this.source = source
    }

    /**
     * Each trace callback forwards its data unchanged, together with the stored pageTraceId and
     * source.
     */
    override fun onError(url: String, errCode: Int, errType: Int, errMsg: String, isForMainFrame: Boolean) {
        CashierEventReporter.reportCashierPageLoadError(pageTraceId, source, isForMainFrame, url, errCode, errType, errMsg)
    }

    override fun onNavigate(url: String) {
        CashierEventReporter.reportCashierNavigationAction(pageTraceId, source, url)
    }

    override fun onSchemeHandled(url: String, success: Boolean, message: String) {
        CashierEventReporter.reportCashierSchemeHandleEvent(pageTraceId, source, url, success, message)
    }
}

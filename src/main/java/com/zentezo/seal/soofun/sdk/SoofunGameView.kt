/*
 * Hosts a web game page in an LWebView and links it to SoofunGameSDK in both directions. load
 * stores the game config and opens the URL. The page then calls back through the object registered
 * as "NativeBridge", whose methods forward messages with negative codes to the SDK, hand actions
 * to parseAction, or answer getConfig by running a named JS callback with the config JSON. Native
 * code pushes updates the other way through the do*JsCall methods, which all go through the
 * error-reporting evaluateJavascript. Main-frame load failures become readable messages and are
 * posted to the SDK as code -103.
 */
package com.zentezo.seal.soofun.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import com.zentezo.component.itnet.base.ext.toJsonOrEmpty
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.extensions.logI
import com.zentezo.seal.report.SealRdsUtils
import com.zentezo.seal.soofun.sdk.bean.GameConfigData
import com.dorvinia.cylavik.sdk.webview.LSslError
import com.dorvinia.cylavik.sdk.webview.LSslErrorHandler
import com.dorvinia.cylavik.sdk.webview.LWebResourceError
import com.dorvinia.cylavik.sdk.webview.LWebResourceRequest
import com.dorvinia.cylavik.sdk.webview.LWebResourceResponse
import com.dorvinia.cylavik.sdk.webview.LWebView
import com.dorvinia.cylavik.sdk.webview.LWebViewClient
import org.json.JSONObject

@Suppress("SetJavaScriptEnabled", "WebViewClientOnReceivedSslError")
class SoofunGameView : LWebView {
    companion object {
        /**
         * Matches a "Seal/" token up to the next whitespace, so updateUserAgent can replace an
         * existing version instead of appending a second one.
         */
        private val SEAL_VERSION_REGEX = Regex("Seal/\\S+")
    }
    /**
     * Set by load and cleared by destroy. getConfig serializes whatever it holds when the page
     * asks, so a request before load or after destroy gets the toJsonOrEmpty result for null.
     */
    private var gameConfig: GameConfigData? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun destroy() {
        MethodTracer.i(97802)
        // The parent is destroyed first. Then the bridge name is removed and the config is
        // dropped, so a late getConfig sees no config.
        super.destroy()
        removeJavascriptInterface("NativeBridge")
        gameConfig = null
        MethodTracer.o(97802)
    }

    fun updateUserAgent(version: String) {
        MethodTracer.i(97801)
        val ua = settings.getUserAgentString()
        if (ua != null) {
            val sealVersion = "Seal/$version"
            // With a user agent ending in "Seal/1.0" and version "2.0", every Seal/ token becomes
            // "Seal/2.0". With no token, " Seal/2.0" is appended to the trimmed agent, so repeated
            // calls never stack versions.
            settings.setUserAgentString(if (ua.contains(SEAL_VERSION_REGEX)) {
                ua.replace(SEAL_VERSION_REGEX, sealVersion)
            } else {
                "${ua.trim()} $sealVersion".trim()
            })
        }
        // Logs the resulting agent even when the original was null and nothing was changed.
        logE("SoofunMod", "settings.userAgentString = ${settings.getUserAgentString()}")
        MethodTracer.o(97801)
    }

    /**
     * Wraps the parent call so an exception thrown by it is reported as
     * EVENT_SEAL_GAME_WEB_CALL_JS_FAILED, with the script text, instead of propagating. The
     * callback runs only when the parent delivers a result.
     */
    fun evaluateJavascript(javascript: String, callback: (String) -> Unit) {
        MethodTracer.i(97799)
        runCatching {
            super.evaluateJavascript(javascript) { callback(it) }
        }.onFailure {
            SealRdsUtils.report("EVENT_SEAL_GAME_WEB_CALL_JS_FAILED") {
                SealRdsUtils.appendErrorInfo(this, "js调用问题", 410003, "执行Js方法报错_$javascript")
            }
        }
        MethodTracer.o(97799)
    }

    /**
     * 给页面派发动作时间
     */
    fun doActionUpdateJsCall(params: String) {
        MethodTracer.i(97796)
        // params is spliced in unquoted, so it must already be a valid JS expression: {"a":1}
        // yields javascript:gameActionUpdate({"a":1}).
        evaluateJavascript(String.format("javascript:%s(%s)", "gameActionUpdate", params)) {
            logI("SoofunMod", it)
        }
        MethodTracer.o(97796)
    }

    /**
     * 按键音控制
     */
    fun doSoundUpdateJsCall(params: String) {
        MethodTracer.i(97797)
        // Same call shape as doActionUpdateJsCall, aimed at the page's soundUpdate function; the
        // result is only logged.
        evaluateJavascript(String.format("javascript:%s(%s)", "soundUpdate", params)) {
            logI("SoofunMod", it)
        }
        MethodTracer.o(97797)
    }

    /**
     * 钱包余额
     */
    fun doWalletUpdateJsCall(params: String) {
        MethodTracer.i(97798)
        // Same call shape again, aimed at walletUpdate; params must be a JS expression.
        evaluateJavascript(String.format("javascript:%s(%s)", "walletUpdate", params)) {
            logI("SoofunMod", it)
        }
        MethodTracer.o(97798)
    }

    fun reportLoadError(errorCode: Int, description: String?) {
        MethodTracer.i(97795)
        // The listed negative codes get fixed Chinese messages: secure connection failed,
        // connection failed, and domain resolution failed. Any other code, including HTTP statuses
        // from onReceivedHttpError, falls back to the description or a generic load-failed text.
        // For example, 404 with reason "Not Found" posts "Not Found".
        val msg = when (errorCode) {
            -11 -> "安全连接失败"
            -8, -6 -> "连接失败，请检查网络后重试"
            -2 -> "域名解析失败，请检查网络"
            else -> description ?: "页面加载失败"
        }
        SoofunGameSDK.postGameMessage(
            -103,
            msg,
        )
        MethodTracer.o(97795)
    }

    @SuppressLint("AddJavascriptInterface")
    override fun initView(context: Context) {
        MethodTracer.i(97794)
        super.initView(context)
        setBackgroundColor(Color.TRANSPARENT)
        // Enables JS, DOM storage and database storage, and allows media playback without a user
        // gesture, as the game page needs.
        settings.apply {
            setSaveFormData(true)
            setAllowContentAccess(true)
            setJavaScriptEnabled(true)
            setCacheMode(1)
            setDomStorageEnabled(true)
            setDatabaseEnabled(true)
            setAppCachePath(context.filesDir.absolutePath)
            setSupportZoom(true)
            setUseWideViewPort(true)
                setMediaPlaybackRequiresUserGesture(false)
            setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }
        webViewClient = object : LWebViewClient() {
            // Tracks the page being loaded. The legacy onReceivedError uses this to report only
            // failures of the current URL that occur before it finishes.
            private var pageFinished = false
            private var currentUrl = ""

            override fun onPageFinished(view: LWebView, url: String) {
                MethodTracer.i(97772)
                pageFinished = true
                MethodTracer.o(97772)
            }

            override fun onPageStarted(view: LWebView, url: String, favicon: Bitmap?) {
                MethodTracer.i(97771)
                pageFinished = false
                currentUrl = url
                MethodTracer.o(97771)
            }

            override fun onReceivedError(
                view: LWebView,
                request: LWebResourceRequest,
                error: LWebResourceError
            ) {
                MethodTracer.i(97773)
                super.onReceivedError(view, request, error)
                // Only main-frame failures are reported; failed subresources are ignored.
                if (request.isForMainFrame) {
                    reportLoadError(error.errorCode, error.description?.toString())
                }
                MethodTracer.o(97773)
            }

            override fun onReceivedHttpError(
                view: LWebView,
                request: LWebResourceRequest,
                errorResponse: LWebResourceResponse
            ) {
                MethodTracer.i(97775)
                super.onReceivedHttpError(view, request, errorResponse)
                if (request.isForMainFrame) {
                    // The HTTP status is passed as errorCode, so it always lands in
                    // reportLoadError's else branch.
                    reportLoadError(errorResponse.statusCode, errorResponse.reasonPhrase)
                }
                MethodTracer.o(97775)
            }

            override fun onReceivedSslError(
                view: LWebView,
                handler: LSslErrorHandler?,
                error: LSslError?
            ) {
                MethodTracer.i(97776)
                super.onReceivedSslError(view, handler, error)
                // primaryError codes 0 to 4 each map to a certificate message: not yet valid,
                // expired, host mismatch, untrusted, or invalid date. A null error or any other
                // code gives the generic invalid-certificate text. The message is only logged, not
                // posted to the SDK.
                val msg = when (error?.primaryError) {
                    3 -> "证书不受信任"
                    1 -> "证书已过期"
                    4 -> "证书日期无效"
                    2 -> "证书域名不匹配"
                    0 -> "证书尚未生效"
                    else -> "证书无效"
                }
                logE("SoofunMod", "onReceivedSslError msg=$msg")
                MethodTracer.o(97776)
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(
                view: LWebView,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                MethodTracer.i(97774)
                super.onReceivedError(view, errorCode, description, failingUrl)
                // A failure counts only if its URL is the one onPageStarted recorded and
                // onPageFinished has not yet run.
                if (!pageFinished && failingUrl == currentUrl) {
                    reportLoadError(errorCode, description)
                }
                MethodTracer.o(97774)
            }
        }
        // Registered after JS is enabled; the page reaches InnerJSBridge methods as
        // NativeBridge.<name>.
        addJavascriptInterface(InnerJSBridge(), "NativeBridge")
        MethodTracer.o(97794)
    }

    fun load(config: GameConfigData, gameURL: String) {
        MethodTracer.i(97800)
        // The config is stored before loading, so a getConfig call during page startup already
        // sees it.
        gameConfig = config
        loadUrl(gameURL)
        MethodTracer.o(97800)
    }

    @Suppress("Unused")
    private inner class InnerJSBridge {

        @JavascriptInterface
        fun gameLoaded(params: String?) {
            MethodTracer.i(97503)
            // Registers this view with the SDK before posting -100, so SDK handlers for that
            // message can reach the view.
            post {
                SoofunGameSDK.run {
                    setGameView(this@SoofunGameView)
                    postGameMessage(
                        -100,
                        params
                    )
                }
            }
            MethodTracer.o(97503)
        }

        @JavascriptInterface
        fun gameRecharge(params: String?) {
            MethodTracer.i(97502)
            // Forwards the raw params with code -102; nothing is parsed here.
            SoofunGameSDK.postGameMessage(
                -102,
                params
            )
            MethodTracer.o(97502)
        }

        @JavascriptInterface
        fun destroy(params: String?) {
            MethodTracer.i(97501)
            SoofunGameSDK.postGameMessage(
                -101,
                params
            )
            MethodTracer.o(97501)
        }

        @JavascriptInterface
        fun getConfig(params: String?) {
            MethodTracer.i(97500)
            val config = gameConfig.toJsonOrEmpty()
            params?.let {
                runCatching {
                    // Expects params such as {"jsCallback":"onConfig"}, which leads to
                    // onConfig(<config JSON>) running on the view's thread. Malformed JSON is
                    // swallowed by runCatching, and an empty name skips the callback. The result
                    // is logged with params as the tag.
                    val jsCallback = JSONObject(it).optString("jsCallback")
                    if (jsCallback.isNullOrEmpty()) return@let
                    post {
                        evaluateJavascript("$jsCallback($config)") { res ->
                            logI(it, res)
                        }
                    }
                }
            }
            // Runs whether or not a callback was found, recording both the request and the config
            // sent.
            SealRdsUtils.report("getConfig", "params:$params, config:$config")
            MethodTracer.o(97500)
        }

        @JavascriptInterface
        fun sendGameAction(params: String?) {
            MethodTracer.i(97504)
            // Null params are ignored, and the trace is closed before the early return.
            if (params == null) {
                MethodTracer.o(97504)
                return
            }
            // Parsing and dispatch of the action string happen inside SoofunGameSDK.
            SoofunGameSDK.parseAction(params)
            MethodTracer.o(97504)
        }
    }
}

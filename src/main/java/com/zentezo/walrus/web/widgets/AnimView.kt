/*
 * A web view for animation pages that, after each page load, runs a bridge script read from the
 * app's assets and then calls an overridable hook. Construction configures settings on whichever
 * engine view getWebView returns, reads the script into a process-wide soft cache, and installs a
 * chrome client and a navigation client. Navigations whose URI scheme equals LIZHI_SCHEME are
 * passed to WalrusJSBridge instead of being loaded, with this view acting as both the web view and
 * the LoadJavaScript target. mIsInjectJs is reset in onPageStarted and checked in onPageFinished.
 * The hook runs from the evaluation callback or from a 500 ms fallback posted to the main handler.
 */
package com.zentezo.walrus.web.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.URLUtil
import android.webkit.WebView
import com.zentezo.component.basetool.common.ApplicationUtils
import com.zentezo.component.basetool.common.TextUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.config.WalrusAnimConfig
import com.zentezo.walrus.common.utils.IOUtils
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.web.jsbridge.LoadJavaScript
import com.zentezo.walrus.web.jsbridge.WalrusJSBridge
import com.zentezo.walrus.web.log.WalrusWebLog
import com.tencent.smtt.sdk.ValueCallback
import com.dorvinia.cylavik.sdk.webview.LConsoleMessage
import com.dorvinia.cylavik.sdk.webview.LJsPromptResult
import com.dorvinia.cylavik.sdk.webview.LSslError
import com.dorvinia.cylavik.sdk.webview.LSslErrorHandler
import com.dorvinia.cylavik.sdk.webview.LWebChromeClient
import com.dorvinia.cylavik.sdk.webview.LWebResourceRequest
import com.dorvinia.cylavik.sdk.webview.LWebSettings
import com.dorvinia.cylavik.sdk.webview.LWebView
import com.dorvinia.cylavik.sdk.webview.LWebViewClient
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference
import java.net.URI
import java.util.Date

@Suppress("LongLineComment", "MaxLineLength", "TooManyFunctions")
open class AnimView : LWebView, LoadJavaScript {

    /**
     * Kept as a field so the evaluation callback in onPageFinished can remove this exact instance
     * from the main handler before it fires.
     */
    protected var mLoadJavascriptRunnable = Runnable { MethodTracer.i(60629)
        this@AnimView.loadJavascriptCallBack()
        MethodTracer.o(60629) }
    /**
     * While true, onPageFinished skips injection. onPageStarted sets it back to false for every
     * URL whose scheme is not LIZHI_SCHEME, so each ordinary page gets the script again.
     */
    var mIsInjectJs = false
    /**
     * Copy taken once in init. onPageFinished uses this copy, so if the shared soft cache is
     * cleared later, this instance still holds the text it read.
     */
    private var mLizhiJs: String? = null
    private val TAG = "AnimView"

    /**
     * Returns the cached text while the soft reference still holds a non-empty string. Otherwise
     * it reads js/walrusjs.js from assets, prefixes "javascript:" and stores the result in the
     * shared cache. If the read throws, nothing is cached and the current value of js is returned,
     * so the next access tries again.
     */
    private val lizhiJs: String?
        get() {
            MethodTracer.i(60626)
            var js: String? = mLizhiJsCache?.get()

            if (TextUtils.isNullOrEmpty(js)) {
                var inputStream: InputStream? = null
                try {
                    inputStream = context.getAssets().open("js/walrusjs.js")
                    // The prefix is stored as part of the cached string, so every reader gets the
                    // same prefixed text.
                    js = "javascript:" + IOUtils.readString(inputStream)
                    mLizhiJsCache = SoftReference(js)
                } catch (e: Exception) {
                    WalrusWebLog.e(TAG, e)

                } catch (e: OutOfMemoryError) {
                    if (inputStream != null) {
                        try {
                            inputStream?.reset()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                } finally {
                    // Runs on success and on both caught failures, so the asset stream is closed
                    // whichever way the read ends.
                    if (inputStream != null) {
                        try {
                            inputStream?.close()
                        } catch (e: IOException) {
                            WalrusWebLog.e(TAG, e)
                        }

                    }

                }
            }
            MethodTracer.o(60626)
            return js
        }

    /**
     * Both shorter constructors chain to the three-argument one, so init runs once per instance
     * whichever constructor is used.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        MethodTracer.i(60625)
        try {
            // File and content access are enabled only on the two concrete engine types checked
            // here. Any other type returned by getWebView skips this block.
            if (getWebView() is WebView) {
                val settings = (getWebView() as? WebView)?.settings
                if (settings != null) {
                    WalrusLog.i(this, "(webView as? WebView)?.settings")
                    settings.setAllowFileAccess(true)
                    settings.setAllowContentAccess(true)
                }
            } else if (getWebView() is com.tencent.smtt.sdk.WebView) {
                val settings = (getWebView() as? com.tencent.smtt.sdk.WebView)?.settings
                if (settings != null) {
                    WalrusLog.i(this, "webView as? com.tencent.smtt.sdk.WebView)?.settings")
                    settings.setAllowFileAccess(true)
                    settings.setAllowContentAccess(true)
                }
            }

            // The wrapper's own settings object, which is configured no matter which engine sits
            // underneath.
            val settings = settings
            settings.run {
                setSaveFormData(true)
                setSavePassword(true)
                setBlockNetworkImage(false)
                setLayoutAlgorithm(LWebSettings.LayoutAlgorithm.NARROW_COLUMNS)
                setSupportZoom(false)
                setDisplayZoomControls(false)
                setUseWideViewPort(true)
                setDomStorageEnabled(true)
                setDatabaseEnabled(true)
                // Logged at error level, although it only reports the applied configuration.
                WalrusWebLog.e(WalrusWebLog.webViewTag, "LiveAnimWebView WebView load config >> $this")
            }
            setHorizontalScrollBarEnabled(false)
            setVerticalScrollBarEnabled(false)
            // Replaces the whole user agent string with WalrusAnimConfig.animSource rather than
            // appending to it.
            settings.setUserAgentString(WalrusAnimConfig.animSource)
        } catch (e: Exception) {
            // Any exception above skips the remaining settings calls, but init still goes on to
            // set the background and install both clients below.
            WalrusWebLog.e(WalrusWebLog.webViewTag, "LiveAnimWebView WebView load config fail : e=${e.message}")
        }


        setBackgroundColor(getResources().getColor(android.R.color.transparent))
        // Reads the script at construction time, on the thread that builds the view, so
        // onPageFinished has the text ready.
        mLizhiJs = lizhiJs
        removeJavascriptInterface("searchBoxJavaBridge_")
        // Apart from trace calls, each override only defers to the default behaviour.
        setWebChromeClient(object : LWebChromeClient() {
            override fun onProgressChanged(view: LWebView, newProgress: Int) {
                MethodTracer.i(60322)
                if (newProgress == 100 && !mIsInjectJs) {
                }
                MethodTracer.o(60322)
            }

            override fun onReceivedTitle(view: LWebView, title: String) {
                MethodTracer.i(60320)
                super.onReceivedTitle(view, title)
                MethodTracer.o(60320)
            }

            override fun onJsPrompt(view: LWebView, url: String, message: String, defaultValue: String, result: LJsPromptResult): Boolean {
                MethodTracer.i(60325)
                val onJsPrompt = super.onJsPrompt(view, url, message, defaultValue, result)
                MethodTracer.o(60325)
                return onJsPrompt
            }

            override fun onConsoleMessage(consoleMessage: LConsoleMessage): Boolean {
                MethodTracer.i(60323)
                val onConsoleMessage = super.onConsoleMessage(consoleMessage)
                MethodTracer.o(60323)
                return onConsoleMessage
            }
        })
        setWebViewClient(object : LWebViewClient() {
            override fun shouldOverrideUrlLoading(view: LWebView, url: String): Boolean {

                MethodTracer.i(60510)
                WalrusWebLog.e(WalrusWebLog.webViewTag, "LiveAnimWebView shouldOverrideUrlLoading 1 url=$url")
                val hitTestResult = view.hitTestResult
                try {
                    // URI.create throws on malformed input, and the catch below logs it and falls
                    // through to the later checks. A null scheme becomes "", so it never matches.
                    if ((URI.create(url).scheme ?: "") == LIZHI_SCHEME) {

                        WalrusWebLog.e(WalrusWebLog.webViewTag, "LiveAnimWebView LizhiJSBridge.handleJsRequest url=$url")
                        // If the view was built with a context that is not an Activity, this cast
                        // throws. The catch then logs it and the URL goes on to the checks below.
                        WalrusJSBridge.handleJsRequest(context as Activity, this@AnimView, this@AnimView, url)
                        MethodTracer.o(60510)
                        return true
                    }
                } catch (e: Exception) {
                    WalrusWebLog.e(WalrusWebLog.webViewTag, "LiveAnimWebView occur exception : e=${e.message}")
                }

                if (URLUtil.isFileUrl(url)) {
                    MethodTracer.o(60510)
                    return false
                } else if (hitTestResult == null || hitTestResult.type == hitTestResult.resolveType()) {
                    MethodTracer.o(60510)
                    return false
                } else if (URLUtil.isValidUrl(url)) {
                    view.loadUrl(url)
                    WalrusWebLog.e(WalrusWebLog.webViewTag, "LiveAnimWebView loadUrl url=$url")
                    MethodTracer.o(60510)
                    return true
                } else {
                    MethodTracer.o(60510)
                    return false
                }
            }

            // The request-based overload delegates to the string version. A missing URL becomes
            // "", which fails the bridge, file and valid-URL checks.
            override fun shouldOverrideUrlLoading(view: LWebView, request: LWebResourceRequest): Boolean {
                MethodTracer.i(60514)
                WalrusWebLog.e(WalrusWebLog.webViewTag, "LiveAnimWebView shouldOverrideUrlLoading 2")
                val shouldOverrideUrlLoading = shouldOverrideUrlLoading(view, request.urlString
                        ?: "")
                MethodTracer.o(60514)
                return shouldOverrideUrlLoading
            }

            override fun onPageStarted(view: LWebView, url: String, favicon: Bitmap?) {
                MethodTracer.i(60517)
                try {
                    // The flag is kept for bridge-scheme URLs, so a bridge navigation does not
                    // mark the page for another injection.
                    if ((URI.create(url).scheme ?: "") != LIZHI_SCHEME) {
                        mIsInjectJs = false
                    }
                    WalrusWebLog.e(WalrusWebLog.webViewTag, "LiveAnimWebView JSBridge onPageStarted mIsInjectJs = $mIsInjectJs, url = $url")
                } catch (e: Exception) {
                    WalrusWebLog.e(WalrusWebLog.webViewTag, "LiveAnimWebView occur exception : e=${e.message}")
                }
                MethodTracer.o(60517)
            }

            override fun onReceivedError(view: LWebView, errorCode: Int, description: String?, failingUrl: String?) {
                MethodTracer.i(60521)
                super.onReceivedError(view, errorCode, description, failingUrl)
                WalrusWebLog.e(WalrusWebLog.webViewTag, "LiveAnimWebView onReceivedError errorCode=$errorCode, description=$description, failingUrl=$failingUrl")
                MethodTracer.o(60521)
            }

            override fun onPageFinished(view: LWebView, url: String) {
                MethodTracer.i(60520)
                WalrusWebLog.i(WalrusWebLog.webViewTag, "LiveAnimWebView WebView finish request url : $url")
                try {
                    // Injection needs three things: the flag is false, the finished URL is not a
                    // bridge URL, and the script read in init is not empty.
                    if (!mIsInjectJs) {
                        if ((URI.create(url).scheme ?: "") != LIZHI_SCHEME) {
                            if (!TextUtils.isEmpty(mLizhiJs)) {
                                isLoadJavascript = true
                                // The callback cancels the pending fallback runnable before
                                // calling the hook, so the timer does not fire afterwards.
                                loadJavaScriptString(mLizhiJs) {
                                    MethodTracer.i(60527)
                                    WalrusWebLog.i(WalrusWebLog.webViewTag, "LiveAnimWebView WebView finish onReceiveValue : $it")
                                    ApplicationUtils.mainHandler.removeCallbacks(mLoadJavascriptRunnable)
                                    loadJavascriptCallBack()
                                    MethodTracer.o(60527)
                                }
                                // Posted after evaluation starts. If no callback has arrived
                                // within 500 ms, the runnable calls loadJavascriptCallBack.
                                ApplicationUtils.mainHandler.postDelayed(mLoadJavascriptRunnable, 500L)
                            }
                        }
                    }
                } catch (e: Exception) {
                    WalrusWebLog.e(TAG, e)
                }

                MethodTracer.o(60520)
            }

            override fun onReceivedSslError(view: LWebView, handler: LSslErrorHandler?, error: LSslError?) {
                MethodTracer.i(60526)
                // The certificate validity dates are only logged next to the current time.
                val before = error?.certificate?.validNotBeforeDate
                val after = error?.certificate?.validNotAfterDate
                if (before != null && after != null) {
                    val now = Date()
                    WalrusWebLog.e(WalrusWebLog.webViewTag, "LiveAnimWebView WebView onReceivedSslError before = $before,\n after = $after, \n now = $now")
                }
                // Every SSL error cancels the load, whatever the dates show.
                handler?.cancel()
                MethodTracer.o(60526)
            }
        })
        MethodTracer.o(60625)

    }

    /** Called once the bridge script is in the page (or after 500 ms without its answer). */
    open fun loadJavascriptCallBack() {
    }

    /**
     * A null script becomes "" before evaluateJavascript is called. The callback, which may be
     * null, receives the evaluation result.
     */
    override fun loadJavaScriptString(javascript: String?, callback: ValueCallback<String>?) {
        MethodTracer.i(60627)
        evaluateJavascript(javascript
                ?: "", callback)
        MethodTracer.o(60627)
    }

    /**
     * Same as the two-argument form with no callback, so the result of the evaluation is
     * discarded.
     */
    override fun loadJavaScriptString(javascript: String?) {

        MethodTracer.i(60628)
        loadJavaScriptString(javascript, null)
        MethodTracer.o(60628)
    }

    companion object {
        private const val LIZHI_SCHEME = "lizhi"

        /**
         * Shared by all instances in the process. Once the garbage collector clears the soft
         * reference, the next lizhiJs access reads the asset again.
         */
        private var mLizhiJsCache: SoftReference<String>? = null
    }
}

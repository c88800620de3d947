/*
 * Wraps another web view client, forwarding its callbacks to it and adding load timing, status and
 * error reporting through a WebViewPerfProcessor. onPageStarted records the start time, page URL
 * and engine type and resets the status to 200, and responses intercepted for that URL update the
 * status. onPageFinished computes the load duration, then reads the page's Performance API through
 * JavaScript and reports the navigation timing and each resource entry under one shared metrics
 * id. Error callbacks delegate first, then report navigation or resource failures. Each page start
 * overwrites this per-instance state.
 */
package com.zentezo.component.tekiapm.webview

import android.graphics.Bitmap
import android.os.SystemClock
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.webview.WebViewPerfProcessor.ErrorInfo
import com.zentezo.component.tekiapm.webview.WebViewPerfProcessor.PerfInfo
import com.dorvinia.cylavik.sdk.webview.LSslError
import com.dorvinia.cylavik.sdk.webview.LSslErrorHandler
import com.dorvinia.cylavik.sdk.webview.LWebResourceError
import com.dorvinia.cylavik.sdk.webview.LWebResourceRequest
import com.dorvinia.cylavik.sdk.webview.LWebResourceResponse
import com.dorvinia.cylavik.sdk.webview.LWebView
import com.dorvinia.cylavik.sdk.webview.LWebViewClient
import org.json.JSONArray
import org.json.JSONObject

class WebClientProxy(private val original: LWebViewClient) : LWebViewClient() {

    val TAG = "WebClientProxy"

    var isX5WebView = false
    private var startTime: Long = 0L
    private var loadFinishedTime: Long = 0L
    /**
     * Stays 200 unless the wrapped client intercepts the main page request and returns a response.
     */
    var lastStatusCode: Int = 200
    private var pageUrl: String = ""
    val webViewPerfProcessor = WebViewPerfProcessor()

    private fun reportErr(isPage: Boolean, url: String, status: Int, err: String) {
        val type = if (isPage) { "navigation" } else { "resource" }
        webViewPerfProcessor.processErrorAndReport(ErrorInfo(type, url, status, isX5WebView, err))
    }

    private fun reportPerf(view: LWebView, url: String) {
        // Copied to a local so the asynchronous callback reports this finish's duration even if a
        // later finish overwrites the field.
        var loadFinishedTime = this.loadFinishedTime
        // Hex id shared by the navigation report and every resource report of this load, so they
        // can be joined.
        val metricsId = (url.hashCode() + System.nanoTime()).toString(16)
        // 收集导航性能开销值
        view.evaluateJavascript("javascript:JSON.stringify(window.performance.timing);") {
            // The callback gets a JSON string literal: e.g. "{\"a\":1}" becomes "{"a":1}" after
            // unescaping, and the substring drops the outer quotes, leaving {"a":1}; parse errors
            // are only logged.
            val s = it.replace("\\\"", "\"")
            try {
                val json = JSONObject(s.substring(1, s.lastIndexOf('"')))
                webViewPerfProcessor.processAndReport(json, PerfInfo(true, "navigation", url, metricsId, lastStatusCode, isX5WebView, loadFinishedTime))
            } catch (e: Exception) {
                ApmLog.e(TAG, "parse timing error!", e)
            }
        }
        // 收集资源性能开销值
        view.evaluateJavascript("javascript:JSON.stringify(window.performance.getEntriesByType('resource'));") {
            val s = it.replace("\\\"", "\"")
            try {
                val array = JSONArray(s.substring(1, s.lastIndexOf('"')))
                for (i in 0 until array.length()) {
                    // The id is put into each entry because its PerfInfo carries no URL or status.
                    val json = array.getJSONObject(i).apply { put("metricsId", metricsId) }
                    webViewPerfProcessor.processAndReport(json, PerfInfo(false, null, null, metricsId, null, isX5WebView, null))
                }
            } catch (e: Exception) {
                ApmLog.e(TAG, "parse getEntries error!", e)
            }
        }
    }

    override fun onPageFinished(view: LWebView, url: String) {
        // Measured before delegating, so time spent in the wrapped client's callback is not
        // counted.
        loadFinishedTime = SystemClock.elapsedRealtime() - startTime
        original.onPageFinished(view, url)
        reportPerf(view, url)
    }

    override fun onPageStarted(view: LWebView, url: String, favicon: Bitmap?) {
        startTime = SystemClock.elapsedRealtime()
        isX5WebView = view.isX5WebView()
        lastStatusCode = 200
        pageUrl = url
        original.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: LWebView, errorCode: Int, description: String?, failingUrl: String?) {
        original.onReceivedError(view, errorCode, description, failingUrl)
        // This callback has no frame flag, so it is reported as a navigation error, and only when
        // a failing URL is given.
        failingUrl?.let { reportErr(true, it, errorCode, description ?: "") }
    }

    override fun onReceivedHttpError(view: LWebView, request: LWebResourceRequest, errorResponse: LWebResourceResponse) {
        original.onReceivedHttpError(view, request, errorResponse)
        reportErr(request.isForMainFrame, request.urlString ?: "", errorResponse.statusCode, errorResponse.toString())
    }

    override fun onReceivedSslError(view: LWebView, handler: LSslErrorHandler?, error: LSslError?) {
        original.onReceivedSslError(view, handler, error)
        // Reported only when both the error and its URL are non-null.
        error?.let { err -> err.url?.let { reportErr(true, it, err.primaryError, err.toString()) } }
    }

    override fun shouldInterceptRequest(view: LWebView, url: String): LWebResourceResponse? {
        // A null from the wrapped client is returned as is and leaves the status unchanged.
        val response = original.shouldInterceptRequest(view, url) ?: return null
        // The blank check keeps an empty pageUrl, as before any page start, from matching an empty
        // URL.
        if (url == pageUrl && pageUrl.isNotBlank()) {
            lastStatusCode = response.statusCode
        }
        return response
    }

    override fun shouldOverrideUrlLoading(view: LWebView, url: String): Boolean {
        return original.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(view: LWebView, request: LWebResourceRequest): Boolean {
        return original.shouldOverrideUrlLoading(view, request)
    }

    override fun onReceivedError(view: LWebView, request: LWebResourceRequest, error: LWebResourceError) {
        original.onReceivedError(view, request, error)
        reportErr(request.isForMainFrame, request.urlString ?: "", error.errorCode, error.toString())
    }

    override fun shouldInterceptRequest(view: LWebView, request: LWebResourceRequest): LWebResourceResponse? {
        val response = original.shouldInterceptRequest(view, request) ?: return null
        if (request.urlString == pageUrl && pageUrl.isNotBlank()) {
            lastStatusCode = response.statusCode
        }
        return response
    }


}

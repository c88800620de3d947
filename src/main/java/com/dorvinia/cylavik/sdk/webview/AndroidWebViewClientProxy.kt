/*
 * Adapts Android's WebViewClient callbacks to an LWebViewClient: each callback wraps the platform
 * request, response, error or detail objects in small adapter classes, logs the event, and hands
 * them to the client along with the LWebView given at construction rather than the platform view.
 * Boolean results from the client go straight back to WebView. For resource interception the
 * client is asked first, and only if it returns null is the interceptor from InterceptorProvider
 * tried. A response from that interceptor is served as a native resource and reported to
 * WebViewEventReporter on the view's own thread. Responses are converted both ways between
 * LWebResourceResponse and WebResourceResponse.
 */
package com.dorvinia.cylavik.sdk.webview

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dorvinia.cylavik.sdk.webview.interfaces.InterceptorProvider
import com.dorvinia.cylavik.sdk.webview.interfaces.LInterceptor
import com.dorvinia.cylavik.sdk.webview.rds.WebViewEventReporter
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils

/**
 * The webView argument is what every client call receives; the platform WebView passed to each
 * callback is used only for posting tasks and reading its current URL.
 */
class AndroidWebViewClientProxy(webView: LWebView, client: LWebViewClient) : WebViewClient() {

    private val webView: LWebView
    private val interceptor: LInterceptor?
    private val client: LWebViewClient

    init {
        this.webView = webView
        this.client = client
        // Read once here, so later changes in InterceptorProvider are not seen by this instance; a
        // null interceptor means only the client can supply intercepted responses.
        interceptor = InterceptorProvider.interceptor
    }


    override fun onLoadResource(view: WebView?, url: String?) {
        client.onLoadResource(webView, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        LogUtils.logInfo("LWebView AWebViewClient onPageFinished url= $url")
        client.onPageFinished(webView, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        LogUtils.logInfo("LWebView AWebViewClient onPageStarted url = $url")
        client.onPageStarted(webView, url, favicon)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {

        LogUtils.logError("LWebView AWebViewClient onReceivedError description=$description, failUrl=$failingUrl")
        client.onReceivedError(webView, errorCode, description, failingUrl)
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, errorResponse: WebResourceResponse) {
        val lRequest = AndroidWebResourceRequest(request)
        // The error response is converted into the L form, and a missing reason phrase becomes
        // Unknown.
        val lResponse = toLWebResourceResponse(errorResponse)
        LogUtils.logError("LWebView AWebViewClient onReceivedHttpError request=$lRequest, Response=$lResponse")
        client.onReceivedHttpError(webView, lRequest, lResponse)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {

        val lError = AndroidSslError(error)
        LogUtils.logError("LWebView AWebViewClient onReceivedSslError error = $lError")
        // The handler may be null; the wrapper then ignores both proceed and cancel.
        client.onReceivedSslError(webView, AndroidSslErrorHandler(handler), lError)
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?): Boolean {

        val lDetail = AndroidRenderProcessGoneDetail(detail)
        // The client's Boolean is returned unchanged to WebView; the base client returns false.
        return client.onRenderProcessGone(webView, lDetail)
    }

    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        LogUtils.logDebug("LWebView AWebViewClient shouldInterceptRequest url=$url")
        // A client response takes priority, is served with its status code when that is nonzero,
        // and is never reported.
        var lResponse = client.shouldInterceptRequest(webView, url)
        if (null != lResponse) {
            return toWebResourceResponse(lResponse, false)
        }
        lResponse = interceptor?.intercept(url)
        return if (null != lResponse) {
            // WebView calls this method off the UI thread, so reading view.url is deferred to the
            // view's own thread through post.
            view.post { reportPageUrl(view, url) }
            // Example: the client returns null and the interceptor returns a response with status
            // 200; it is served with only mime type, encoding and stream, and a report is queued.
            toWebResourceResponse(lResponse, true)
        } else {
            null
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

        LogUtils.logDebug("LWebView AWebViewClient shouldOverrideUrlLoading url = $url")
        return client.shouldOverrideUrlLoading(webView, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        val lRequest = AndroidWebResourceRequest(request)
        LogUtils.logDebug("LWebView AWebViewClient shouldOverrideUrlLoading request = $lRequest")
        return client.shouldOverrideUrlLoading(webView, lRequest)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {

        val lRequest = AndroidWebResourceRequest(request)
        val lError = AndroidWebResourceError(error)
        LogUtils.logError("LWebView AWebViewClient onReceivedError request=$lRequest, error=$lError")
        client.onReceivedError(webView, lRequest, lError)
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val lRequest = AndroidWebResourceRequest(request)
        LogUtils.logDebug("LWebView AWebViewClient shouldInterceptRequest request = $lRequest")
        var lResponse = client.shouldInterceptRequest(webView, lRequest)
        if (null != lResponse) {
            return toWebResourceResponse(lResponse, false)
        }
        // Same order as the URL overload, with the interceptor keyed by the request's URL string.
        lResponse = interceptor?.intercept(request.url.toString())
        return if (null != lResponse) {
            view.post { reportRequestUrl(view, request) }
            toWebResourceResponse(lResponse, true)
        } else {
            null
        }
    }

    private fun reportPageUrl(view: WebView, url: String) {
        // Reports the page URL shown when the posted task runs, together with the intercepted
        // resource URL.
        WebViewEventReporter.reportRushLoadNative(view.url, url)
    }

    private fun reportRequestUrl(view: WebView, request: WebResourceRequest) {
        WebViewEventReporter.reportRushLoadNative(view.url, request.url.toString())
    }

    // Native resources and responses without a status code only carry mime type, encoding and data
    private fun toWebResourceResponse(lResponse: LWebResourceResponse, isNativeResource: Boolean) =
            if (!isNativeResource && lResponse.statusCode != 0) {
                // Example: statusCode 404 with a blank reason phrase is served as 404 with
                // Unknown, because WebResourceResponse rejects an empty reason phrase; statusCode
                // 0 falls through to the short constructor.
                WebResourceResponse(lResponse.mimeType, lResponse.encoding,
                        lResponse.statusCode, lResponse.reasonPhrase.takeUnless { it.isNullOrBlank() }
                        ?: "Unknown", lResponse.responseHeaders as Map<String, String>?, lResponse.inputStream)
            } else {

                WebResourceResponse(lResponse.mimeType, lResponse.encoding, lResponse.inputStream)
            }

    /**
     * Used for logging and forwarding HTTP errors; status code, headers and data stream are handed
     * to LWebResourceResponse exactly as WebView gave them.
     */
    private fun toLWebResourceResponse(response: WebResourceResponse): LWebResourceResponse {
        val lWebResourceResponse = LWebResourceResponse(
                response.mimeType, response.encoding,
                response.statusCode, response.reasonPhrase ?: "Unknown",
                response.responseHeaders, response.data
        )
        return lWebResourceResponse
    }

    class AndroidSslError(private val sslError: SslError?) : LSslError() {
        override val certificate: SslCertificate?
            get() = sslError?.certificate

        /**
         * A null SslError reports 0 here and null for the certificate and URL.
         */
        override val primaryError: Int
            get() = sslError?.primaryError ?: 0

        override val url: String?
            get() = sslError?.url
    }

    /**
     * Both actions do nothing when WebView supplied no handler.
     */
    class AndroidSslErrorHandler(private val handler: SslErrorHandler?) : LSslErrorHandler() {
        override fun proceed() {
            handler?.proceed()
        }

        override fun cancel() {
            handler?.cancel()
        }
    }

    class AndroidRenderProcessGoneDetail(private val detail: RenderProcessGoneDetail?) :
            LRenderProcessGoneDetail() {
        /**
         * didCrash and rendererPriorityAtExit exist from API 26, so older devices or a null detail
         * yield null.
         */
        override val didCrash: Boolean?
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                detail?.didCrash()
            } else {
                null
            }

        override val rendererPriorityAtExit: Int?
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                detail?.rendererPriorityAtExit()
            } else {
                null
            }
    }

    /**
     * With a null request every field is null except isForMainFrame, which is false.
     */
    class AndroidWebResourceRequest(private val request: WebResourceRequest?) : LWebResourceRequest() {
        override val url: Uri?
            get() = request?.url
        override val urlString: String?
            get() = request?.url?.toString()
        /**
         * Comparing with true maps a null request to false.
         */
        override val isForMainFrame: Boolean
            get() = request?.isForMainFrame == true
        override val method: String?
            get() = request?.method
    }

    class AndroidWebResourceError(private var error: WebResourceError?) : LWebResourceError() {
        /**
         * Error details need API 23; below that, or with a null error, the code is 0 and the
         * description null.
         */
        override val errorCode: Int
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                error?.errorCode ?: 0
            } else {
                0
            }

        override val description: CharSequence?
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                error?.description
            } else {
                null
            }
    }
}

/*
 * Adapts the X5 engine's WebViewClient callbacks to an LWebViewClient. Each override logs, wraps
 * the X5 arguments in the nested L-typed adapters, and forwards to client with the owning LWebView
 * in place of the X5 view. The adapter classes read their X5 object on each property access
 * instead of copying its values. Resource requests go to client first and only then to the
 * interceptor taken from InterceptorProvider. An interceptor hit is converted as a native resource
 * and is also reported to WebViewEventReporter through webViewMainHandler, while the companion
 * converts responses in both directions.
 */
package com.dorvinia.sdk.webview

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslCertificate

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebViewClient
import com.dorvinia.cylavik.sdk.webview.LSslError
import com.dorvinia.cylavik.sdk.webview.LSslErrorHandler
import com.dorvinia.cylavik.sdk.webview.LWebResourceError
import com.dorvinia.cylavik.sdk.webview.LWebResourceRequest
import com.dorvinia.cylavik.sdk.webview.LWebResourceResponse
import com.dorvinia.cylavik.sdk.webview.LWebView
import com.dorvinia.cylavik.sdk.webview.LWebViewClient
import com.dorvinia.cylavik.sdk.webview.interfaces.InterceptorProvider
import com.dorvinia.cylavik.sdk.webview.interfaces.LInterceptor
import com.dorvinia.cylavik.sdk.webview.rds.WebViewEventReporter
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import com.dorvinia.cylavik.sdk.webview.utils.webViewMainHandler

/**
 * X5浏览器WebViewClient代理类
 *
 * 该类作为X5内核WebViewClient的代理，负责将X5内核的回调转发给LWebViewClient处理，
 * 同时集成拦截器功能，支持请求拦截和资源替换。
 */
class X5WebViewClientProxy(
    private val webView: LWebView,
    private val client: LWebViewClient
) : WebViewClient() {

    /**
     * Each getter reads the wrapped request on every access; a null request yields null method and
     * URLs and isForMainFrame false, since null == true is false.
     */
    class X5WebResourceRequest(private val request: WebResourceRequest?) : LWebResourceRequest() {
        override val method: String? get() = request?.method

        override val url: Uri? get() = request?.url

        override val urlString: String? get() = request?.url?.toString()

        override val isForMainFrame: Boolean get() = request?.isForMainFrame == true
    }

    /**
     * A null error maps to code 0 and an empty description, so neither property returns null.
     */
    class X5WebResourceError(private val error: WebResourceError?) : LWebResourceError() {
        override val errorCode: Int get() = error?.errorCode ?: 0

        override val description: CharSequence get() = if (error == null) "" else error.description
    }

    /**
     * url is the errorUrl passed in, not taken from sslError; a missing sslError gives a null
     * certificate and primaryError 0.
     */
    class X5SslError(private val sslError: SslError?, private val errorUrl: String?) : LSslError() {
        override val certificate: SslCertificate? get() = sslError?.certificate

        override val primaryError: Int get() = sslError?.primaryError ?: 0

        override val url: String? get() = errorUrl
    }

    /**
     * Forwards the decision to the X5 handler; with a null handler both proceed and cancel do
     * nothing.
     */
    class X5SslErrorHandler(private val handler: SslErrorHandler?) : LSslErrorHandler() {
        override fun proceed() {
            handler?.proceed()
        }

        override fun cancel() {
            handler?.cancel()
        }
    }

    companion object {
        /**
         * 将X5 WebResourceResponse转换为LWebResourceResponse
         *
         * @param response X5 WebResourceResponse对象
         * @return LWebResourceResponse对象
         */
        fun fromX5Response(response: WebResourceResponse): LWebResourceResponse {
            // A null reason phrase is replaced by Unknown; the other fields are passed on
            // unchanged.
            return LWebResourceResponse(
                response.mimeType,
                response.encoding,
                response.statusCode,
                response.reasonPhrase ?: "Unknown",
                response.responseHeaders,
                response.data
            )
        }

        /**
         * 将LWebResourceResponse转换为X5 WebResourceResponse
         *
         * @param response LWebResourceResponse对象
         * @return X5 WebResourceResponse对象
         */
        fun toX5Response(
            response: LWebResourceResponse,
            isNativeResource: Boolean = false
        ): WebResourceResponse {
            // Two shapes are built: native interceptor results and any response with statusCode 0
            // use the three-argument constructor, which carries no status or headers. Any other
            // status, for example 404 with a null reason, uses the full form with reason Unknown
            // and the headers cast to a string map.
            return if (isNativeResource || response.statusCode == 0) {
                WebResourceResponse(
                    response.mimeType,
                    response.encoding,
                    response.inputStream
                )
            } else {
                WebResourceResponse(
                    response.mimeType,
                    response.encoding,
                    response.statusCode,
                    response.reasonPhrase ?: "Unknown",
                    response.responseHeaders as Map<String, String>?,
                    response.inputStream
                )
            }
        }
    }

    /**
     * Read once when the proxy is built, so a later change to InterceptorProvider does not reach
     * an existing proxy; null turns off the interceptor fallback.
     */
    private val interceptor: LInterceptor? = InterceptorProvider.interceptor

    /**
     * 页面开始加载时调用
     *
     * @param view X5 WebView实例
     * @param url 开始加载的URL
     * @param favicon 网站图标
     */
    override fun onPageStarted(view: com.tencent.smtt.sdk.WebView, url: String, favicon: Bitmap?) {
        LogUtils.logInfo("LWebView X5WebViewClient onPageStarted url=$url")
        // The X5 view argument is ignored; the LWebView given to the constructor is what the
        // client sees, here and in every forwarded callback.
        client.onPageStarted(webView, url, favicon)
    }

    /**
     * 页面加载完成时调用
     *
     * @param view X5 WebView实例
     * @param url 加载完成的URL
     */
    override fun onPageFinished(view: com.tencent.smtt.sdk.WebView, url: String) {
        LogUtils.logInfo("LWebView X5WebViewClient onPageFinished url=$url")
        client.onPageFinished(webView, url)
    }

    /**
     * 页面资源加载时调用
     *
     * @param view X5 WebView实例
     * @param url 加载的资源URL
     */
    override fun onLoadResource(view: com.tencent.smtt.sdk.WebView?, url: String?) {
        client.onLoadResource(webView, url)
    }

    /**
     * URL加载处理
     *
     * @param view X5 WebView实例
     * @param url 需要处理的URL
     * @return 如果为true则拦截请求，否则继续加载
     */
    override fun shouldOverrideUrlLoading(view: com.tencent.smtt.sdk.WebView, url: String): Boolean {
        LogUtils.logDebug("LWebView X5WebViewClient shouldOverrideUrlLoading url=$url")
        // Returns the client's decision unchanged; true makes the engine skip loading url.
        return client.shouldOverrideUrlLoading(webView, url)
    }

    /**
     * URL加载处理
     *
     * @param view X5 WebView实例
     * @param request 需要处理的请求
     * @return 如果为true则拦截请求，否则继续加载
     */
    override fun shouldOverrideUrlLoading(
        view: com.tencent.smtt.sdk.WebView,
        request: WebResourceRequest
    ): Boolean {
        LogUtils.logDebug("LWebView X5WebViewClient shouldOverrideUrlLoading request=$request")
        return client.shouldOverrideUrlLoading(webView, X5WebResourceRequest(request))
    }

    /**
     * 资源请求拦截
     *
     * @param view X5 WebView实例
     * @param url 请求的URL
     * @return 返回null继续加载，返回WebResourceResponse则作为响应返回
     */
    override fun shouldInterceptRequest(
        view: com.tencent.smtt.sdk.WebView,
        url: String
    ): WebResourceResponse? {
        LogUtils.logDebugTagged("LWebView X5WebViewClient shouldInterceptRequest url=%s", url)
        // The client gets the first chance; its response is converted without isNativeResource, so
        // its own statusCode picks the constructor in toX5Response.
        val response = client.shouldInterceptRequest(webView, url)
        if (response != null) {
            return response.let { toX5Response(it) }
        }
        // Reached only when the client returned null. An interceptor hit is reported and returned
        // as a native resource; a miss or an absent interceptor returns null, and the engine loads
        // url itself.
        val interceptedResponse = interceptor?.intercept(url)
        if (interceptedResponse != null) {
            // Reporting is posted to webViewMainHandler instead of running here, so view.url is
            // read when the handler runs, not at the moment of interception.
            webViewMainHandler.post { reportPageUrl(view, url) }
            return interceptedResponse.let { toX5Response(it, isNativeResource = true) }
        }
        return null
    }

    /**
     * 资源请求拦截
     *
     * 该方法会先交给LWebViewClient处理，
     * 如果LWebViewClient没有返回响应，再检查拦截器是否能处理该请求，
     * 如果拦截器返回了响应，则使用拦截器的响应。
     *
     * @param view X5 WebView实例
     * @param request 请求的资源
     * @return 返回null继续加载，返回WebResourceResponse则作为响应返回
     */
    override fun shouldInterceptRequest(
        view: com.tencent.smtt.sdk.WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val x5Request = X5WebResourceRequest(request)
        LogUtils.logDebug("LWebView X5WebViewClient shouldInterceptRequest request=$x5Request")
        val response = client.shouldInterceptRequest(webView, x5Request)
        if (response != null) {
            return response.let { toX5Response(it) }
        }
        // The interceptor only gets the URL string, without method or main-frame flag, so it
        // matches the same way as in the url overload.
        val interceptedResponse = interceptor?.intercept(request.url.toString())
        if (interceptedResponse != null) {
            // Same deferred reporting as the url overload, but the posted block keeps the whole
            // request and takes its URL when it runs.
            webViewMainHandler.post { reportRequest(view, request) }
            return interceptedResponse.let { toX5Response(it, isNativeResource = true) }
        }
        return null
    }

    /**
     * 接收资源错误
     *
     * @param view X5 WebView实例
     * @param errCode 错误代码
     * @param description 错误描述
     * @param failUrl 失败的URL
     */
    override fun onReceivedError(
        view: com.tencent.smtt.sdk.WebView,
        errCode: Int,
        description: String,
        failUrl: String
    ) {
        LogUtils.logError("LWebView X5WebViewClient onReceivedError description=$description, failUrl=$failUrl")
        client.onReceivedError(webView, errCode, description, failUrl)
    }

    /**
     * 接收资源错误
     *
     * @param view X5 WebView实例
     * @param request 出错的请求
     * @param error 错误信息
     */
    override fun onReceivedError(
        view: com.tencent.smtt.sdk.WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        val x5Request = X5WebResourceRequest(request)
        val x5Error = X5WebResourceError(error)
        LogUtils.logError("LWebView X5WebViewClient onReceivedError request=$x5Request, error=$x5Error")
        client.onReceivedError(webView, x5Request, x5Error)
    }

    /**
     * 接收HTTP错误
     *
     * @param view X5 WebView实例
     * @param request 出错的请求
     * @param errorResponse 错误响应
     */
    override fun onReceivedHttpError(
        view: com.tencent.smtt.sdk.WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        val x5Request = X5WebResourceRequest(request)
        // Converted once so that the log and client see the same LWebResourceResponse.
        val x5ErrorResponse = fromX5Response(errorResponse)

        LogUtils.logError("LWebView X5WebViewClient onReceivedHttpError request=$x5Request, Response=$x5ErrorResponse")
        client.onReceivedHttpError(
            webView,
            x5Request,
            x5ErrorResponse
        )
    }

    /**
     * 接收SSL错误
     *
     * @param view X5 WebView实例
     * @param handler SSL错误处理器
     * @param error SSL错误信息
     */
    override fun onReceivedSslError(
        view: com.tencent.smtt.sdk.WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        // The URL attached to the error is the X5 view's url at this moment, not one read from
        // error.
        val x5SslError = X5SslError(error, view.url)
        LogUtils.logError("LWebView X5WebViewClient onReceivedSslError error=$x5SslError")
        // Whether the load continues is left to client through the wrapped handler; this proxy
        // calls neither proceed nor cancel itself.
        client.onReceivedSslError(
            webView,
            X5SslErrorHandler(handler),
            x5SslError
        )
    }

    /**
     * Sends the view's page URL together with the intercepted request's URL; it is only called
     * from the block posted in shouldInterceptRequest.
     */
    private fun reportRequest(
        view: com.tencent.smtt.sdk.WebView,
        request: WebResourceRequest
    ) {
        WebViewEventReporter.reportRushLoadNative(view.url, request.url.toString())
    }

    private fun reportPageUrl(
        view: com.tencent.smtt.sdk.WebView,
        url: String
    ) {
        WebViewEventReporter.reportRushLoadNative(view.url, url)
    }
}

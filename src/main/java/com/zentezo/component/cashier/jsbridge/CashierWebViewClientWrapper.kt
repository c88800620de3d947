/*
 * Wraps a supplied WebViewClient, forwarding every overridden callback to it while adding cashier
 * behaviour around the calls. Both URL-loading callbacks first ask CashierUrlInterceptor whether
 * to consume the URL. Both request-interception callbacks prefer a resource from
 * ResourceInterceptor and report each request to the listener. The error callbacks report to
 * eventReporter with the type codes from the class doc and fire the onError hook. The page start
 * and finish hooks run before the wrapped client sees those events. Each callback brackets its
 * work with MethodTracer.i/o using a fixed id.
 */
package com.zentezo.component.cashier.jsbridge

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.zentezo.component.cashier.delegate.resource.ResourceInterceptor
import com.zentezo.component.cashier.interfaces.WebViewTraceEventListener
import com.zentezo.component.cashier.utils.logD
import com.zentezo.component.cashier.utils.logE
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Error types passed to [WebViewTraceEventListener.onError]:
 * 0 = resource error, 1 = http error, 2 = ssl error.
 */
class CashierWebViewClientWrapper(
    context: Context,
    webViewClient: WebViewClient,
    private val eventReporter: WebViewTraceEventListener
) : WebViewClient() {

    /**
     * Both page hooks are optional and run before the wrapped client's matching callback, so they
     * see the page first.
     */
    var onPageStartedAction: ((view: WebView?, url: String?) -> Unit)? = null
    var onPageFinishedAction: ((view: WebView?, url: String?) -> Unit)? = null
    /**
     * Fired for main-frame failures from the request-based onReceivedError and for every call of
     * the deprecated overload, but never for HTTP or SSL errors.
     */
    var onError: (() -> Unit)? = null

    /**
     * Swapping the wrapped client affects only callbacks that arrive after the assignment, and the
     * interceptor below is unaffected by the swap.
     */
    var webViewClient: WebViewClient = webViewClient
        set(value) {
            MethodTracer.i(73225)
            field = value
            MethodTracer.o(73225)
        }

    /**
     * Shares eventReporter with this wrapper, so scheme launch results and load errors reach the
     * same listener.
     */
    private val interceptor = CashierUrlInterceptor(context, eventReporter)

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        MethodTracer.i(73235)
        // The wrapped client is always notified first, before the hook and the report.
        webViewClient.onReceivedError(view, request, error)

        // 此回调中包括了 原始页面 加载失败和子资源（图片、css、js）加载失败的回调，仅原始页面失败时回调 onError
        if (request?.isForMainFrame == true) {
            onError?.invoke()
        }
        // Missing values fall back to an empty URL, error code -1, an empty description and a
        // non-main-frame flag; the type is 0 for a resource error.
        eventReporter.onError(
            request?.url?.toString() ?: "",
            error?.errorCode ?: -1,
            0,
            error?.description?.toString() ?: "",
            request?.isForMainFrame ?: false
        )
        MethodTracer.o(73235)
    }

    /**
     * Like the other callbacks that add nothing, this only forwards to the wrapped client inside
     * the tracer bracket.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        MethodTracer.i(73233)
        webViewClient.doUpdateVisitedHistory(view, url, isReload)
        MethodTracer.o(73233)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        MethodTracer.i(73234)
        webViewClient.onReceivedError(view, errorCode, description, failingUrl)

        // This overload carries no frame information, so it is treated as a main-frame failure:
        // onError always fires and the report marks it main frame.
        onError?.invoke()

        eventReporter.onError(
            failingUrl ?: "",
            errorCode,
            0,
            description ?: "",
            true
        )
        MethodTracer.o(73234)
    }

    override fun shouldInterceptRequest(view: WebView, url: String?): WebResourceResponse? {
        MethodTracer.i(73229)
        // A native resource wins, and the wrapped client is consulted only when
        // ResourceInterceptor returns null; a null URL is passed on as an empty string.
        val nativeResource = ResourceInterceptor.interceptor(view.context, url ?: "")
        val result = nativeResource ?: webViewClient.shouldInterceptRequest(view, url)

        logD("shouldInterceptRequest: $url, nativeResource: $nativeResource, result: $result")
        // WebView calls this for sub-resources as well as pages, so onNavigate receives every
        // requested URL, not only navigations.
        eventReporter?.onNavigate(url ?: "")
        MethodTracer.o(73229)
        return result
    }

    @RequiresApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        MethodTracer.i(73230)
        // Same lookup order as the String overload, with the URL taken from the request.
        val nativeResource = ResourceInterceptor.interceptor(view.context, request?.url?.toString() ?: "")
        val result = nativeResource ?: webViewClient.shouldInterceptRequest(view, request)

        logD("shouldInterceptRequest: ${request?.url}, nativeResource: $nativeResource, result: $result")
        eventReporter.onNavigate(request?.url?.toString() ?: "")
        MethodTracer.o(73230)
        return result
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        MethodTracer.i(73231)
        val result = webViewClient.shouldOverrideKeyEvent(view, event)
        MethodTracer.o(73231)
        return result
    }

    @RequiresApi(android.os.Build.VERSION_CODES.O_MR1)
    override fun onSafeBrowsingHit(
        view: WebView?,
        request: WebResourceRequest?,
        threatType: Int,
        callback: SafeBrowsingResponse?
    ) {
        MethodTracer.i(73232)
        webViewClient.onSafeBrowsingHit(view, request, threatType, callback)
        MethodTracer.o(73232)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        MethodTracer.i(73239)
        // The hook runs before the wrapped client; onPageFinished below keeps the same order.
        onPageStartedAction?.invoke(view, url)
        webViewClient.onPageStarted(view, url, favicon)
        MethodTracer.o(73239)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        MethodTracer.i(73241)
        // When the interceptor consumes the URL, the wrapped client is never asked, and true stops
        // WebView from loading it.
        if (interceptor.intercept(url)) {
            MethodTracer.o(73241)
            return true
        }
        logD("shouldOverrideUrlLoading = $url")
        val result = webViewClient.shouldOverrideUrlLoading(view, url)
        MethodTracer.o(73241)
        return result

    }

    @RequiresApi(android.os.Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        MethodTracer.i(73242)
        // A null request reaches the interceptor as a null URL, which returns false, so the
        // wrapped client decides.
        if (interceptor.intercept(request)) {
            MethodTracer.o(73242)
            return true
        }
        val result = webViewClient.shouldOverrideUrlLoading(view, request)
        MethodTracer.o(73242)
        return result
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        MethodTracer.i(73227)
        onPageFinishedAction?.invoke(view, url)

        webViewClient.onPageFinished(view, url)
        MethodTracer.o(73227)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        MethodTracer.i(73244)
        webViewClient.onPageCommitVisible(view, url)
        MethodTracer.o(73244)
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        MethodTracer.i(73245)
        webViewClient.onUnhandledKeyEvent(view, event)
        MethodTracer.o(73245)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        MethodTracer.i(73246)
        webViewClient.onReceivedClientCertRequest(view, request)
        MethodTracer.o(73246)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        MethodTracer.i(73236)
        // The wrapped client's answer is returned unchanged, so it alone decides whether the
        // renderer crash counts as handled.
        val result = webViewClient.onRenderProcessGone(view, detail)
        MethodTracer.o(73236)
        return result
    }

    @Suppress("DEPRECATION")
    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        MethodTracer.i(73247)
        webViewClient.onReceivedHttpAuthRequest(view, handler, host, realm)
        MethodTracer.o(73247)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        MethodTracer.i(73238)
        webViewClient.onReceivedHttpError(view, request, errorResponse)
        // HTTP errors are reported as type 1, with the status code as the error code (-1 if there
        // is no response) and the reason phrase as the description.
        eventReporter.onError(
            request?.url?.toString() ?: "",
            errorResponse?.statusCode ?: -1,
            1,
            errorResponse?.reasonPhrase ?: "",
            request?.isForMainFrame ?: false
        )
        MethodTracer.o(73238)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        MethodTracer.i(73249)
        // Whether to proceed or cancel is left entirely to the wrapped client's use of the
        // handler; the wrapper only reports.
        webViewClient.onReceivedSslError(view, handler, error)
        // An exception thrown while building or sending the type-2 report is logged and swallowed,
        // so MethodTracer.o still runs.
        try {
            eventReporter.onError(
                error?.url ?: "",
                error?.primaryError ?: -1,
                2,
                error?.toString() ?: "",
                true
            )
        } catch (e: Exception) {
            logE(e)
        }
        MethodTracer.o(73249)
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        MethodTracer.i(73253)
        webViewClient.onFormResubmission(view, dontResend, resend)
        MethodTracer.o(73253)
    }

    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        MethodTracer.i(73251)
        webViewClient.onTooManyRedirects(view, cancelMsg, continueMsg)
        MethodTracer.o(73251)
    }

    override fun onReceivedLoginRequest(
        view: WebView?,
        realm: String?,
        account: String?,
        args: String?
    ) {
        MethodTracer.i(73237)
        webViewClient.onReceivedLoginRequest(view, realm, account, args)
        MethodTracer.o(73237)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        MethodTracer.i(73254)
        webViewClient.onLoadResource(view, url)
        MethodTracer.o(73254)
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        MethodTracer.i(73240)
        webViewClient.onScaleChanged(view, oldScale, newScale)
        MethodTracer.o(73240)
    }
}

/*
 * Wraps another WebViewClient and passes each callback it overrides straight to that delegate,
 * with the same arguments. Each forward sits between a MethodTracer.i and MethodTracer.o call that
 * share a numeric id fixed per method. Callbacks that return a value keep the delegate's result in
 * a local, close the trace, then return that result unchanged. The wrapper makes no decisions of
 * its own: loading, errors, SSL, auth and key handling all follow whatever the wrapped client
 * does. If the delegate throws, the exception propagates and the matching exit trace is not
 * reached.
 */
package com.zentezo.seal.luk.utils

import android.graphics.Bitmap
import android.net.http.SslError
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

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * The delegate is fixed at construction. Because this class also extends WebViewClient, any
 * callback not overridden below runs the base WebViewClient default, not the delegate's version.
 * The class is open, so a subclass can replace single forwards.
 */
open class ProxyWebClient(private val client: WebViewClient) : WebViewClient() {
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        MethodTracer.i(142490)
        client.doUpdateVisitedHistory(view, url, isReload)
        MethodTracer.o(142490)
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        MethodTracer.i(142489)
        client.onFormResubmission(view, dontResend, resend)
        MethodTracer.o(142489)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        MethodTracer.i(142475)
        client.onLoadResource(view, url)
        MethodTracer.o(142475)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        MethodTracer.i(142476)
        client.onPageCommitVisible(view, url)
        MethodTracer.o(142476)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        MethodTracer.i(142474)
        client.onPageFinished(view, url)
        MethodTracer.o(142474)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        MethodTracer.i(142473)
        client.onPageStarted(view, url, favicon)
        MethodTracer.o(142473)
    }

    /**
     * The certificate request object goes to the delegate as is, so proceeding with a certificate,
     * ignoring or cancelling is left entirely to it.
     */
    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        MethodTracer.i(142492)
        client.onReceivedClientCertRequest(view, request)
        MethodTracer.o(142492)
    }

    /**
     * This older error overload (code, description, URL) and the WebResourceRequest overload
     * further down are forwarded separately, each with its own trace id. A delegate that handles
     * only one of them sees only those calls.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        MethodTracer.i(142481)
        client.onReceivedError(view, errorCode, description, failingUrl)
        MethodTracer.o(142481)
    }

    /**
     * The auth handler is passed through untouched, so the delegate alone decides whether
     * credentials are supplied or the request is cancelled.
     */
    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        MethodTracer.i(142493)
        client.onReceivedHttpAuthRequest(view, handler, host, realm)
        MethodTracer.o(142493)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        MethodTracer.i(142486)
        client.onReceivedHttpError(view, request, errorResponse)
        MethodTracer.o(142486)
    }

    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        MethodTracer.i(142497)
        client.onReceivedLoginRequest(view, realm, account, args)
        MethodTracer.o(142497)
    }

    /**
     * The SslErrorHandler reaches the delegate unchanged. Whether the load proceeds or is
     * cancelled depends only on what the delegate calls on it.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        MethodTracer.i(142491)
        client.onReceivedSslError(view, handler, error)
        MethodTracer.o(142491)
    }

    /**
     * The delegate's Boolean is returned unchanged. WebView reads it to tell whether the app dealt
     * with the renderer loss.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        MethodTracer.i(142498)
        val result = client.onRenderProcessGone(view, detail)
        MethodTracer.o(142498)
        return result
    }

    /**
     * The threat type and the SafeBrowsingResponse callback go through unchanged, so the delegate
     * chooses how the hit is answered.
     */
    override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?) {
        MethodTracer.i(142499)
        client.onSafeBrowsingHit(view, request, threatType, callback)
        MethodTracer.o(142499)
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        MethodTracer.i(142496)
        client.onScaleChanged(view, oldScale, newScale)
        MethodTracer.o(142496)
    }

    /**
     * Both Message objects go through as given, so the delegate alone picks cancel or continue for
     * the redirect chain.
     */
    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        MethodTracer.i(142479)
        client.onTooManyRedirects(view, cancelMsg, continueMsg)
        MethodTracer.o(142479)
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        MethodTracer.i(142495)
        client.onUnhandledKeyEvent(view, event)
        MethodTracer.o(142495)
    }

    /**
     * This is the URL-string overload. The WebResourceRequest overload below is a separate
     * override with its own trace id. A null result from the delegate means WebView loads the
     * resource itself.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        MethodTracer.i(142477)
        val result = client.shouldInterceptRequest(view, url)
        MethodTracer.o(142477)
        return result
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        MethodTracer.i(142494)
        val result = client.shouldOverrideKeyEvent(view, event)
        MethodTracer.o(142494)
        return result
    }

    /**
     * This is the string-URL overload. The WebResourceRequest overload at the end of the class is
     * traced separately. True from the delegate means it took over the navigation.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        MethodTracer.i(142471)
        val result = client.shouldOverrideUrlLoading(view, url)
        MethodTracer.o(142471)
        return result
    }

    /**
     * This is the WebResourceRequest/WebResourceError error overload, paired with the older
     * code/description overload above.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        MethodTracer.i(142483)
        client.onReceivedError(view, request, error)
        MethodTracer.o(142483)
    }

    /**
     * This is the request-object form of interception. It returns the delegate's response, or
     * null, exactly as given.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        MethodTracer.i(142478)
        val result = client.shouldInterceptRequest(view, request)
        MethodTracer.o(142478)
        return result
    }

    /**
     * This is the request-object form of URL overriding. It returns the delegate's Boolean without
     * changing it.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        MethodTracer.i(142472)
        val result = client.shouldOverrideUrlLoading(view, request)
        MethodTracer.o(142472)
        return result
    }
}

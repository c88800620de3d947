/*
 * Decides whether a URL that the cashier web view is about to load should go to a native app
 * launch instead. The WebResourceRequest overload only extracts the URL string and defers to the
 * String overload. That overload calls PayLauncher.launch and maps its result code. On success the
 * URL is reported as handled and consumed. On failure it is consumed, and known payment schemes
 * are reported and passed to the app-not-found action. Any other code leaves the URL to the web
 * view. Every return path closes its MethodTracer.i call with the matching id.
 */
package com.zentezo.component.cashier.jsbridge

import android.content.Context
import android.webkit.WebResourceRequest
import androidx.annotation.RequiresApi
import com.zentezo.component.cashier.delegate.CashierManagerDelegate
import com.zentezo.component.cashier.delegate.CashierPlatform
import com.zentezo.component.cashier.interfaces.WebViewTraceEventListener
import com.zentezo.component.cashier.utils.logD
import com.zentezo.component.paylauncher.PayLauncher
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class CashierUrlInterceptor(
    private val context: Context,
    private val eventReporter: WebViewTraceEventListener
) {

    /**
     * Read once at construction and may be null, in which case a failed launch is still reported
     * but nobody is notified.
     */
    private val appNotFoundAction =
        CashierManagerDelegate.getInstance().appNotFoundAction

    @RequiresApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    fun intercept(request: WebResourceRequest?): Boolean {
        MethodTracer.i(72028)
        val result = intercept(request?.url?.toString())
        MethodTracer.o(72028)
        return result
    }

    fun intercept(url: String?): Boolean {
        MethodTracer.i(72029)
        // Null or blank URLs are never launched, and false lets the web view keep its default
        // handling.
        if (url.isNullOrBlank()) {
            MethodTracer.o(72029)
            return false
        }
        logD("intercept url = $url")

        // launch result: 0 = launched, 2 = launch failed, anything else = not handled
        when (PayLauncher.launch(context, url)) {
            0 -> {
                eventReporter.onSchemeHandled(url, true)
                MethodTracer.o(72029)
                return true
            }

            // A failed launch always returns true, so the web view never tries the scheme itself;
            // if no prefix below matches, nothing is reported at all.
            2 -> {
                val platform = when {
                    url.startsWith("weixin://") -> CashierPlatform.WEIXIN
                    url.startsWith("upwrp://") -> CashierPlatform.CUP
                    url.startsWith("alipays:") || url.startsWith("alipay") -> CashierPlatform.ALIPAY
                    else -> null
                }

                platform?.let {
                    eventReporter.onSchemeHandled(url, false, "launch activity failed, maybe app not installed")
                    appNotFoundAction?.onAppNotFound(context, it)
                }
                MethodTracer.o(72029)
                return true
            }

            else -> {
                // Plain http and https links fall through silently, while any other unrecognised
                // scheme is reported as unknown before returning false.
                if (url.isNotBlank() && !url.startsWith("http")) {
                    eventReporter.onSchemeHandled(url, false, "unknown scheme")
                }
                MethodTracer.o(72029)
                return false
            }
        }
    }
}

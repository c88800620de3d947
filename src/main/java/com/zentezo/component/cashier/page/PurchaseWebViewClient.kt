/*
 * Drives the purchase page's progress bar and load timing from WebView page events. The first page
 * start shows the bar, and the first page finish hides it and reports the elapsed load time as a
 * purchase-type load. Both flags are shared Ref objects, so whoever created them sees them flip to
 * false.
 */
package com.zentezo.component.cashier.page

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zentezo.component.cashier.event.CashierEventReporter
import com.zentezo.component.cashier.event.CashierWebViewLoadedType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.internal.Ref

internal class PurchaseWebViewClient(
    private val firstOnPageStart: Ref.BooleanRef,
    private val purchasePage: PurchasePage,
    private val firstOnPageFinished: Ref.BooleanRef,
    private val startTime: Long) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        MethodTracer.i(84296)
        super.onPageStarted(view, url, favicon)
        // Only the first start, while the flag is still true, shows the bar; later navigations
        // leave it alone.
        if (firstOnPageStart.element) {
            firstOnPageStart.element = false
            purchasePage.showProgressBar()
        }
        MethodTracer.o(84296)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        MethodTracer.i(84297)
        super.onPageFinished(view, url)
        if (firstOnPageFinished.element) {
            purchasePage.hideProgressBar()
            firstOnPageFinished.element = false
            // The duration is the current time minus startTime in milliseconds, so a startTime of
            // 1000 and a finish at 1850 report 850.
            CashierEventReporter.reportCashierWebViewLoaded(
                (System.currentTimeMillis() - startTime).toInt(),
                CashierWebViewLoadedType.TYPE_PURCHASE
            )
        }
        MethodTracer.o(84297)
    }
}

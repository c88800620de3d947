/*
 * Sets the cashier title bar text whenever a page title arrives. A blank page gets the default
 * title string; otherwise a non-blank title replaces the text.
 */
package com.zentezo.component.cashier.page

import android.widget.TextView
import com.zentezo.component.cashier.R
import com.zentezo.component.cashier.jsbridge.CashierWebView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class TitleUpdateListener(
    private val webView: CashierWebView,
    private val purchasePage: PurchasePage,
    private val runWebView: CashierWebView) : kotlin.Function1<String?, Unit> {
    override fun invoke(title: String?) {
        MethodTracer.i(84166)
        // The URL is read from webView, while the default string comes from runWebView's context.
        if (webView.url == "about:blank") {
            purchasePage.contentView.findViewById<TextView>(R.id.tv_cashier_title).text =
                runWebView.context.getString(R.string.cashier_default_title)
        } else {
            // A null or blank title leaves the current text unchanged.
            title?.apply {
                if (!isBlank()) {
                    purchasePage.contentView.findViewById<TextView>(R.id.tv_cashier_title).text =
                        this
                }
            }
        }
        MethodTracer.o(84166)
    }
}

/*
 * Pushes the app's foreground state into the purchase page's web view: a pause sends false and a
 * resume sends true through triggerAppStateEvent. Every other lifecycle stage only records tracer
 * entry and exit.
 */
package com.zentezo.component.cashier.page

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.zentezo.component.cashier.R
import com.zentezo.component.cashier.jsbridge.CashierRadiusWebView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class PurchaseLifecycleCallbacks(private val purchasePage: PurchasePage) :
    Application.ActivityLifecycleCallbacks {

    /**
     * The activity argument is never checked, so a pause of whichever activity these callbacks are
     * delivered for counts as leaving the foreground.
     */
    override fun onActivityPaused(activity: Activity) {
        MethodTracer.i(84319)
        // The view is looked up on each call, so the page's content view must still hold a
        // CashierRadiusWebView under this id whenever a pause or resume arrives.
        purchasePage.contentView.findViewById<CashierRadiusWebView>(R.id.webview)
            .triggerAppStateEvent(false)
        MethodTracer.o(84319)
    }

    override fun onActivityStarted(activity: Activity) {
        MethodTracer.i(84315)
        MethodTracer.o(84315)
    }

    override fun onActivityDestroyed(activity: Activity) {
        MethodTracer.i(84327)
        MethodTracer.o(84327)
    }

    override fun onActivityStopped(activity: Activity) {
        MethodTracer.i(84323)
        MethodTracer.o(84323)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        MethodTracer.i(84314)
        MethodTracer.o(84314)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        MethodTracer.i(84325)
        MethodTracer.o(84325)
    }

    override fun onActivityResumed(activity: Activity) {
        MethodTracer.i(84317)
        purchasePage.contentView.findViewById<CashierRadiusWebView>(R.id.webview)
            .triggerAppStateEvent(true)
        MethodTracer.o(84317)
    }
}

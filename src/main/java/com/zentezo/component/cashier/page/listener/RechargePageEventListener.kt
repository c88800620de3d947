/*
 * Provides the event listener for the recharge page. View creation is fanned out to every pay
 * listener registered on the CashierManagerDelegate singleton. Page start and page finish go to
 * CashierEventReporter: start is tagged "activity", and finish carries the load time with the
 * TYPE_PAY loaded type.
 */
package com.zentezo.component.cashier.page.listener

import com.zentezo.component.cashier.delegate.CashierManagerDelegate
import com.zentezo.component.cashier.event.CashierEventReporter
import com.zentezo.component.cashier.event.CashierWebViewLoadedType
import com.zentezo.component.cashier.interfaces.CashierView
import com.zentezo.component.cashier.page.CashierViewActivityCase
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * ## 充值页面事件监听器
 */
class RechargePageEventListener : CashierViewActivityCase.EventListener {


    override fun onCashierViewCreated(cashierView: CashierView) {
        MethodTracer.i(84546)
        // Listeners are called in payListeners order; with an empty collection, nothing happens.
        CashierManagerDelegate.getInstance().payListeners.forEach { listener ->
            listener.onCashierViewCreated(cashierView)
        }
        MethodTracer.o(84546)
    }

    override fun onPageFinished(duration: Long) {
        MethodTracer.i(84548)
        // The Long duration is narrowed with toInt, which keeps only the low 32 bits, before it
        // reaches the reporter.
        CashierEventReporter.reportCashierWebViewLoaded(
            duration.toInt(),
            CashierWebViewLoadedType.TYPE_PAY
        )
        MethodTracer.o(84548)
    }

    override fun onPageStart(traceId: String, source: String, url: String?) {
        MethodTracer.i(84547)
        // The traceId, source and url pass through unchanged, with the nullable url left as it is.
        CashierEventReporter.reportCashierPageStart(traceId, source, url, "activity")
        MethodTracer.o(84547)
    }
}

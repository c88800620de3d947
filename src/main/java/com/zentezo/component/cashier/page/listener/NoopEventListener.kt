package com.zentezo.component.cashier.page.listener

import com.zentezo.component.cashier.interfaces.CashierView
import com.zentezo.component.cashier.page.CashierViewActivityCase
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * ## 空操作事件监听器
 */
class NoopEventListener : CashierViewActivityCase.EventListener {


    override fun onCashierViewCreated(cashierView: CashierView) {
        MethodTracer.i(84541)
        // Each override only delegates to the interface default, adding tracer entry and exit
        // around it.
        super.onCashierViewCreated(cashierView)
        MethodTracer.o(84541)
    }

    override fun onPageFinished(duration: Long) {
        MethodTracer.i(84542)
        super.onPageFinished(duration)
        MethodTracer.o(84542)
    }

    override fun onPageStart(traceId: String, source: String, url: String?) {
        MethodTracer.i(84543)
        super.onPageStart(traceId, source, url)
        MethodTracer.o(84543)
    }
}

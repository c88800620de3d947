/*
 * Picks the event listener for a cashier page type and builds a new instance on every call.
 */
package com.zentezo.component.cashier.page.listener

import com.zentezo.component.cashier.page.CashierViewActivityCase
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object EventListenerFactory {
    fun build(pageType: PageType?): CashierViewActivityCase.EventListener {
        MethodTracer.i(84540)
        // Only RECHARGE_PAGE gets a real listener; null, SN_MANAGER_PAGE and BANK_CARD_PAGE all
        // fall through to the no-op one.
        val listener = when (pageType) {
            PageType.RECHARGE_PAGE -> {
                RechargePageEventListener()
            }
            else -> {
                NoopEventListener()
            }
        }
        MethodTracer.o(84540)
        return listener
    }

    enum class PageType(val value: Int) {
        RECHARGE_PAGE(0),
        SN_MANAGER_PAGE(1),
        BANK_CARD_PAGE(2)
    }
}

/*
 * Adapts pay-launcher results to the cashier's own listener: each OnPayListener callback is passed
 * on to the wrapped CashierOnPayListener with the same orderId. The QueryOrderResponse is dropped
 * on both paths, and failure codes are translated before they are forwarded.
 */
package com.zentezo.component.cashier.listeners

import com.zentezo.component.cashier.interfaces.CashierOnPayListener
import com.zentezo.component.paylauncher.interfaces.OnPayListener
import com.zentezo.component.paylauncher.request.QueryOrderRequest
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class CashierOnPayListenerAdapter(
    private val cashierOnPayListener: CashierOnPayListener,
) : OnPayListener {
    /**
     * The response argument is ignored here, so the cashier listener learns only which order
     * succeeded.
     */
    override fun onPaySuccess(orderId: Long, response: QueryOrderRequest.QueryOrderResponse?) {
        MethodTracer.i(67464)
        cashierOnPayListener.onPaySuccess(orderId)
        MethodTracer.o(67464)
    }

    override fun onPayFail(
        orderId: Long,
        errCode: Int,
        response: QueryOrderRequest.QueryOrderResponse?
    ) {
        MethodTracer.i(67465)
        // The pay-launcher errCode is never forwarded raw; it goes through
        // CashierOnPayListener.mapPLStatusCode first.
        cashierOnPayListener.onPayFail(
            orderId,
            CashierOnPayListener.mapPLStatusCode(errCode)
        )
        MethodTracer.o(67465)
    }
}

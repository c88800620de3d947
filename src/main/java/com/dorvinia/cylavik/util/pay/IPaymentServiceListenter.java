/*
 * Callback passed to PaymentService.placeOrder that reports the order result with its id, and
 * readiness.
 */
package com.dorvinia.cylavik.util.pay;

public interface IPaymentServiceListenter {

    void onOrderRsult(boolean isResuful, long orderId);

    void onReady();
}

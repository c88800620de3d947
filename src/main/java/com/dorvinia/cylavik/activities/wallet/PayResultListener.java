/*
 * Receives the payment outcome from PaymentPayHelper and posts it to the UI thread as a
 * PayResultUiRunnable, carrying the fee and pay type captured when the pay button was tapped.
 */
package com.dorvinia.cylavik.activities.wallet;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.util.pay.PaymentPayHelper;

class PayResultListener implements PaymentPayHelper.IPayResult {
    final PayClickListener clickListener;
    final int fee;
    final String payType;

    PayResultListener(PayClickListener clickListener, int fee, String payType) {
        this.clickListener = clickListener;
        this.fee = fee;
        this.payType = payType;
    }

    @Override
    public void onPayResult(boolean success, int code, long clientTag) {
        MethodTracer.i(3152);
        clickListener.activity.runOnUiThread(new PayResultUiRunnable(this, success, clientTag, code));
        MethodTracer.o(3152);
    }
}

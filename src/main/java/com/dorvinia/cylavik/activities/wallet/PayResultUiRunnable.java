/*
 * Runs on the UI thread after a payment ends. It dismisses the progress dialog and reports the
 * result through RechargeActivity.reportPayResult, then either hands success to onPayCallBack or
 * shows a failure toast.
 */
package com.dorvinia.cylavik.activities.wallet;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.toast.widget.safetoast.ToastCompat;
import com.dorvinia.cylavik.R;

import org.json.JSONObject;

class PayResultUiRunnable implements Runnable {
    final PayResultListener listener;
    final boolean success;
    final long clientTag;
    final int code;

    PayResultUiRunnable(PayResultListener listener, boolean success, long clientTag, int code) {
        this.listener = listener;
        this.success = success;
        this.clientTag = clientTag;
        this.code = code;
    }

    @Override
    public void run() {
        MethodTracer.i(2485);
        listener.clickListener.activity.dismissProgressDialog();
        if (success) {
            // State 3 is the one RechargeActivity.onPayCallBack handles itself: it refreshes the
            // wallet and acts on fromWhere.
            listener.clickListener.activity.onPayCallBack(3, new JSONObject());
            listener.clickListener.activity.reportPayResult(listener.fee, listener.payType, clientTag, 1, 0);
        } else {
            listener.clickListener.activity.reportPayResult(listener.fee, listener.payType, clientTag, 0, code);
            String hint;
            // -4, -1 and -3 map to the cancel, failure and order-not-found texts. Any other code
            // gets the generic error text with the code appended, so 7 gives that text followed by
            // 7.
            if (code == -4) {
                hint = listener.clickListener.activity.getResources().getString(R.string.dialog_tip_recharge_pay_cancel);
            } else if (code == -1) {
                hint = listener.clickListener.activity.getResources().getString(R.string.dialog_tip_recharge_pay_failed);
            } else if (code == -3) {
                hint = listener.clickListener.activity.getResources().getString(R.string.dialog_tip_recharge_pay_order_not_fount);
            } else {
                hint = listener.clickListener.activity.getResources().getString(R.string.dialog_tip_recharge_pay_error)
                        + code;
            }
            // Code -5 is still reported but shows no toast.
            if (code != -5) {
                ToastCompat.INSTANCE.makeText(listener.clickListener.activity, hint, 0).show();
            }
        }
        MethodTracer.o(2485);
    }
}

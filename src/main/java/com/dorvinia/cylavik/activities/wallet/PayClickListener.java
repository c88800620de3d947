/*
 * Handles a tap on the pay button of RechargeActivity. It first checks the agreement box and the
 * selected recharge, then logs an analytics event with the fee and pay type. It then either warns
 * that QQ pay is unavailable or starts a payment through the activity's PaymentPayHelper with a
 * PayResultListener. All the state it reads (agreeChecked, selectedRecharge, payType,
 * paymentHelper) lives on the activity.
 */
package com.dorvinia.cylavik.activities.wallet;

import android.os.SystemClock;
import android.view.View;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.wbtech.ums.e_2;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.pay.order.modle.ProductIdCount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class PayClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    PayClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every return path calls CobraClickReport with the elapsed time and MethodTracer.o(4055),
        // so any new early exit must do both.
        MethodTracer.i(4055);
        long time = SystemClock.elapsedRealtime();
        // An unchecked agreement stops the payment here and shows a tip dialog whose callback does
        // nothing.
        if (!activity.agreeChecked) {
            activity.showDialog(activity.getString(R.string.recharge_tip), activity.getString(R.string.recharge_protocol_selected),
                    activity.getString(R.string.recharge_dialog_ok), new ProtocolTipCallback(this));
            CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - time, 0);
            MethodTracer.o(4055);
            return;
        }

        // Nothing is selected yet, for example before the product list has arrived, so no payment
        // starts.
        if (activity.selectedRecharge == null) {
            CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - time, 0);
            MethodTracer.o(4055);
            return;
        }
        List<ProductIdCount> productIdCounts = new ArrayList<>();

        if (null != activity.selectedRecharge) {
            // A single item with count 1 is built from the selection, and only the first list
            // entry is passed to pay2.
            ProductIdCount productIdCount = new ProductIdCount();
            productIdCount.count = 1;
            productIdCount.productId = activity.selectedRecharge.id;
            productIdCount.rawData = activity.selectedRecharge.rawData;
            productIdCounts.add(productIdCount);
        }

        int amount = 0;
        if (null != activity.selectedRecharge) {
            amount = activity.selectedRecharge.fee / 100;
        }

        // 充值方式事件
        int fee = activity.selectedRecharge.fee;
        String rechargeType = activity.payType;

        try {
            JSONObject json = new JSONObject();
            json.put("fee", fee);
            json.put("rechargeType", rechargeType);
            e_2.a(activity, "EVENT_RANK_RECHARGE_CENTER_PAY_BUTTON", json.toString());
        } catch (Exception e) {
            Logz.e(e);
        }

        if (activity.payType == "qpay" && !activity.isQqPaySupported(activity)) {
            activity.showDialog(activity.getResources().getString(R.string.dialog_qwallet_unsupport_header),
                    activity.getResources().getString(R.string.dialog_qwallet_unsupport_content),
                    activity.getResources().getString(R.string.dialog_qwallet_unsupport_btn),
                    new QWalletUnsupportCallback(this));
        } else {
            if (productIdCounts.size() > 0) {
                // fee and rechargeType are captured now, so the later result report uses the
                // values of this click even if the selection changes.
                activity.paymentHelper.pay2(productIdCounts.get(0), activity.payType, new PayResultListener(this, fee, rechargeType));
            }
        }
        CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - time, 0);
        MethodTracer.o(4055);
    }
}

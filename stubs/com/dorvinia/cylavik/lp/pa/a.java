package com.dorvinia.cylavik.lp.pa;

import android.app.Activity;
import android.text.TextUtils;

import pay.cylavik.dorvinia.com.core.IAliPay;
import pay.cylavik.dorvinia.com.core.OnPayListener;
import pay.cylavik.dorvinia.com.core.PayFactory;

/**
 * Stand-in for the Alipay channel's entry class (the Alipay SDK and its channel module are not
 * served). Loading it registers a payer with PayFactory, as the channel does. There is no Alipay
 * client on this host, so no order is ever paid: an order without order info fails with
 * STATUS_ERROR, every other one with STATUS_FAILED; onPaySuccess is never called.
 */
public final class a implements IAliPay {

    static {
        PayFactory.getInstance().setAliPay(new a());
    }

    private a() {
    }

    @Override
    public void pay(Activity act, String token, long orderId, String orderInfo, OnPayListener listener,
                    long timeout) {
        if (listener == null) {
            return;
        }
        listener.onPayFail(orderId, TextUtils.isEmpty(orderInfo) ? OnPayListener.STATUS_ERROR
                : OnPayListener.STATUS_FAILED);
    }

    @Override
    public void clear() {
    }
}

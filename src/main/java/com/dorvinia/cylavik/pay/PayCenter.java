package com.dorvinia.cylavik.pay;

import pay.cylavik.dorvinia.com.wxpay.WXPayManager;

/**
 * The pay module's access to its channels' payers (written from its caller AppRegister): the
 * WeChat channel is {@link WXPayManager}.
 */
public final class PayCenter {

    private static final PayCenter INSTANCE = new PayCenter();

    private PayCenter() {
    }

    public static PayCenter getInstance() {
        return INSTANCE;
    }

    public WXPayManager getWxPay() {
        return WXPayManager.getInstance();
    }
}

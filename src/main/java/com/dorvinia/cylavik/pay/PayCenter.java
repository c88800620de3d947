package com.dorvinia.cylavik.pay;

import pay.cylavik.dorvinia.com.qqpay.QQPayManager;
import pay.cylavik.dorvinia.com.wxpay.WXPayManager;

/**
 * The pay module's access to its channels' payers (written from its callers AppRegister and
 * QWPayEntryActivity): the WeChat channel is {@link WXPayManager}, the QQ wallet channel
 * {@link QQPayManager}.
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

    public QQPayManager getQQPay() {
        return QQPayManager.getInstance();
    }
}

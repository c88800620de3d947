package com.dorvinia.cylavik.lp.pw;

import pay.cylavik.dorvinia.com.core.PayFactory;
import pay.cylavik.dorvinia.com.wxpay.WXPayManager;

/**
 * The WeChat pay channel's entry class, which PayManger loads by name
 * ("com.dorvinia.cylavik.lp.pw", "a"): loading it registers the channel's payer.
 */
public final class a {

    static {
        PayFactory.getInstance().setWeiXinPay(WXPayManager.getInstance());
    }

    private a() {
    }
}

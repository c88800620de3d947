package com.dorvinia.cylavik.lp.pw;

import android.content.Context;
import android.content.pm.PackageManager;

import pay.cylavik.dorvinia.com.core.IWeiXinPay;
import pay.cylavik.dorvinia.com.core.OnPayListener;
import pay.cylavik.dorvinia.com.core.PayFactory;

/**
 * Stand-in for the WeChat pay channel's entry class (the WeChat SDK and its channel module are
 * not served). Loading it registers a payer with PayFactory, as the channel does. App pay is
 * supported only when the WeChat app (com.tencent.mm) is installed; without it an order fails
 * with STATUS_FAILED, and with it the order still is not paid (there is no SDK to hand it to):
 * STATUS_UNKNOWN. onPaySuccess is never called.
 */
public final class a implements IWeiXinPay {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    static {
        PayFactory.getInstance().setWeiXinPay(new a());
    }

    private a() {
    }

    @Override
    public void pay(Context context, String token, long requestCode, String appId, String partnerId,
                    String prepayId, String packageValue, String nonceStr, String timeStamp, String sign,
                    OnPayListener listener, long timeout) {
        if (listener == null) {
            return;
        }
        listener.onPayFail(requestCode, isWeiXinAppPaySupport(context) ? OnPayListener.STATUS_UNKNOWN
                : OnPayListener.STATUS_FAILED);
    }

    @Override
    public boolean isWeiXinAppPaySupport(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void clear() {
    }
}

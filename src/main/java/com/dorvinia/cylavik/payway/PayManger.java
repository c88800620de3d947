/*
 * Process-wide singleton that routes a payment request to the Alipay or WeiXin implementation
 * obtained from PayFactory. The constructor first loads two classes by name, then fetches both
 * implementations once into final fields. pay checks the channel, the listener and the arguments,
 * then pulls channel-specific fields out of the params JSON and hands them to the matching
 * implementation. Failures reach the caller only through OnPayListener.onPayFail, with -2 for bad
 * or missing input and -1 for any other exception.
 */
package com.dorvinia.cylavik.payway;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import pay.cylavik.dorvinia.com.core.IAliPay;
import pay.cylavik.dorvinia.com.core.IWeiXinPay;
import pay.cylavik.dorvinia.com.core.OnPayListener;
import pay.cylavik.dorvinia.com.core.PayFactory;

public final class PayManger implements IPay {

    /**
     * Created eagerly when the class initializes, so the constructor and its class loading run
     * once, before getInstance can return anything.
     */
    private static final PayManger instance = new PayManger();

    private final IAliPay alipay;
    private final IWeiXinPay weiXinPay;

    private PayManger() {
        // Loads the classes before the factory is asked for either implementation.
        this.initPayClasses();
        alipay = PayFactory.getInstance().getAliPay();
        weiXinPay = PayFactory.getInstance().getWeiXinPay();
    }

    /**
     * pay tag.
     */
    public static final String TAG = "PayWay";

    public static PayManger getInstance() {
        return instance;
    }

    private void initPayClasses() {
        MethodTracer.i(3339);
        ClassLoaderCreator.loadClass("com.dorvinia.cylavik.lp.pa", "a");
        ClassLoaderCreator.loadClass("com.dorvinia.cylavik.lp.pw", "a");
        MethodTracer.o(3339);
    }

    /**
     * 释放
     */
    public void release() {
        // Clears both implementations but keeps the references, so the singleton still holds them
        // afterwards.
        MethodTracer.i(3342);
        if (alipay != null) {
            alipay.clear();
        }
        if (weiXinPay != null) {
            weiXinPay.clear();
        }
        MethodTracer.o(3342);
    }

    /**
     * Synchronized on the singleton, so concurrent requests go through checking and dispatch one
     * at a time.
     */
    @Override
    public synchronized void pay(final PayChannel channel, final Activity act, final String token, final long orderId,
                                 final JSONObject params, OnPayListener listener, final long timeout) {
        MethodTracer.i(3341);

        // Disabled channels return with no listener callback; Google is the one built disabled.
        if (!channel.isEnable()) {
            Logger.debug(TAG + channel.tag() + "is not enable");
            MethodTracer.o(3341);
            return;
        }
        // With no listener there is nowhere to report failure, so this check comes before the
        // argument check that calls onPayFail.
        if (null == listener) {
            Logger.debug("PayWay listener can not be null");
            MethodTracer.o(3341);
            return;
        }
        // orderId 0 is accepted; for example, orderId -1 yields onPayFail(-1, -2).
        if (act == null || params == null || TextUtils.isEmpty(token) || orderId < 0) {
            Logger.debug("PayWay parameter error");
            listener.onPayFail(orderId, -2);
            MethodTracer.o(3341);
            return;
        }

        switch (channel) {
            case ALi:
                payByAlipay(act, token, orderId, params, listener, timeout);
                break;
            case WeiXin:
                payByWeiXin(act, token, orderId, params, listener, timeout);
                break;
        }

        MethodTracer.o(3341);
    }

    /**
     * Returns false when the factory supplied no WeiXin implementation.
     */
    public boolean isWeiXinPaySupported(Context context) {
        MethodTracer.i(3343);
        boolean b = false;
        if (weiXinPay != null) {
            b = weiXinPay.isWeiXinAppPaySupport(context);
        }
        MethodTracer.o(3343);
        return b;
    }

    /**
     * 使用支付宝支付
     */
    private void payByAlipay(Activity act, String token, long orderId, JSONObject params, OnPayListener listener,
                             long timeout) {
        MethodTracer.i(3344);
        if (alipay == null) {
            Logger.error("PayWay Alipay not initialized!");
        } else {
            try {
                // The whole Alipay order string comes from the alipayParam key; a missing key
                // throws JSONException and reports -2.
                String orderInfo = params.getString("alipayParam");
                alipay.pay(act, token, orderId, orderInfo, listener, timeout);
            } catch (JSONException e) {
                Logger.error(e);
                listener.onPayFail(orderId, -2);
            } catch (Exception e) {
                Logger.error(e);
                listener.onPayFail(orderId, -1);
            }
        }
        MethodTracer.o(3344);
    }

    /**
     * 使用微信支付
     */
    private void payByWeiXin(Context context, String token, long requestCode, JSONObject json,
                             OnPayListener listener, long timeout) {
        MethodTracer.i(3345);
        if (weiXinPay == null) {
            Logger.error("PayWay WeiXinPay not initialized!");
        } else {
            try {
                // All seven keys are required; the first missing one throws JSONException,
                // reported as -2 before weiXinPay.pay is called.
                String appid = json.getString("appid");
                String partnerid = json.getString("partnerid");
                String prepayid = json.getString("prepayid");
                String packageValue = json.getString("package");
                String timestamp = json.getString("timestamp");
                String noncestr = json.getString("noncestr");
                String sign = json.getString("sign");
                // The argument order differs from the read order: noncestr is passed before
                // timestamp.
                weiXinPay.pay(context, token, requestCode, appid, partnerid, prepayid, packageValue, noncestr,
                        timestamp, sign, listener, timeout);
            } catch (JSONException e) {
                Logger.error(e);
                listener.onPayFail(requestCode, -2);
            } catch (Exception e) {
                Logger.error(e);
                listener.onPayFail(requestCode, -1);
            }
        }
        MethodTracer.o(3345);
    }

    /**
     * Each channel carries a short tag used in log messages and a fixed enable flag that pay
     * checks first.
     */
    public enum PayChannel {
        ALi("alipay", true),
        WeiXin("wx", true),
        Google("google", false),
        ;

        private final String tag;
        private final boolean enable;
        PayChannel(String tag, boolean enable) {
            this.tag = tag;
            this.enable = enable;
        }

        public boolean isEnable() {
            return enable;
        }

        public String tag() {
            return tag;
        }

        @Override
        public String toString() {
            MethodTracer.i(3429);
            // Appends the enable flag to the constant name, for example Google:false or ALi:true.
            String superString = super.toString() + ":" + enable;
            MethodTracer.o(3429);
            return superString;
        }
    }
}

/*
 * Before each test, loads the cashier component with a "wechat" sub-component, then looks up the
 * WeChat pay methods by code through PaymentProxyProvider and calls pay with a fixed order map.
 * The shared listener records each outcome as one string in results. Because the assertion follows
 * pay directly, it checks both which outcome was reported and that exactly one came before pay
 * returned.
 */
package com.zentezo.component.cashier.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import com.zentezo.component.basetool.env.Component;
import com.zentezo.component.cashier.PaymentProxyProvider;
import com.zentezo.component.cashier.interfaces.CashierOnPayListener;
import com.zentezo.component.cashier.interfaces.PayMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cashier payment launch: the cashier's "wechat" sub-component injects the WeChat pay methods by
 * class name; without the WeChat app a native pay is refused (nothing is paid), and a pay with a
 * missing order field is refused before WeChat is asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WechatPayMethodTest {

    /**
     * A new list for each test, because JUnit builds a new instance of the class for every test
     * method.
     */
    private final List<String> results = new ArrayList<>();
    private final CashierOnPayListener listener = new CashierOnPayListener() {
        @Override
        public void onPaySuccess(long orderId) {
            // A success is recorded with its order id, e.g. "success 42", so it differs in form
            // from a failure's bare result type.
            results.add("success " + orderId);
        }

        @Override
        public void onPayFail(long orderId, String resultType, String resultMsg) {
            // Only the result type is kept and the message is dropped, so assertions compare
            // against the listener's status constants.
            results.add(resultType);
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        PaymentProxyProvider.INSTANCE.loadProxy(new Component("1.0", "cashier",
                Collections.singletonList(new Component("1.0", "wechat", null, null, null)), null, null));
        // The activity is only created, not started or resumed.
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    /**
     * Returns a fresh HashMap on each call, so a test can remove a field without affecting another
     * test's map.
     */
    private static Map<String, String> order() {
        Map<String, String> data = new HashMap<>();
        data.put("appId", "wx-test-app");
        data.put("partnerId", "1900000109");
        data.put("prepayId", "wx201410272009395522657a690389285100");
        data.put("packageValue", "Sign=WXPay");
        data.put("nonceStr", "1101000000140429eb40476f8896f4c9");
        data.put("timeStamp", "1398746574");
        data.put("sign", "7FFECB600D7157C5AA49810D2D8F28BC2811827B");
        return data;
    }

    @Test
    public void nativePayWithoutTheWechatAppIsRefused() {
        // Besides wx_native, the wx_lite code also resolves to a pay method.
        assertNotNull(PaymentProxyProvider.INSTANCE.getProxy("wx_lite"));
        PayMethod wechat = PaymentProxyProvider.INSTANCE.getProxy("wx_native");
        assertNotNull(wechat);

        // Robolectric's package manager has no WeChat app installed, so this native pay cannot
        // reach WeChat.
        wechat.pay(activity, "test-app", 42L, order(), listener, 1000L);

        assertEquals(Collections.singletonList(CashierOnPayListener.STATUS_FAIL_CLIENT_NOT_SUPPORT), results);
    }

    @Test
    public void payWithAMissingOrderFieldIsAParameterError() {
        Map<String, String> data = order();
        // Dropping only the sign keeps every other field in place, so the parameter error is
        // traced to that one field.
        data.remove("sign");

        PaymentProxyProvider.INSTANCE.getProxy("wx_native").pay(activity, "test-app", 42L, data, listener, 1000L);

        // The parameter error is the only result; no client-not-supported status follows it.
        assertEquals(Collections.singletonList(CashierOnPayListener.STATUS_FAIL_PARAMETER_ERROR), results);
    }
}

package pay.cylavik.dorvinia.com.core;

import android.app.Activity;

/**
 * The Alipay channel's payer: pays one order from the order info the server signed.
 */
public interface IAliPay {
    void pay(Activity act, String token, long orderId, String orderInfo, OnPayListener listener, long timeout);

    void clear();
}

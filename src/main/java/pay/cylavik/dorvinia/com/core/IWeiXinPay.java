package pay.cylavik.dorvinia.com.core;

import android.content.Context;

/**
 * The WeChat channel's payer: pays one prepaid order with the parameters the server signed.
 */
public interface IWeiXinPay {
    void pay(Context context, String token, long requestCode, String appId, String partnerId, String prepayId,
             String packageValue, String nonceStr, String timeStamp, String sign, OnPayListener listener,
             long timeout);

    boolean isWeiXinAppPaySupport(Context context);

    void clear();
}

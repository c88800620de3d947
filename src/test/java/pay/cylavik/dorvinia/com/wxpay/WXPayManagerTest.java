package pay.cylavik.dorvinia.com.wxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.dorvinia.cylavik.payway.PayManger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import pay.cylavik.dorvinia.com.core.OnPayListener;

/**
 * The pay module's WeChat channel, as PayManger loads it: without the WeChat app the order is not
 * sent and fails with STATUS_ERROR; nothing is paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXPayManagerTest {

    @Test
    public void orderWithoutWechatFailsUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        PayManger payManger = PayManger.getInstance();
        assertFalse(payManger.isWeiXinPaySupported(activity));

        JSONObject params = new JSONObject()
                .put("appid", "wx-test").put("partnerid", "p1").put("prepayid", "pre-1")
                .put("package", "Sign=WXPay").put("timestamp", "1700000000")
                .put("noncestr", "n1").put("sign", "s1");
        List<String> results = new ArrayList<>();
        payManger.pay(PayManger.PayChannel.WeiXin, activity, "token", 7L, params, new OnPayListener() {
            @Override
            public void onPaySuccess(long pnId) {
                results.add("paid " + pnId);
            }

            @Override
            public void onPayFail(long pnId, int status) {
                results.add("failed " + pnId + " " + status);
            }
        }, 30_000L);

        assertEquals(1, results.size());
        assertEquals("failed 7 " + OnPayListener.STATUS_ERROR, results.get(0));
    }
}

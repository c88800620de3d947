/*
 * Builds an Order the way a buy reply delivers it: a ResponseBuy protobuf is serialized and parsed
 * back, and its order is copied with copyWithProtoBufOrder. PayManger's singleton pay takes a
 * channel, an activity, a token, the order id, channel parameters as JSON, a listener and a
 * trailing 30000L. Outcome records each listener call as text. The tests check the recorded calls
 * right after pay returns, so each outcome they expect must be reported before pay returns.
 */
package com.dorvinia.cylavik.payway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.dorvinia.cylavik.pay.order.modle.Order;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.protocol.LZPayPtlbuf;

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
 * An order from the buy reply goes to the pay channels through PayManger; with the channels'
 * stand-ins (no Alipay or WeChat client here) it always ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayOrderFlowTest {

    /**
     * Each callback becomes "paid id" or "unpaid id status", so one string shows which method ran,
     * for which order and with what status.
     */
    static class Outcome implements OnPayListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onPaySuccess(long pnId) {
            calls.add("paid " + pnId);
        }

        @Override
        public void onPayFail(long pnId, int status) {
            calls.add("unpaid " + pnId + " " + status);
        }
    }

    private static Order orderFromBuyReply() throws Exception {
        LZPayPtlbuf.ResponseBuy reply = LZPayPtlbuf.ResponseBuy.newBuilder()
                .setRcode(0)
                .setOrder(LZModelsPtlbuf.order.newBuilder().setId(1001L).setTotalFee(600).setStatus(0)
                        .setBuyer(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(8L)))
                .build();
        Order order = new Order();
        // Round-tripping through toByteArray and parseFrom sends the order through the wire format
        // before the copy.
        order.copyWithProtoBufOrder(LZPayPtlbuf.ResponseBuy.parseFrom(reply.toByteArray()).getOrder());
        return order;
    }

    @Test
    public void alipayOrderEndsUnpaid() throws Exception {
        Order order = orderFromBuyReply();
        // These checks show that the copy maps the id, totalFee and the buyer's userId from the
        // protobuf fields.
        assertEquals(1001L, order.id);
        assertEquals(600, order.totalFee);
        assertEquals(8L, order.buyer.userId);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome outcome = new Outcome();

        PayManger.getInstance().pay(PayManger.PayChannel.ALi, activity, "token", order.id,
                new JSONObject().put("alipayParam", "biz_content=order-1001"), outcome, 30000L);

        assertEquals(1, outcome.calls.size());
        // For the ALi channel, exactly one call is expected: unpaid, with STATUS_FAILED.
        assertEquals("unpaid 1001 " + OnPayListener.STATUS_FAILED, outcome.calls.get(0));
    }

    @Test
    public void weixinOrderEndsUnpaidWithoutTheApp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome outcome = new Outcome();
        JSONObject params = new JSONObject().put("appid", "a").put("partnerid", "p").put("prepayid", "pp")
                .put("package", "Sign=WXPay").put("timestamp", "1").put("noncestr", "n").put("sign", "s");

        // Support is false here, so even with every key present the order ends in STATUS_ERROR,
        // unlike the ALi case's STATUS_FAILED.
        assertFalse(PayManger.getInstance().isWeiXinPaySupported(activity));
        PayManger.getInstance().pay(PayManger.PayChannel.WeiXin, activity, "token", 1002L, params, outcome, 30000L);

        assertEquals(1, outcome.calls.size());
        assertEquals("unpaid 1002 " + OnPayListener.STATUS_ERROR, outcome.calls.get(0));
    }

    @Test
    public void weixinOrderMissingASignedKeyFailsWithParameterError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome outcome = new Outcome();

        // Only appid is given. The status is checked by its prefix, so any text after "-2" is not
        // checked.
        PayManger.getInstance().pay(PayManger.PayChannel.WeiXin, activity, "token", 1003L,
                new JSONObject().put("appid", "a"), outcome, 30000L);

        assertEquals(1, outcome.calls.size());
        assertTrue(outcome.calls.get(0).startsWith("unpaid 1003 -2"));
    }

    @Test
    public void disabledChannelAnswersNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome outcome = new Outcome();

        PayManger.getInstance().pay(PayManger.PayChannel.Google, activity, "token", 1004L,
                new JSONObject(), outcome, 30000L);

        // With the Google channel nothing is recorded, so the listener is never called, not even
        // with a failure.
        assertTrue(outcome.calls.isEmpty());
    }
}

/*
 * Follows one product purchase from order creation to payment result and reports it through
 * RequestBuyProductListener. end receives the BuyProductScene result and keeps the returned order
 * id, or reports code 3 when no order id is held. onMoneyPaySuccess subscribes to pay_success
 * notifications and sends a CoinRequestScene. onNotify then reports code 0 for the matching order,
 * clears orderId and orderSn and unregisters. onPayFailResult, an EventBus subscriber, reports
 * code 4 for a non-cancelled failure of the same order, and the notification, event and scene
 * callbacks do nothing while activity is null.
 */
package com.dorvinia.cylavik.commonbusiness.common.models.business;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.OnPromptCallback;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.netwoker.scene.CoinRequestScene;
import com.dorvinia.cylavik.model.ProductIdCountList;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.pay.order.scene.BuyProductRequest;
import com.dorvinia.cylavik.pay.order.scene.BuyProductScene;
import com.dorvinia.cylavik.pay.order.scene.BuyProductResponse;
import com.dorvinia.cylavik.pay.order.modle.Order;
import com.dorvinia.cylavik.pay.order.modle.ProductIdCount;
import com.dorvinia.cylavik.pay.order.pay.OnMoneyPayListener;
import com.dorvinia.cylavik.pay.order.pay.MoneyPayManager;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.protocol.LZPayPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class RequestBuyProductModule implements NotificationObserver, ITNetSceneEnd, OnMoneyPayListener {

    private BaseActivity activity;
    /**
     * Order id taken from the buy response; 0 means none is held, and onPayFailResult and onNotify
     * only act on a non-zero id that matches.
     */
    private long orderId;
    private String orderSn;
    private MoneyPayManager moneyPay;
    private RequestBuyProductListener listener;
    /**
     * Product list of the purchase; end compares its serialized form with the request's list.
     */
    private List<ProductIdCount> productIds;

    @Subscribe
    public void onPayFailResult(MoneyPayManager.PayResultEvent event) {
        Logger.debug("RequestBuyProductFunction ,onPayFailResult " + event.cancelled);
        // The event data is cast to Order, so it must be one; a cancelled payment is not reported.
        if (activity != null && event != null && event.data != null && orderId != 0 && ((Order) event.data).id == orderId && !StringUtils.isEmpty(orderSn) && !event.cancelled) {
            notifyListener(4, orderId, orderSn, "Payment failure");
        }
    }

    private MoneyPayManager getMoneyPay(Activity activity) {
        // Created once and reused, bound to the activity passed on the first call; its prompts are
        // shown through PromptUtil.
        if (moneyPay == null) {
            moneyPay = new MoneyPayManager(activity, this);
            moneyPay.setPromptCallback(new OnPromptCallback() {
                @Override
                public void onPrompt(int requestId, LZModelsPtlbuf.Prompt prompt, Context context) {
                    PromptUtil.getInstance().showPrompt(requestId, prompt, context);
                }
            });
        }
        return moneyPay;
    }

    @Override
    public Context getObserverContext() {
        return activity;
    }

    @Override
    public void onNotify(String key, Object value) {
        if (activity != null && "pay_success".equals(key) && value instanceof Long) {
            // handleNotify is forwarded before the order check, so the pay manager sees every
            // pay_success notification carrying a Long, not only those for this order.
            getMoneyPay(activity).handleNotify(key, value);
            long _orderId = (Long) value;
            Logger.debug("RequestBuyProductFunction onNotify,orderId == %s,mOrderId=%s ", _orderId, orderId);
            if (_orderId == orderId && orderId != 0 && !StringUtils.isEmpty(orderSn)) {
                notifyListener(0, orderId, orderSn, "");
                // Clearing the order and both registrations makes a repeated notification for the
                // same order a no-op.
                orderId = 0;
                orderSn = null;
                CylaVikCore.getNotificationCenter().removeObserver("pay_success", this);
                CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(257, this);
            }
        }
    }

    @Override
    public void onMoneyPaySuccess() {
        // Registers for the pay_success notification that onNotify handles, then sends a coin
        // request scene built with 2.
        NotificationCenter.getInstance().addObserver("pay_success", this);
        NetSceneManager.getSceneQueue().send(new CoinRequestScene(2));
    }


    @Override
    public void onMoneyPayFail() {

    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        if (activity != null && scene instanceof BuyProductScene) {
            Logger.debug("RequestBuyProductFunction , end");
            // The same success test as elsewhere, errType 0 or 4 and errCode below 246; on failure
            // orderId is left as it was.
            if ((errType == 0 || errType == 4) && errCode < 246) {
                BuyProductScene buyProductScene = (BuyProductScene) scene;
                BuyProductResponse response = (BuyProductResponse) buyProductScene.reqResp.getResponse();
                LZPayPtlbuf.ResponseBuy buyProductResponse = response.responseBuy;
                BuyProductRequest buyProductRequest = (BuyProductRequest) buyProductScene.reqResp.getRequest();
                Gson gson = new Gson();
                List<ProductIdCount> oldProducts = new ProductIdCountList(productIds).list;
                String oldProductPara = NBSGsonInstrumentation.toJson(gson, oldProducts);
                Gson requestGson = new Gson();
                List<ProductIdCount> newProducts = buyProductRequest.productIdCounts;
                String newProductPara = NBSGsonInstrumentation.toJson(requestGson, newProducts);
                // The response is used only when the request's product list JSON contains the
                // stored list's JSON as a substring, so a buy response for a different product
                // list leaves orderId unchanged.
                if (buyProductResponse != null && buyProductResponse.hasRcode() && newProductPara.contains(oldProductPara)) {
                    switch (buyProductResponse.getRcode()) {
                        case 0: {
                            if (buyProductResponse.getOrder() != null && buyProductResponse.getOrder().hasId()) {
                                orderId = buyProductResponse.getOrder().getId();
                            }
                            Logger.debug("RequestBuyProductFunction , end,buyProductFinish");
                            break;
                        }
                        default: {
                            // A non-zero rcode drops any held order id, which leads to the failure
                            // report below.
                            orderId = 0;
                            break;
                        }
                    }
                }
            }
            // Failure is reported whenever no order id is held after processing, e.g. rcode 0 with
            // an order lacking an id and no earlier id gives code 3 with orderId 0; a non-zero id
            // from an earlier order suppresses the report.
            if (orderId == 0) {
                notifyListener(3, orderId, orderSn, "Request failure, errCode = " + errCode);
            }
        }
    }

    /**
     * Does nothing when no listener is set.
     */
    private void notifyListener(int resultCode, long orderId, String orderSn, String errorMsg) {
        if (listener != null) {
            listener.onRequestBuyProduct(resultCode, orderId, orderSn, errorMsg);
        }
    }

    public interface RequestBuyProductListener {

        /**
         * 请求创建订单的返回
         * @param resultCode
         *          3代表请求失败
         *          4代表支付失败
         *          0代表支付成功
         * @param orderId
         *          订单id
         * @param orderSn
         *          订单编号
         * @param errMsg
         *          错误提示
         */
        void onRequestBuyProduct(int resultCode, long orderId, String orderSn, String errMsg);
    }
}

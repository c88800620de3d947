/*
 * Starts a product purchase from a page in an LZPayActivity and reports the order and the payment
 * outcome back to that page. invoke records the host and the WebView, parses the request with
 * Gson, asks the activity to pay, and registers a CallbackManager with the scene queue under keys
 * 257 and 4833, with the notification center for "pay_success", and with EventBus.
 * CallbackManager.end turns a matching buy response into mOrderId and a buyProductFinish JS event.
 * Pay-success notifications, EventPayState and PayFailEvent events are then matched against
 * mOrderId and mUdid and passed on through triggerPayFinishJs on the host. Detaching the WebView
 * removes every registration and clears the order state.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.AppServices;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.activitys.LZPayActivity;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.model.ProductIdCountList;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.page.H5DialogWebViewActivity;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.pay.PaymentTypes;
import com.dorvinia.cylavik.pay.order.modle.EventPayState;
import com.dorvinia.cylavik.pay.order.modle.Order;
import com.dorvinia.cylavik.pay.order.modle.ProductIdCount;
import com.dorvinia.cylavik.pay.order.pay.PayManager;
import com.dorvinia.cylavik.pay.order.scene.AlternateBuyProductScene;
import com.dorvinia.cylavik.pay.order.scene.BuyProductRequest;
import com.dorvinia.cylavik.pay.order.scene.BuyProductResponse;
import com.dorvinia.cylavik.pay.order.scene.BuyProductScene;
import com.dorvinia.cylavik.protocol.LZPayPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(12)
class RequestBuyProductFunction extends JSFunction {

    /**
     * Receives scene ends, notifications, PayFailEvent events and attach-state changes; invoke
     * creates it lazily and detach drops it.
     */
    private CallbackManager mCallbackManager;
    /**
     * Set when invoke ran in an H5DialogWebViewActivity; used as the fallback host for pay-finish
     * callbacks.
     */
    private H5DialogWebViewActivity mLiveRedPacketWebViewActivity;
    /**
     * Order id from a successful buy response, where 0 means no order is pending; every pay
     * callback checks that it is nonzero and equal to the event's id.
     */
    private long mOrderId;
    /**
     * Products of the last accepted request; end reacts only to scenes whose request JSON contains
     * this list's JSON.
     */
    private List<ProductIdCount> mProductList;
    /**
     * Page-supplied id echoed back in every JS result; if it is null or empty, every callback is
     * blocked.
     */
    private String mUdid;
    private LWebView mWebView;
    /**
     * Set when invoke ran in a WebViewActivity and checked before mLiveRedPacketWebViewActivity;
     * neither host field is cleared in this class.
     */
    private WebViewActivity mWebViewActivity;

    /**
     * Gson target for the invoke parameters: paymentType must pass PaymentTypes.isSupported, and
     * receiverId is a decimal string parsed to long.
     */
    private static class RequestParam {

        @SerializedName("extraData")
        public String extraData;

        @SerializedName("paymentType")
        public int paymentType;

        @SerializedName("productIdCountList")
        public List<ProductIdCount> productIdCountList;

        @SerializedName("receiverId")
        public String receiverId;

        @SerializedName("udid")
        public String udid;

        private RequestParam() {
        }
    }

    private class CallbackManager implements ITNetSceneEnd, NotificationObserver, View.OnAttachStateChangeListener {
        @Override // com.dorvinia.cylavik.network.basecore.ITNetSceneEnd
        public void end(int i, int i2, String str, ITNetSceneBase netScene) {
            MethodTracer.i(7882);
            if (RequestBuyProductFunction.this.mWebView == null || !(netScene instanceof BuyProductScene)) {
                if (RequestBuyProductFunction.this.mWebView == null || !(netScene instanceof AlternateBuyProductScene)) {
                    MethodTracer.o(7882);
                    return;
                }
                Logger.debug("RequestBuyProductFunction , end", new Object[0]);
                // Only network result 0 or 4 with an error code below 246 proceeds; for example, i
                // = 4 with i2 = 10 passes, while i = 1 or i2 = 246 does not.
                if ((i == 0 || i == 4) && i2 < 246) {
                    AlternateBuyProductScene alternateScene = (AlternateBuyProductScene) netScene;
                    BuyProductRequest request = (BuyProductRequest) alternateScene.reqResp.getRequestData();
                    // Both lists are serialized with Gson and compared as substrings, so the
                    // response matches when the request's list JSON contains this function's list
                    // JSON; identical lists, for example, match.
                    String productJson = new Gson().toJson(new ProductIdCountList(RequestBuyProductFunction.this.mProductList).list);
                    String requestJson = new Gson().toJson(request.productIdCountList);
                    LZPayPtlbuf.ResponseBuy responseBuy = ((BuyProductResponse) alternateScene.reqResp.getResponseData()).responseBuy;
                    // only answer responses that belong to the products requested here
                    if (responseBuy == null || !responseBuy.hasRcode() || !requestJson.contains(productJson)) {
                        MethodTracer.o(7882);
                        return;
                    }
                    // A nonzero rcode clears mOrderId and sends no JS event, so later pay
                    // callbacks can no longer match.
                    if (responseBuy.getRcode() != 0) {
                        RequestBuyProductFunction.this.mOrderId = 0L;
                    } else {
                        // With rcode 0 but no order id, mOrderId keeps its previous value, and
                        // buyProductFinish still needs it nonzero; an order id of 12345 sets
                        // mOrderId to 12345 and the page receives orderId "12345".
                        if (responseBuy.getOrder() != null && responseBuy.getOrder().hasId()) {
                            RequestBuyProductFunction.this.mOrderId = responseBuy.getOrder().getId();
                        }
                        Logger.debug("RequestBuyProductFunction , end,buyProductFinish", new Object[0]);
                        RequestBuyProductFunction requestBuyProductFunction = RequestBuyProductFunction.this;
                        requestBuyProductFunction.buyProductFinish(i2, str, requestBuyProductFunction.mOrderId);
                    }
                }
                MethodTracer.o(7882);
                return;
            }
            Logger.debug("RequestBuyProductFunction , end", new Object[0]);
            // Same checks as the alternate-scene branch above, here for a plain BuyProductScene.
            if ((i == 0 || i == 4) && i2 < 246) {
                BuyProductScene buyScene = (BuyProductScene) netScene;
                LZPayPtlbuf.ResponseBuy responseBuy2 = ((BuyProductResponse) buyScene.reqResp.getResponseData()).responseBuy;
                BuyProductRequest request2 = (BuyProductRequest) buyScene.reqResp.getRequestData();
                String productJson2 = new Gson().toJson(new ProductIdCountList(RequestBuyProductFunction.this.mProductList).list);
                String requestJson2 = new Gson().toJson(request2.productIdCountList);
                if (responseBuy2 == null || !responseBuy2.hasRcode() || !requestJson2.contains(productJson2)) {
                    MethodTracer.o(7882);
                    return;
                }
                if (responseBuy2.getRcode() != 0) {
                    RequestBuyProductFunction.this.mOrderId = 0L;
                } else {
                    if (responseBuy2.getOrder() != null && responseBuy2.getOrder().hasId()) {
                        RequestBuyProductFunction.this.mOrderId = responseBuy2.getOrder().getId();
                    }
                    Logger.debug("RequestBuyProductFunction , end,buyProductFinish", new Object[0]);
                    RequestBuyProductFunction requestBuyProductFunction2 = RequestBuyProductFunction.this;
                    requestBuyProductFunction2.buyProductFinish(i2, str, requestBuyProductFunction2.mOrderId);
                }
            }
            MethodTracer.o(7882);
        }

        @Override // com.dorvinia.cylavik.common.managers.notification.NotificationObserver
        public void onNotify(String str, Object obj) {
            MethodTracer.i(7879);
            if (RequestBuyProductFunction.this.mWebViewActivity != null && "pay_success".equals(str) && (obj instanceof Long)) {
                long notifiedOrderId = ((Long) obj).longValue();
                Logger.debug("RequestBuyProductFunction onNotify,orderId == %s,mOrderId=%s ", Long.valueOf(notifiedOrderId), Long.valueOf(RequestBuyProductFunction.this.mOrderId));
                // A zero mOrderId or an empty mUdid means nothing is pending, so a notification
                // for order 0 never fires.
                if (notifiedOrderId == RequestBuyProductFunction.this.mOrderId && RequestBuyProductFunction.this.mOrderId != 0 && !StringUtils.isNullOrEmpty(RequestBuyProductFunction.this.mUdid)) {
                    RequestBuyProductFunction.this.mWebViewActivity.triggerPayFinishJs(true, RequestBuyProductFunction.this.mOrderId, RequestBuyProductFunction.this.mUdid);
                    // Clearing the order stops a repeated notification for it from firing again;
                    // the key 4833 listener and the EventBus subscriptions stay registered.
                    RequestBuyProductFunction.this.mOrderId = 0L;
                    RequestBuyProductFunction.this.mUdid = null;
                    AppServices.getNotificationCenter().removeNotificationObserver("pay_success", this);
                    AppServices.getNetSceneQueue().removeNetSceneEndListener(257, this);
                }
            } else if (RequestBuyProductFunction.this.mLiveRedPacketWebViewActivity != null && "pay_success".equals(str) && (obj instanceof Long)) {
                long notifiedOrderId2 = ((Long) obj).longValue();
                Logger.debug("RequestBuyProductFunction onNotify,orderId == %s,mOrderId=%s ", Long.valueOf(notifiedOrderId2), Long.valueOf(RequestBuyProductFunction.this.mOrderId));
                if (notifiedOrderId2 == RequestBuyProductFunction.this.mOrderId && RequestBuyProductFunction.this.mOrderId != 0 && !StringUtils.isNullOrEmpty(RequestBuyProductFunction.this.mUdid)) {
                    RequestBuyProductFunction.this.mLiveRedPacketWebViewActivity.triggerPayFinishJs(true, RequestBuyProductFunction.this.mOrderId, RequestBuyProductFunction.this.mUdid);
                    RequestBuyProductFunction.this.mOrderId = 0L;
                    RequestBuyProductFunction.this.mUdid = null;
                    AppServices.getNotificationCenter().removeNotificationObserver("pay_success", this);
                    AppServices.getNetSceneQueue().removeNetSceneEndListener(257, this);
                }
            }
            MethodTracer.o(7879);
        }

        @Subscribe
        public void onPayFailResult(PayManager.PayFailEvent event) {
            MethodTracer.i(7878);
            Logger.debug("RequestBuyProductFunction ,onPayFailResult " + event.cancelled, new Object[0]);
            // If any WebViewActivity check fails, a mismatched order id included, the
            // H5DialogWebViewActivity host is tried with the same checks; a pending order 7 with
            // event order 8 reaches neither host.
            if (RequestBuyProductFunction.this.mWebViewActivity == null || event == null || event.order == null || RequestBuyProductFunction.this.mOrderId == 0 || ((Order) event.order).id != RequestBuyProductFunction.this.mOrderId || StringUtils.isNullOrEmpty(RequestBuyProductFunction.this.mUdid)) {
                if (RequestBuyProductFunction.this.mLiveRedPacketWebViewActivity != null && event != null && event.order != null && RequestBuyProductFunction.this.mOrderId != 0 && ((Order) event.order).id == RequestBuyProductFunction.this.mOrderId && !StringUtils.isNullOrEmpty(RequestBuyProductFunction.this.mUdid) && !event.cancelled) {
                    RequestBuyProductFunction.this.mLiveRedPacketWebViewActivity.triggerPayFinishJs(false, RequestBuyProductFunction.this.mOrderId, RequestBuyProductFunction.this.mUdid);
                }
            } else if (!event.cancelled) {
                RequestBuyProductFunction.this.mWebViewActivity.triggerPayFinishJs(false, RequestBuyProductFunction.this.mOrderId, RequestBuyProductFunction.this.mUdid);
            }
            MethodTracer.o(7878);
        }

        @Override // com.dorvinia.cylavik.common.managers.notification.NotificationObserver
        public Context getObserverContext() {
            return null;
        }

        @Override // android.view.View.OnAttachStateChangeListener
        public void onViewAttachedToWindow(View view) {
            MethodTracer.i(7880);
            Logger.info("onViewAttachedToWindow");
            MethodTracer.o(7880);
        }

        @Override // android.view.View.OnAttachStateChangeListener
        public void onViewDetachedFromWindow(View view) {
            MethodTracer.i(7881);
            Logger.info("onViewDetachedFromWindow");
            if (EventBus.getDefault().isRegistered(RequestBuyProductFunction.this.mCallbackManager)) {
                EventBus.getDefault().unregister(RequestBuyProductFunction.this.mCallbackManager);
            }
            if (RequestBuyProductFunction.this.mWebView != null) {
                RequestBuyProductFunction.this.mWebView.removeOnAttachStateChangeListener(this);
            }
            AppServices.getNetSceneQueue().removeNetSceneEndListener(257, this);
            AppServices.getNotificationCenter().removeNotificationObserver("pay_success", this);
            AppServices.getNetSceneQueue().removeNetSceneEndListener(4833, this);
            RequestBuyProductFunction.this.unRegisterEventBust();
            RequestBuyProductFunction.this.mOrderId = 0L;
            RequestBuyProductFunction.this.mUdid = null;
            RequestBuyProductFunction.this.mWebView = null;
            RequestBuyProductFunction.this.mCallbackManager = null;
            MethodTracer.o(7881);
        }
    }

    RequestBuyProductFunction() {
    }

    private void buyProductFinish(int i, String str, long j) {
        // Sends the buyProductFinish JS event with the scene's error code and message, the order
        // id as a decimal string, and mUdid. Callers pass mOrderId as j, and nothing is sent
        // without a WebView, a pending order or a udid.
        MethodTracer.i(478);
        if (this.mWebView != null && this.mOrderId != 0 && !StringUtils.isNullOrEmpty(this.mUdid)) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("errCode", i).put("errMsg", str).put("orderId", j + "").put("udid", this.mUdid);
                this.mWebView.triggerJsEvent("buyProductFinish", jSONObject.toString());
            } catch (JSONException e) {
                // A JSON error is logged and the event is skipped.
                Logger.error(e);
            }
        }
        MethodTracer.o(478);
    }

    /**
     * The isRegistered guard matters because EventBus.register throws when the same subscriber is
     * registered twice, and invoke can run many times.
     */
    private void registerEventBus() {
        MethodTracer.i(488);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(488);
    }

    private void unRegisterEventBust() {
        MethodTracer.i(489);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(489);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleNotifyPaySuc(EventPayState eventPayState) {
        MethodTracer.i(484);
        if (eventPayState == null) {
            MethodTracer.o(484);
            return;
        }
        unRegisterEventBust();
        AppServices.getNetSceneQueue().removeNetSceneEndListener(4833, this.mCallbackManager);
        long j = eventPayState.id;
        Logger.debug("RequestBuyProductFunction onNotify,orderId == %s,mOrderId=%s ", Long.valueOf(j), Long.valueOf(this.mOrderId));
        // With mOrderId 12345, event id 12345 and a udid set, the state is passed on; with event
        // id 99 the method only unregisters.
        if (j == this.mOrderId && this.mOrderId != 0 && !StringUtils.isNullOrEmpty(this.mUdid)) {
            // The result goes to whichever host activity invoke recorded; the WebViewActivity
            // host is checked first.
            if (this.mWebViewActivity != null) {
                this.mWebViewActivity.triggerPayFinishJs(eventPayState.state, this.mOrderId, this.mUdid);
            } else if (this.mLiveRedPacketWebViewActivity != null) {
                this.mLiveRedPacketWebViewActivity.triggerPayFinishJs(eventPayState.state, this.mOrderId, this.mUdid);
            }
            this.mOrderId = 0L;
            this.mUdid = null;
        }
        MethodTracer.o(484);
    }

    @Override // com.dorvinia.cylavik.common.base.models.js.JSFunction
    public void invoke(BaseActivity baseActivity, LWebView lWebView, JSONObject jSONObject) throws JSONException {
        MethodTracer.i(470);
        Logger.debug("%s invoke params %s", this, jSONObject);
        // The matching host field is overwritten on each call; a host of another type leaves both
        // fields as they were.
        if (baseActivity instanceof WebViewActivity) {
            this.mWebViewActivity = (WebViewActivity) baseActivity;
        } else if (baseActivity instanceof H5DialogWebViewActivity) {
            this.mLiveRedPacketWebViewActivity = (H5DialogWebViewActivity) baseActivity;
        }
        if (this.mCallbackManager == null) {
            this.mCallbackManager = new CallbackManager();
        }
        // The notification observer and the outer EventBus subscription are set up before the host
        // and the parameters are checked, so they exist even when the reply is failed.
        AppServices.getNotificationCenter().addNotificationObserver("pay_success", this.mCallbackManager);
        registerEventBus();
        String str = "{ \"status\": \"failed\"}";
        this.mWebView = lWebView;
        // Only an LZPayActivity host with parameters starts a payment; any other host falls
        // through to the failed reply.
        if ((baseActivity instanceof LZPayActivity) && jSONObject != null) {
            LZPayActivity lZPayActivity = (LZPayActivity) baseActivity;
            try {
                RequestParam requestParam = (RequestParam) new Gson().fromJson(jSONObject.toString(), RequestParam.class);
                Logger.debug("%s request %s", this, new Gson().toJson(requestParam));
                if (requestParam != null && PaymentTypes.isSupported(requestParam.paymentType)) {
                    // An empty receiverId becomes 0; a non-numeric one throws
                    // NumberFormatException, which is caught below and leaves the reply failed.
                    long j = StringUtils.isNullOrEmpty(requestParam.receiverId) ? 0L : Long.parseLong(requestParam.receiverId);
                    this.mProductList = requestParam.productIdCountList;
                    lZPayActivity.pay(3, requestParam.paymentType, requestParam.productIdCountList, j, requestParam.extraData);
                    // The scene listeners and mUdid are set only after pay returns, so an
                    // exception in pay registers neither.
                    AppServices.getNetSceneQueue().addNetSceneEndListener(257, this.mCallbackManager);
                    AppServices.getNetSceneQueue().addNetSceneEndListener(4833, this.mCallbackManager);
                    this.mUdid = requestParam.udid;
                    String str2 = "{ \"status\": \"success\"}";
                    // Registers the manager for PayFailEvent; the guard avoids the EventBus
                    // exception on double registration.
                    if (!EventBus.getDefault().isRegistered(this.mCallbackManager)) {
                        EventBus.getDefault().register(this.mCallbackManager);
                    }
                    str = str2;
                } else {
                    str = "{ \"status\": \"paymentTypeNotSupported\"}";
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        LWebView lWebView2 = this.mWebView;
        // Removing before adding keeps a single attach-state registration on the WebView across
        // repeated invokes; a null WebView skips both steps.
        if (lWebView2 != null) {
            lWebView2.removeOnAttachStateChangeListener(this.mCallbackManager);
            this.mWebView.addOnAttachStateChangeListener(this.mCallbackManager);
        }
        callOnFunctionResultInvokedListener(str);
        MethodTracer.o(470);
    }
}

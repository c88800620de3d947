/*
 * Starts a product trade from a page in an LZTradeActivity and later reports the outcome to that
 * page. invoke parses the request with Gson, stores the product list, the udid and the WebView,
 * asks the activity to pay, and registers CallbackManager as scene-end listener under key 264.
 * When a matching scene ends, CallbackManager unregisters itself and tradeProductFinish fires the
 * tradeProductFinish JS event on the stored WebView. Detaching the WebView from its window removes
 * that listener again.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.AppServices;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.activitys.LZTradeActivity;
import com.dorvinia.cylavik.model.ProductIdCountList;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.pay.order.modle.ProductIdCount;
import com.dorvinia.cylavik.pay.order.trade.scene.TradeProductRequest;
import com.dorvinia.cylavik.pay.order.trade.scene.TradeProductScene;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RequestTradeProductFunction extends JSFunction implements View.OnAttachStateChangeListener {
    /**
     * Created on the first successful invoke and reused afterwards.
     */
    private CallbackManager mCallbackManager;
    /**
     * Product list of the latest successful invoke; end compares against it.
     */
    private List<ProductIdCount> mProductList;
    private String mUdid;
    private LWebView mWebView;

    private static class RequestParam {

        @SerializedName("extraData")
        public String extraData;

        @SerializedName("productIdCountList")
        public List<ProductIdCount> productIdCountList;

        @SerializedName("receiverId")
        public String receiverId;

        @SerializedName("source")
        public String source;

        @SerializedName("udid")
        public String udid;

        private RequestParam() {
        }
    }

    public class CallbackManager implements ITNetSceneEnd {
        public CallbackManager() {
        }

        @Override // com.dorvinia.cylavik.network.basecore.ITNetSceneEnd
        public void end(int i, int i2, String str, ITNetSceneBase netScene) {
            MethodTracer.i(4965);
            // Only network result 0 or 4 with an error code below 246 is considered; error code
            // 245, for example, passes and 246 is ignored.
            if (netScene != null && (i == 0 || i == 4)) {
                if (i2 < 246) {
                    // The scene is cast to TradeProductScene to read back the request it sent.
                    TradeProductRequest request = (TradeProductRequest) ((TradeProductScene) netScene).reqResp.getRequestData();
                    // only answer responses that belong to the products requested here
                    if (new Gson().toJson(request.productIdCountList).contains(new Gson().toJson(RequestTradeProductFunction.this.mProductList))) {
                        // Unregisters on the first matching result, so later scenes under key 264
                        // go unreported until invoke registers again.
                        AppServices.getNetSceneQueue().removeNetSceneEndListener(264, this);
                        RequestTradeProductFunction.this.tradeProductFinish(i2, str);
                    }
                }
            }
            MethodTracer.o(4965);
        }
    }

    RequestTradeProductFunction() {
    }

    /**
     * Fires tradeProductFinish with errCode, errMsg and the stored udid; unlike the buy flow it
     * carries no order id, and it does nothing when no WebView is stored.
     */
    private void tradeProductFinish(int i, String str) {
        MethodTracer.i(7733);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("errCode", i).put("errMsg", str).put("udid", this.mUdid);
            if (this.mWebView != null) {
                this.mWebView.triggerJsEvent("tradeProductFinish", jSONObject.toString());
            }
        } catch (JSONException e) {
            Logger.error(e);
        }
        MethodTracer.o(7733);
    }

    @Override // com.dorvinia.cylavik.common.base.models.js.JSFunction
    public void invoke(BaseActivity baseActivity, LWebView lWebView, JSONObject jSONObject) throws JSONException {
        MethodTracer.i(7732);
        String str = "{ \"status\": \"failed\"}";
        if ((baseActivity instanceof LZTradeActivity) && jSONObject != null) {
            LZTradeActivity lZTradeActivity = (LZTradeActivity) baseActivity;
            try {
                RequestParam requestParam = (RequestParam) new Gson().fromJson(jSONObject.toString(), RequestParam.class);
                if (requestParam != null) {
                    Gson gson = new Gson();
                    List<ProductIdCount> list = new ProductIdCountList(this.mProductList).list;
                    gson.toJson(list);
                    // Replaces a null rawData with an empty string on every requested product
                    // before the list is stored and sent.
                    for (ProductIdCount productIdCount : requestParam.productIdCountList) {
                        if (productIdCount.rawData == null) {
                            productIdCount.rawData = "";
                        }
                    }
                }
                // An empty or null receiverId becomes 0; a non-numeric one throws
                // NumberFormatException, caught below, so the reply stays failed and none of the
                // fields below are set.
                long j = StringUtils.isNullOrEmpty(requestParam.receiverId) ? 0L : Long.parseLong(requestParam.receiverId);
                this.mProductList = requestParam.productIdCountList;
                // receiverId goes through as j, and the page's source and extraData are passed
                // straight on.
                lZTradeActivity.pay(3, requestParam.productIdCountList, 0L, j, requestParam.source, requestParam.extraData);
                // Success is reported as soon as the activity accepts the call; the real outcome
                // arrives later through tradeProductFinish.
                str = "{ \"status\": \"success\"}";
                this.mUdid = requestParam.udid;
                this.mWebView = lWebView;
                // Each successful invoke registers this listener once on the WebView.
                lWebView.removeOnAttachStateChangeListener(this);
                lWebView.addOnAttachStateChangeListener(this);
                if (this.mCallbackManager == null) {
                    this.mCallbackManager = new CallbackManager();
                }
                // Registered on every successful invoke with the same CallbackManager instance.
                AppServices.getNetSceneQueue().addNetSceneEndListener(264, this.mCallbackManager);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        callOnFunctionResultInvokedListener(str);
        MethodTracer.o(7732);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(View view) {
        // Only removes the scene-end listener; mWebView, mUdid and mProductList keep their values.
        MethodTracer.i(7734);
        AppServices.getNetSceneQueue().removeNetSceneEndListener(264, this.mCallbackManager);
        MethodTracer.o(7734);
    }
}

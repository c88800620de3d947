/*
 * Starts real-name verification through PPAuthentication when the page asks for it and a user is
 * logged in, and answers with a JSON status.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.commonbusiness.base.utils.PPAuthentication;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  开始实名认证
 */
public class StartBusinessVerifyProcessFunction extends JSFunction {

    private final static String KEY_BUSINESSID = "businessId";

    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(2052);
        // A request without businessId sends no result at all.
        if (jsonObject != null && jsonObject.has(KEY_BUSINESSID)) {
            // The value is read only as a check: a businessId that is not a number makes getInt
            // throw JSONException out of invoke.
            jsonObject.getInt(KEY_BUSINESSID);
            // A user id of 0 or below counts as logged out and answers failed without starting
            // verification.
            if (LoginUserInfoUtil.getUserId() > 0) {
                PPAuthentication.getInstance().startAuthentication(activity);
                callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
            } else {
                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            }
        }
        MethodTracer.o(2052);
    }



}

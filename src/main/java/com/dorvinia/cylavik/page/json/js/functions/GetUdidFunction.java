/*
 * Creates a new random UUID on each call, stores it on the WebView when one is given, and reports
 * it as {"udid":...,"status":"success"}. Repeated calls return different values.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUdidFunction extends JSFunction {

    @Override
    public void invoke( BaseActivity baseActivity, LWebView webView, JSONObject args) throws JSONException {
        MethodTracer.i(1967);
        // A random 36-character UUID string, not kept between calls except through setUdid.
        String udid = UUID.randomUUID().toString();
        if(webView != null) {
            webView.setUdid(udid);
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("udid", udid);
        jsonObject.put("status", "success");
        callOnFunctionResultInvokedListener(jsonObject.toString());
        MethodTracer.o(1967);
    }
}

/*
 * Answers a JavaScript record-state notification with a success status.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

class RecordStateChangeFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity activity, LWebView lWebView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(4924);
        if (activity instanceof WebViewActivity) {
            if (jsonObject != null) {
                String status = jsonObject.optString("status");
                String uploadId = jsonObject.optString("uploadId");
                int errorCode = jsonObject.optInt("errorCode");
            }
        }
        // The reply is sent outside both checks, so a caller that is not a WebViewActivity, or a
        // null payload, still gets success.
        callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
        MethodTracer.o(4924);
    }
}

/*
 * Lets the page ask whether a named JS bridge function is supported. It replies success when
 * isFunctionSupport accepts the name and failed otherwise, then logs the outcome.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestIsMethodSupportFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject data) throws JSONException {
        MethodTracer.i(2013);
        // Null data gives failed.
        if (data == null) {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            MethodTracer.o(2013);
            return;
        }

        String usingFunctionName = null;
        if (data.has("funcName")) {
            usingFunctionName = data.getString("funcName");
        }
        // A missing or empty funcName gives failed without any lookup.
        if (TextUtils.isNullOrEmpty(usingFunctionName)) {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            MethodTracer.o(2013);
        } else {
            // The reply is sent before the log line, so the page gets its answer even if logging
            // is slow.
            if (JSFunctionBridage.isFunctionSupport(usingFunctionName)) {
                callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
                PPLogUtil.logFormatted("yks RequestIsMethodSupportFunction true method name = %s", usingFunctionName);
            } else {
                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                PPLogUtil.logFormatted("yks RequestIsMethodSupportFunction false   method name = %s", usingFunctionName);
            }
            MethodTracer.o(2013);
        }

    }
}

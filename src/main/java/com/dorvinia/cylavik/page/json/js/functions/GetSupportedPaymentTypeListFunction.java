/*
 * Answers the page's query for supported payment types at once with a fixed JSON reply (status
 * success, type 4) through callOnFunctionResultInvokedListener, reading neither the activity, the
 * WebView nor the parameters.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

class GetSupportedPaymentTypeListFunction extends JSFunction {
    GetSupportedPaymentTypeListFunction() {
    }

    @Override // com.dorvinia.cylavik.common.base.models.js.JSFunction
    public void invoke(BaseActivity baseActivity, LWebView lWebView, JSONObject jSONObject) throws JSONException {
        MethodTracer.i(898);
        // The type is a literal, so the reply is the same on every call.
        callOnFunctionResultInvokedListener("{\"status\":\"success\", \"type\":" + 4 + "}");
        MethodTracer.o(898);
    }
}

/*
 * Lets a page in a WebViewActivity run the activity's sendLizhiClicked action for a named
 * receiver, replying with a JSON status of success or failed.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowGivePresentFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity baseActivity, LWebView lWebView, JSONObject jSONObject) throws JSONException {
        String str;
        String str2;
        String str3;
        JSONObject reportLabel = null;
        MethodTracer.i(8078);
        // Any other host, null included, gets a failed reply and nothing else runs.
        if (baseActivity == null || !(baseActivity instanceof WebViewActivity)) {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        } else {
            // receiverId, receiverName and source are required, and a missing key leaves its local
            // null, which the check below turns into a failed reply; reportLabel is optional and
            // passed on as null when absent.
            if (jSONObject.has("receiverId")) {
                str = jSONObject.getString("receiverId");
            } else {
                str = null;
            }
            if (jSONObject.has("receiverName")) {
                str2 = jSONObject.getString("receiverName");
            } else {
                str2 = null;
            }
            if (jSONObject.has("source")) {
                str3 = jSONObject.getString("source");
            } else {
                str3 = null;
            }
            if (jSONObject.has("reportLabel")) {
                reportLabel = jSONObject.getJSONObject("reportLabel");
            }
            if (str == null || str2 == null || str3 == null) {
                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            } else {
                // Long.valueOf parses receiverId, so "123" becomes 123, while a value such as
                // "abc" throws NumberFormatException and is answered with failed instead of
                // propagating.
                try {
                    ((WebViewActivity) baseActivity).sendLizhiClicked(str3, 0L, Long.valueOf(str), str2, reportLabel);
                    callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
                } catch (NumberFormatException e) {
                    callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                }
            }
        }
        MethodTracer.o(8078);
    }
}

/*
 * Answers a JavaScript call with success when an activity is present and with failed when it is
 * null. With an activity, a qunId value is parsed as a long; a parse failure is only logged, so
 * the answer stays success.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class ToGameListFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity baseActivity, LWebView lWebView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(1571);
        if (baseActivity != null) {
            try {
                // getString also returns a number as text, so 42 and "42" both parse; a
                // non-numeric value throws NumberFormatException, which is caught below.
                if (jsonObject.has("qunId")) {
                    long qunId = Long.parseLong(jsonObject.getString("qunId"));
                }
            }
            catch (Exception e) {
                Logz.e(e);
            }
            callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
        } else {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        }
        MethodTracer.o(1571);
    }
}

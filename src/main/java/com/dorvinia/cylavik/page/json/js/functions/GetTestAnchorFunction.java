/*
 * Answers a test query from the web page by echoing the given testId with a fixed testType of 0
 * and a status. A missing or empty testId gives "paramsErr", and any other value gives "success".
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTestAnchorFunction extends JSFunction {

    private static final String FAIL = "fail";
    private static final String SUCCESS = "success";
    private static final String PARAMS_ERR = "paramsErr";

    /**
     * Maps -1 to "fail" and every other value to "success".
     */
    private String getStatus(int per) {
        if (per == -1) {
            return FAIL;
        } else {
            return SUCCESS;
        }
    }

    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject args) throws JSONException {
        MethodTracer.i(1958);

        // With the "" default, a missing key and an empty value both lead to "paramsErr" below.
        String testId = args.optString("testId", "");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("testId", testId);
        jsonObject.put("testType", 0);
        jsonObject.put("status", testId.equals("") ? PARAMS_ERR : getStatus(0));

        callOnFunctionResultInvokedListener(jsonObject.toString());

        MethodTracer.o(1958);
    }
}

/*
 * Forwards an analytics event from a web page to SpiderBuriedPointManager. The eventName and the
 * reportData string, parsed as a JSON object, are passed on, and the page gets a success or failed
 * status.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class WebTraceReportFunction extends JSFunction {

    @Override
    public void invoke(BaseActivity activity, LWebView webview, JSONObject jData) throws JSONException {
        MethodTracer.i(2055);
        try {
            if (jData != null) {
                // A missing eventName or reportData falls back to an empty string; an empty
                // reportData is sent as an empty JSON object rather than parsed.
                String eventName = "";
                if (jData.has("eventName")) {
                    eventName = jData.getString("eventName");
                }
                String builderJson = "";
                if (jData.has("reportData")) {
                    builderJson = jData.getString("reportData");
                }
                SpiderBuriedPointManager.get().reportEvent(eventName, !TextUtils.isEmpty(builderJson) ?
                        new JSONObject(builderJson) : new JSONObject(), true);
                callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
            } else {
                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        }
        MethodTracer.o(2055);
    }

}

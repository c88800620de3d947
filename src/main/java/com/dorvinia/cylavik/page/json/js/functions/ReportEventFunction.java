/*
 * Reports an analytics event named by eventId through SpiderBuriedPointManager, with the label
 * text parsed as a JSON object of properties. It replies success when eventId is present and
 * failed otherwise.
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

public class ReportEventFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject data) throws JSONException {
        MethodTracer.i(2012);

        String id = null;
        if (data.has("eventId")) {
            id = data.getString("eventId");
        }
        String label = null;
        if (data.has("label")) {
            label = data.getString("label");
        }
        // Any present eventId counts, even an empty string. An empty or missing label sends an
        // empty object. A label that is not JSON object text makes new JSONObject throw
        // JSONException out of invoke, with no reply.
        if (id != null) {
            SpiderBuriedPointManager.get().reportEvent(id, TextUtils.isEmpty(label) ? new JSONObject() : new JSONObject(label),
                    true);
            callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
        } else {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        }
        MethodTracer.o(2012);
    }
}

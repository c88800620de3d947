/*
 * Lets a web page show or hide a hot progress element by posting a HotProgressVisibleEvent
 * carrying the page's visible flag on the default EventBus. A null payload answers failed; a
 * readable flag answers success.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.events.hot.HotProgressVisibleEvent;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateHotProgressVisibleFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity baseActivity, LWebView lWebView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(3375);
        try {
            if (jsonObject != null) {
                // When visible is missing or null, nothing is posted and no answer is sent.
                if (!jsonObject.isNull("visible")) {
                    // getBoolean accepts true and false or the strings "true" and "false"; any
                    // other value throws into the catch below, which prints the trace without
                    // answering.
                    boolean visible = jsonObject.getBoolean("visible");
                    EventBus.getDefault().post(new HotProgressVisibleEvent(visible));
                    callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
                }
            } else {
                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(3375);
    }
}

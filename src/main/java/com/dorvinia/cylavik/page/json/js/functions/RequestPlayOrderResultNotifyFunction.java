/*
 * Relays the result of a play order from a web page: when orderId is non-empty and status equals
 * 1, it posts a PlayOrderResultEvent with the order id and the satisfy and anonymous values on the
 * default EventBus. Success is answered in every case.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestPlayOrderResultNotifyFunction extends JSFunction {

    private static final int STATUS_1 = 1;
    @Override
    public void invoke(BaseActivity baseActivity, LWebView lWebView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(4745);
        String orderId = jsonObject.optString("orderId","");
        int status = jsonObject.optInt("status",0);
        // A missing status counts as 0, so only an explicit 1 posts; e.g.
        // {"orderId":"x","status":2} answers success without an event.
        if (!StringUtils.isEmpty(orderId) && status == STATUS_1){
            // An absent satisfy counts as 1 and an absent anonymous as 0.
            int satisfy = jsonObject.optInt("satisfy",1);
            int anonymous = jsonObject.optInt("anonymous",0);
            EventBus.getDefault().post(new app.social.order.events.play.PlayOrderResultEvent(orderId,satisfy,anonymous));
        }
        callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
        MethodTracer.o(4745);
    }
}

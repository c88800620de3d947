/*
 * Opens the live gift dialog at a web page's request by posting a ShowLiveGiftDialogEvent with a
 * live id and tab position on the default EventBus, then answering success. A null payload, or any
 * exception while reading it, answers failed without posting.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.commonbusiness.live.base.events.ShowLiveGiftDialogEvent;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class PopupLiveGiftDialogFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity baseActivity, LWebView lWebView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(2464);
        try {
            if (jsonObject != null) {
                long liveId = 0;
                // An absent or JSON-null liveId gives 0; a non-numeric string throws and is caught
                // below and answered with failed.
                if (!jsonObject.isNull("liveId")) {
                    // getString also returns a number as text, so both 123 and "123" give 123.
                    liveId = Long.parseLong(jsonObject.getString("liveId"));
                }
                int tabPosition = 0;
                if (!jsonObject.isNull("tabPosition")) {
                    // getInt throws on a non-numeric value, which skips the event and is
                    // answered with failed.
                    tabPosition = jsonObject.getInt("tabPosition");
                }
                EventBus.getDefault().post(new ShowLiveGiftDialogEvent(true, liveId, tabPosition));
                // Success is sent only after the event is posted, so any throw from the parse
                // steps reports failed instead.
                callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
            } else {
                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            }
        }
        catch (Exception e) {
            // Catching Exception also covers the NumberFormatException from parseLong, which is
            // not a JSONException.
            e.printStackTrace();
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        }
        MethodTracer.o(2464);
    }
}

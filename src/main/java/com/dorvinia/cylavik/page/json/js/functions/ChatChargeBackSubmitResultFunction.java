/*
 * Handles a JavaScript call reporting a charge-back submission in chat: when the payload has
 * result 1 and a non-empty messageID, it posts a ChatChargeBackSubmitEvent carrying that id on the
 * default EventBus. The page is answered with a success status whatever the payload held,
 * including a null one.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.common.events.ChatChargeBackSubmitEvent;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatChargeBackSubmitResultFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity activity, LWebView lWebView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(3479);
        if (jsonObject != null) {
            int result = jsonObject.optInt("result",-1);
            String messageId = jsonObject.optString("messageID","");
            // The default -1 marks a missing result; only exactly 1 posts, e.g. result 0 or a
            // missing messageID posts nothing.
            if (result!=-1 && !StringUtils.isEmpty(messageId) && 1==result) {
                EventBus.getDefault().post(new ChatChargeBackSubmitEvent(messageId));
            }
        }
        callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
        MethodTracer.o(3479);
    }
}

/*
 * Posts a new UpdateGetOrderEntranceStatusEvent on the default EventBus for any JavaScript call
 * and answers success; the payload is not read, so any arguments, including none, behave the same.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.common.events.UpdateGetOrderEntranceStatusEvent;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 通知更新接单入口状态
*
* */
public class UpdateGetOrderEntranceStatusFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity baseActivity, LWebView lWebView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(4028);
        EventBus.getDefault().post(new UpdateGetOrderEntranceStatusEvent());
        // The event is posted first, so subscribers using the posting thread mode finish before
        // the page is told success.
        callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
        MethodTracer.o(4028);
    }
}

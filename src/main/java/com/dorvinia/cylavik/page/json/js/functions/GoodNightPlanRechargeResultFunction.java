/*
 * Handles a JavaScript call about a good-night plan recharge: when the payload contains entryType,
 * it logs the value and posts a GoodNightPlanRechargeEvent with it on the default EventBus;
 * without the key nothing is posted. No answer is sent to the page.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.common.events.GoodNightPlanRechargeEvent;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodNightPlanRechargeResultFunction extends JSFunction {

    private static final String TAG = "GoodNightPlanRechargeRe";

    @Override
    public void invoke(BaseActivity activity, LWebView lWebView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(4452);
        if (jsonObject.has("entryType")){
            // has() ensures the key exists, so the default 1 applies only when its value is null
            // or not convertible to an int, e.g. a non-numeric string.
            int entryType = jsonObject.optInt("entryType",1);
            Logz.tag("GoodNightPlanRechargeRe").i("Run GoodNightPlanRechargeResultFunction entryType=" + entryType);
            EventBus.getDefault().post(new GoodNightPlanRechargeEvent(entryType));
        }

        MethodTracer.o(4452);
    }
}

/*
 * Receives the phone-risk check result from the web page. It closes the hosting web page, then
 * posts a PhoneRiskResultEvent on the default EventBus carrying dangerToken and whether it is
 * non-empty. Only after both steps does it reply with success.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.activebusiness.common.base.events.PhoneRiskResultEvent;
import com.dorvinia.cylavik.common.base.listeners.WebAnimEffect;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.JSWebViewActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneRiskResultFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject data) throws JSONException {
        MethodTracer.i(2005);
        String dangerToken = data.optString("dangerToken", "");
        //关闭页面
        closeWebView(activity);
        // A missing key yields "" through the optString default, so the flag is false in that
        // case.
        if (TextUtils.isNullOrEmpty(dangerToken)) {
            EventBus.getDefault().post(new PhoneRiskResultEvent(dangerToken, false));
        } else {
            EventBus.getDefault().post(new PhoneRiskResultEvent(dangerToken, true));
        }
        //执行回调
        JSONObject object = new JSONObject();
        object.put("status", "success");
        callOnFunctionResultInvokedListener(object.toString());

        MethodTracer.o(2005);
    }

    /**
     * 关闭页面
     */
    private void closeWebView(BaseActivity activity) {
        MethodTracer.i(2006);
        // For a JSWebViewActivity, a false return from closeWebView(false) makes the activity
        // finish itself. For a WebAnimEffect the return value is not checked. A null activity, or
        // any other kind, stays open.
        if (activity != null) {
            if (activity instanceof JSWebViewActivity) {
                if (!((JSWebViewActivity) activity).closeWebView(false)) {
                    activity.finish();
                }
            } else if (activity instanceof WebAnimEffect) {
                ((WebAnimEffect) activity).closeWebView(false);
            }
        }
        MethodTracer.o(2006);
    }
}

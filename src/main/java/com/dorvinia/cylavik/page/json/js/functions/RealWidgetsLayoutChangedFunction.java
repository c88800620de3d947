/*
 * Forwards a widget layout change to the live JS function service with the activity, web view and
 * data. It relays whatever string the service returns to the result listener. The reply is sent
 * only when the service calls back, which may be after invoke has returned.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.ValueCallBack;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class RealWidgetsLayoutChangedFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject data) throws JSONException {
        MethodTracer.i(1995);
        ModuleServiceUtil.LiveService.liveJsFuntionService.widgetLayoutChangeJsFunc(activity, webView, data, new ValueCallBack<String>() {
            @Override
            public void onCallBack(String value) {
                MethodTracer.i(1993);
                // The service's value is passed on unchanged; this function adds no status of its
                // own.
                callOnFunctionResultInvokedListener(value);
                MethodTracer.o(1993);
            }
        });
        MethodTracer.o(1995);
    }
}

/*
 * Returns display information for the web page as a JSON string from the live module's service for
 * the current activity. A null activity, or a null or empty result, is reported as
 * {"status":"failed"}.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWebDisplayInfoFunction extends JSFunction {

    @Override
    public void invoke(BaseActivity baseActivity, LWebView webView, JSONObject args) throws JSONException {
        MethodTracer.i(1985);
        if (baseActivity != null) {
            // The string is forwarded unparsed, so its format is set entirely by the service.
            String displayInfo = ModuleServiceUtil.LiveService.liveJsFuntionService.getDisplayInfoJson(baseActivity);
            if (!TextUtils.isEmptyOrNull(displayInfo)) {
                callOnFunctionResultInvokedListener(displayInfo);
            } else {
                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            }
        } else {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        }
        MethodTracer.o(1985);
    }
}

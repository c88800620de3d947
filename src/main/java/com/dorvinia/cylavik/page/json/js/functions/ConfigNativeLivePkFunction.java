/*
 * Forwards a JavaScript call, with its activity, web view and JSON arguments unchanged, to the
 * live module service's configNativeLivePkFunction, then answers the page with a success status.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigNativeLivePkFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity activity, LWebView lWebView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(4602);
        ModuleServiceUtil.LiveService.liveModuleService.configNativeLivePkFunction(activity, lWebView, jsonObject);
        // Success is sent once the delegate returns; if it throws, the exception leaves invoke and
        // no answer is sent.
        callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
        MethodTracer.o(4602);
    }
}

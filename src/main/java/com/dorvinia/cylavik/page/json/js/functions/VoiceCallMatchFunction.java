/*
 * Opens the free voice-call match dialog through the voice call module service when a JavaScript
 * call arrives with a non-null payload; a null payload does nothing, and no answer is sent to the
 * page in either case.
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

public class VoiceCallMatchFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity baseActivity, LWebView lWebView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(3040);
        if (jsonObject != null){
            int source = jsonObject.optInt("source");
            ModuleServiceUtil.VoiceCallService.voiceCallModuleService.showFreeVoiceCallMatchDialog();
        }
        MethodTracer.o(3040);
    }
}

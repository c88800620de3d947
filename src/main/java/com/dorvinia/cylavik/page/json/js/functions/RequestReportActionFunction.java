/*
 * Reads programId and source from a JavaScript call and passes them with the calling activity to
 * sendITReportActionScene; a null payload skips the call, and no answer is sent to the page in
 * either case.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestReportActionFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity baseActivity, LWebView lWebView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(4807);
        if (jsonObject!=null){
            long programId = 0;
            String source = "";

            // Defaults are 0 and an empty string; a programId that is present but not numeric
            // makes getLong throw JSONException out of invoke, so sendITReportActionScene is not
            // called.
            if (jsonObject.has("programId")){
                programId = jsonObject.getLong("programId");
            }

            if (jsonObject.has("source")){
                source = jsonObject.getString("source");
            }
            sendITReportActionScene(baseActivity, programId,source);
        }
        MethodTracer.o(4807);
    }

    private void sendITReportActionScene(BaseActivity baseActivity, long programId, String source) {

    }
}

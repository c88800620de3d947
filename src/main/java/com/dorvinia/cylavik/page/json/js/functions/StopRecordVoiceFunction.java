/*
 * Lets a web page stop the current recording, optionally asking for an upload, and reports the
 * outcome as JSON.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 停止录制声音
 */

public class StopRecordVoiceFunction extends JSFunction {

    @Override
    public void invoke(BaseActivity context, LWebView webView, JSONObject params) throws JSONException {
        if (context == null) {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            return;
        }
        // Upload defaults to false when params is null or lacks isNeedUpload; a non-boolean value
        // throws JSONException.
        boolean isNeedUpload = false;
        if (params != null && params.has("isNeedUpload")) {
            isNeedUpload = params.getBoolean("isNeedUpload");
        }

        if (context instanceof WebViewActivity) {
            ((WebViewActivity) context).stopRecord(isNeedUpload);
        }
        // Success is reported whenever a context exists, even if it is not a WebViewActivity.
        callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
    }
}

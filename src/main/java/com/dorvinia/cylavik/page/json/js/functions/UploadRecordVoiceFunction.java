/*
 * Lets a web page request an upload of the recording by posting a RecordUploadEvent on the default
 * EventBus, then answers success.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.dorvinia.cylavik.event.record.RecordUploadEvent;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录制声音上传
 */
class UploadRecordVoiceFunction extends JSFunction {

    @Override
    public void invoke(BaseActivity context, LWebView webView, JSONObject params) throws JSONException {
        // The event is posted only from a WebViewActivity, but success is returned in every case.
        if (context instanceof WebViewActivity) {
            EventBus.getDefault().post(new RecordUploadEvent());
        }
        callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
    }
}

/*
 * Plays the sound named by "src" through the hosting activity when it implements
 * SoundFunctionInterface. It replies success after starting playback and failed for an empty src
 * or any exception.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaySoundEffectFunction extends JSFunction {

    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject data) throws JSONException {
        MethodTracer.i(2010);
        // When the activity is null, or does not implement SoundFunctionInterface, no reply is
        // sent at all.
        if (activity != null) {
            try {
                if (activity instanceof SoundFunctionInterface) {
                    String src = null;
                    if (data.has("src")) {
                        src = data.getString("src");
                    }
                    // A missing or empty src gives failed without attempting playback.
                    if (!TextUtils.isNullOrEmpty(src)) {
                        ((SoundFunctionInterface) activity).playSound(src);
                        callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
                    } else {
                        callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                    }
                }
            } catch (Exception e) {
                // Any exception from reading src or from playSound is reported as failed.
                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            }
        }
        MethodTracer.o(2010);
    }
}

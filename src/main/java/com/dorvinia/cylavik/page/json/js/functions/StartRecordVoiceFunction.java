/*
 * Lets a web page start an audio recording of a given type, with an optional JSON config for
 * material and background-music settings. invoke requires a context and a type, parses the config
 * with Gson, hands both to the hosting WebViewActivity, and reports success or failed as JSON.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开始录制音频
 */
@NBSInstrumented
public class StartRecordVoiceFunction extends JSFunction {

    /**
     * The only type value named here; invoke passes any integer type through without checking it.
     */
    public static final int TYPE_SHENGJIANKA = 1;

    @Override
    public void invoke(BaseActivity context, LWebView webView, JSONObject params) throws JSONException {
        if (context == null) {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            return;
        }
        // type: TYPE_SHENGJIANKA 声监卡
        if (params.has("type")) {
            int type = params.getInt("type");
            // optString with a null fallback gives null when config is absent, and the empty check
            // then leaves config null.
            String configStr = params.optString("config", null);
            Config config = null;
            if (!StringUtils.isEmpty(configStr)) {
                Gson gson = new Gson();
                try {
                    // Malformed config JSON answers failed and starts nothing.
                    config = NBSGsonInstrumentation.fromJson(gson, configStr, Config.class);
                } catch (JsonParseException e) {
                    callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                    return;
                }
            }
            // Outside a WebViewActivity no recording starts, yet success is still reported below.
            if (context instanceof WebViewActivity) {
                ((WebViewActivity) context).startRecord(type, config);
            } else {
                if (config != null) {
                    String materialId = config.materialId;
                    int bgmVolume = config.bgmVolume;
                    int bgmDelay = config.bgmDelay;
                }
            }
            callOnFunctionResultInvokedListener("{\"status\":\"success\"}");

        } else {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        }
    }


    /**
     * Gson target for the config string; missing numeric fields stay 0, and a missing materialId
     * stays null.
     */
    public static class Config {
        @SerializedName("materialId")
        public String materialId;
        @SerializedName("bgmVolume")
        public int bgmVolume;
        @SerializedName("bgmDelay")
        public int bgmDelay;

    }
}

/*
 * Lets a web page request a song in a voice room. invoke reads songId and businessType, and for
 * any type other than "audio" asks the hosting activity, if it implements SendSelectSongListener,
 * to send the selection. The activity reports back through SongStatusListener, and that status is
 * wrapped in a short string and passed to callOnFunctionResultInvokedListener.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.listeners.social.SendSelectSongListener;
import com.dorvinia.cylavik.common.base.listeners.social.SongStatusListener;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceRoomSelectSongFunction extends JSFunction {

    private static final String JSON_PARAM_NAME_SONG_ID = "songId";
    private static final String JSON_PARAM_NAME_BUSINESS_TYPE = "businessType";

    @Override
    public void invoke(BaseActivity activity, LWebView lWebView, JSONObject json) throws JSONException {
        MethodTracer.i(2888);
        // A missing songId is passed on as an empty string, because optString without a default
        // returns "" rather than null.
        String songId = json.optString(JSON_PARAM_NAME_SONG_ID);
        String businessType = json.optString(JSON_PARAM_NAME_BUSINESS_TYPE);
        // "businessType": "audio", // 有值为音频房数据
        if (!"audio".contentEquals(businessType)) {
            if (activity != null && activity instanceof SendSelectSongListener) {
                ((SendSelectSongListener) activity).sendSelectSongScene(songId, new SongStatusListener() {
                    @Override
                    public void onStatusChanged(int status) {
                        MethodTracer.i(2057);
                        // The reply is built by hand with an unquoted key, so for status 1 the
                        // page receives the text {status:1}.
                        StringBuilder resultString = new StringBuilder("{");
                        resultString.append("status").append(":").append(status);
                        resultString.append("}");
                        Logz.d("[devuser test]--->点歌马上返回结果, %s", resultString);
                        callOnFunctionResultInvokedListener(resultString.toString());
                        MethodTracer.o(2057);
                    }
                });
            }
        }
        MethodTracer.o(2888);
    }
}

/*
 * Exposes a web page action that opens a native share panel for a web link and answers the page
 * with JSON status strings. Unlike the image variant, url, title, desc and image-url are read with
 * getString, so a missing key throws JSONException out of invoke instead of answering failed. The
 * overridden share callbacks format the platform name and outcome for the page.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.biz.share.manager.ShareManager;
import com.zalnera.common.biz.share.manager.SharePlatformType;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 分享URL页面的JSFunction
 */
public class ShareUrlFunction extends ShareCallbackFunction {
    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(2043);
        super.invoke(activity, webView, jsonObject);
        String url = jsonObject.getString("url");
        String title = jsonObject.getString("title");
        String desc = jsonObject.getString("desc");
        String image_url = jsonObject.getString("image-url");
        int[] platformTypes = null;
        // platforms is optional here; when present it must be a JSON array of integers, otherwise
        // getJSONArray or getInt throws.
        if (jsonObject.has("platforms")) {
            JSONArray platformsArr = jsonObject.getJSONArray("platforms");
            if (platformsArr != null && platformsArr.length() > 0) {
                platformTypes = new int[platformsArr.length()];
                for (int i = 0; i < platformsArr.length(); i++) {
                    platformTypes[i] = platformsArr.getInt(i);
                }
            }
        }
        // android.text.TextUtils.isEmpty treats both null and "" as empty, so all four fields must
        // carry text.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc) && !TextUtils.isEmpty(image_url)) {
            // Only the first platform entry is used, and a missing or empty list falls back to all
            // platforms.
            ShareManager.showShareWebUrlPop(activity, title, desc, desc, url, image_url, this,
                    platformTypes != null && platformTypes.length > 0 ? ShareManager.fromPlatType(platformTypes[0]) : SharePlatformType.SHARE_PLATFORM_TYPE_ALL);
            // This success is sent right after the panel is requested, so it only means the panel
            // was asked to open; the callbacks below can send a later result that carries the
            // platform.
            callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
        } else {
            callOnFunctionResultInvokedListener("{\"platform\":\"none\", \"status\":\"failed\"}");
        }
        MethodTracer.o(2043);
    }

    @Override
    public void onShareSucceeded(int platType, @Nullable String title) {
        MethodTracer.i(2044);
        super.onShareSucceeded(platType, title);
        callOnFunctionResultInvokedListener("{\"platform\":\"" + ShareManager.getPlatformName(platType) + "\", \"status\":\"success\"}");
        MethodTracer.o(2044);
    }

    @Override
    public void onShareCanceled(int reason, @Nullable String title) {
        MethodTracer.i(2045);
        super.onShareCanceled(reason, title);
        // reason > -1 maps to a platform name; anything lower reports none.
        callOnFunctionResultInvokedListener("{\"platform\":\"" + (reason > -1 ? ShareManager.getPlatformName(reason) : "none") + "\", \"status\":\"canceled\"}");
        MethodTracer.o(2045);
    }

    @Override
    public void onShareFailed(int reason, @Nullable String title) {
        MethodTracer.i(2046);
        super.onShareFailed(reason, title);
        callOnFunctionResultInvokedListener("{\"platform\":\"" + (reason > -1 ? ShareManager.getPlatformName(reason) : "none") + "\", \"status\":\"failed\"}");
        MethodTracer.o(2046);
    }
}

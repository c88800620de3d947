/*
 * Exposes a web page share action that opens a native share panel, either for a link (showType 0)
 * or for an image (showType 1), and reports the outcome to the page as a small JSON status string.
 * invoke reads the arguments and turns the optional platform list into an int array. It then hands
 * off to one of two private helpers, which either open the panel through ShareManager with this
 * object as its listener or answer failed at once. The overridden share callbacks turn an outcome
 * into a platform name plus success, canceled or failed.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.biz.share.manager.ShareManager;
import com.zalnera.common.biz.share.manager.SharePlatformType;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 分享图片的JSFunction
 */
public class ShareImageUrlFunction extends ShareCallbackFunction {

    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(2037);
        super.invoke(activity, webView, jsonObject);
        // optString yields an empty string for a missing key, so the emptiness checks in the
        // helpers are what reject absent fields.
        String url = jsonObject.optString("url");
        String title = jsonObject.optString("title");
        String desc = jsonObject.optString("desc");
        String image_url = jsonObject.optString("image-url");
        int showType = jsonObject.optInt("showType");
        // A non-integer entry in platforms makes getInt throw JSONException out of invoke before
        // any panel is shown.
        JSONArray platformsArr = jsonObject.optJSONArray("platforms");
        int[] platformTypes = null;
        if (platformsArr != null && platformsArr.length() > 0) {
            platformTypes = new int[platformsArr.length()];
            for (int i = 0; i < platformsArr.length(); i++) {
                platformTypes[i] = platformsArr.getInt(i);
            }
        }
        // A missing showType reads as 0 and takes the link path; any value other than 0 or 1 opens
        // nothing and sends no result to the page.
        switch (showType) {
            case 0:
                shareURL(activity, url, title, desc, image_url, jsonObject, platformTypes);
                break;
            case 1:
                shareImageURL(activity, title, desc, image_url, jsonObject, platformTypes);
                break;
            default:
                break;
        }
        MethodTracer.o(2037);
    }

    private void shareImageURL(BaseActivity activity, String title, String desc,
                               String image_url, JSONObject jsonObject, int[] platformTypes) throws JSONException {
        MethodTracer.i(2038);
        // Image share fails only when desc and image_url are both empty; either one alone is
        // enough to open the panel.
        if (TextUtils.isNullOrEmpty(desc) && TextUtils.isNullOrEmpty(image_url)) {
            callOnFunctionResultInvokedListener("{\"platform\":\"none\", \"status\":\"failed\"}");
        } else {
            // The link argument is a fixed constant, not the url field. Only the first platform
            // entry picks the platform: platforms [3, 5] gives fromPlatType(3), and a null or
            // empty list shows all platforms.
            ShareManager.showShareImagePop(activity, title, desc, image_url, "https://www.share.example", this,
                    platformTypes != null && platformTypes.length > 0 ?
                            ShareManager.fromPlatType(platformTypes[0]) : SharePlatformType.SHARE_PLATFORM_TYPE_ALL
            );
        }
        MethodTracer.o(2038);
    }

    private void shareURL(BaseActivity activity, String url, String title, String desc,
                          String image_url, JSONObject jsonObject, int[] platformTypes) throws JSONException {
        MethodTracer.i(2039);
        // Link share needs all four of url, title, desc and image_url to be non-empty; if any one
        // is missing, failed is sent and no panel opens.
        if (!TextUtils.isNullOrEmpty(url) && !TextUtils.isNullOrEmpty(title) &&
                !TextUtils.isNullOrEmpty(desc) && !TextUtils.isNullOrEmpty(image_url)) {
            ShareManager.showShareImagePop(activity, title, desc, image_url, url, this,
                    platformTypes != null && platformTypes.length > 0 ?
                            ShareManager.fromPlatType(platformTypes[0]) : SharePlatformType.SHARE_PLATFORM_TYPE_ALL
            );
        } else {
            callOnFunctionResultInvokedListener("{\"platform\":\"none\", \"status\":\"failed\"}");
        }
        MethodTracer.o(2039);
    }


    @Override
    public void onShareSucceeded(int platType, @Nullable String title) {
        MethodTracer.i(2040);
        super.onShareSucceeded(platType, title);
        callOnFunctionResultInvokedListener("{\"platform\":\"" + ShareManager.getPlatformName(platType) + "\", \"status\":\"success\"}");
        MethodTracer.o(2040);
    }

    @Override
    public void onShareCanceled(int reason, @Nullable String title) {
        MethodTracer.i(2041);
        super.onShareCanceled(reason, title);
        // A reason above -1 is treated as a platform type and named through ShareManager; -1 or
        // lower reports platform none.
        callOnFunctionResultInvokedListener("{\"platform\":\"" + (reason > -1 ? ShareManager.getPlatformName(reason) : "none") + "\", \"status\":\"canceled\"}");
        MethodTracer.o(2041);
    }

    @Override
    public void onShareFailed(int reason, @Nullable String title) {
        MethodTracer.i(2042);
        super.onShareFailed(reason, title);
        callOnFunctionResultInvokedListener("{\"platform\":\"" + (reason > -1 ? ShareManager.getPlatformName(reason) : "none") + "\", \"status\":\"failed\"}");
        MethodTracer.o(2042);
    }
}

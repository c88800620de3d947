/*
 * Takes the share settings a web page sends and stores them on the WebViewActivity hosting it,
 * then replies success; any other activity or missing params gets a failed status instead.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 页面配置分享链接的JSFunction；WebViewActivity 的分享按钮用它分享
 */
public class ConfigShareUrlFunction extends JSFunction {

    /** The share the page configured; blank title/url fall back to the page's own in WebViewActivity. */
    public static class JsShareInfo {
        public String url;
        public String title;
        public String desc;
        public String imageUrl;
    }

    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject jsonObject) throws JSONException {
        // Only WebViewActivity has setJsShareInfo, so the cast is guarded here; the bridge passes
        // a null object when the page sent no params, which also ends in failure.
        if (activity instanceof WebViewActivity && jsonObject != null) {
            JsShareInfo info = new JsShareInfo();
            // optString gives an empty string for a missing key rather than null.
            info.url = jsonObject.optString("url");
            info.title = jsonObject.optString("title");
            info.desc = jsonObject.optString("desc");
            // This key is hyphenated, unlike the others, so a page sending imageUrl leaves it
            // empty.
            info.imageUrl = jsonObject.optString("image-url");
            ((WebViewActivity) activity).setJsShareInfo(info);
            callOnSuccessResult();
        } else {
            // This reply goes to the listener the bridge set, which passes it back to the page as
            // the call's callback.
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        }
    }
}

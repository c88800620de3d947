package com.dorvinia.cylavik.page.json.js.functions;

import androidx.annotation.Nullable;

import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;
import com.zalnera.common.biz.share.manager.OnThirdPlatformShareCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page's share function that is also the share panel's callback: the outcome of the share
 * (succeeded, canceled, failed) comes back here; subclasses add what they send to the page.
 */
public abstract class ShareCallbackFunction extends JSFunction implements OnThirdPlatformShareCallback {

    /** Nothing of its own: subclasses read the page's parameters and open the share panel. */
    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject jsonObject) throws JSONException {
    }

    @Override
    public void onShareSucceeded(int platformId, @Nullable String text) {
        reportShareSucceeded(platformId, text);
    }

    @Override
    public void onShareCanceled(int platformId, @Nullable String text) {
    }

    @Override
    public void onShareFailed(int platformId, @Nullable String text) {
        reportShareFailed(platformId, text);
    }
}

/*
 * Declares the live module's calls for a web page in the live room: one returns display info as a
 * JSON string, and the other takes the page's JSON arguments and answers through a ValueCallBack.
 */
package com.dorvinia.cylavik.common.base.router.provider.live;

import android.app.Activity;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;
import com.zalnera.base.utils.ValueCallBack;
import org.json.JSONObject;

/**
 * Live module service for the web page functions of the live room.
 */
public interface ILiveJsFuntionService extends IBaseService {
    String getDisplayInfoJson(Activity activity);
    void widgetLayoutChangeJsFunc(BaseActivity activity, LWebView webView, JSONObject args, ValueCallBack valueCallBack);
}

/*
 * Implements ILiveJsFuntionService with no effect: display info comes back null and widget layout
 * changes are ignored.
 */
package com.dorvinia.cylavik.common.base.router.mock.live;

import android.app.Activity;

import com.zalnera.base.utils.ValueCallBack;
import com.dorvinia.cylavik.common.base.router.mock.IMocker;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveJsFuntionService;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONObject;

/**
 *伪类
 */
public class ILiveJsFuntionServiceMocker extends IMocker implements ILiveJsFuntionService {
    @Override
    public String getDisplayInfoJson(Activity activity) {
        return null;
    }

    /**
     * callBack is never invoked, so a caller waiting on its result gets no reply.
     */
    @Override
    public void widgetLayoutChangeJsFunc(BaseActivity activity, LWebView webView, JSONObject args, ValueCallBack callBack) {
    }
}

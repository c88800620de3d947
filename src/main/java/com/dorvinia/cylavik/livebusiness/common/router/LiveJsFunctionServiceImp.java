/*
 * Implements ILiveJsFuntionService by delegating to two JS functions. One builds display-info JSON
 * for an activity. The other applies a widget layout change described by a JSON object to the web
 * view and reports back through the callback.
 */
package com.dorvinia.cylavik.livebusiness.common.router;

import android.app.Activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.js.WidgetLayoutChangeJsFunc;
import com.zalnera.base.utils.ValueCallBack;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveJsFuntionService;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.livebusiness.common.jsfuction.GetWebDisplayInfoFunction;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现直播组件提供的js服务
 */
public class LiveJsFunctionServiceImp implements ILiveJsFuntionService {

    @Override
    public String getDisplayInfoJson(Activity activity) {
        MethodTracer.i(112131);
        String displayInfoJson=null;
        GetWebDisplayInfoFunction mGetWebDisplayInfoFunction = new GetWebDisplayInfoFunction();
        try {
            displayInfoJson= mGetWebDisplayInfoFunction.getDisplayInfoJson(activity);
        } catch (JSONException e) {
            e.printStackTrace();
            MethodTracer.o(112131);
            return null;
        }
        MethodTracer.o(112131);
        return displayInfoJson;
    }

    @Override
    public void widgetLayoutChangeJsFunc(BaseActivity baseActivity, LWebView lWebView, JSONObject jSONObject, ValueCallBack<String> valueCallBack) {
        MethodTracer.i(112132);
        // All arguments are passed through unchanged, and any result reaches the caller only
        // through valueCallBack.
        WidgetLayoutChangeJsFunc.applyWidgetLayout(baseActivity, lWebView, jSONObject, valueCallBack);
        MethodTracer.o(112132);
    }

}

/*
 * Serves two web-view JS functions for the live module. One builds a display-info JSON string for
 * an activity. The other forwards a widget layout change, with its arguments and callback, to
 * WidgetLayoutChangeJsFunc.
 */
package com.zentezo.zalnera.live.service.common.router;

import android.app.Activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.utils.GetWebDisplayInfoFunction;
import com.zentezo.zalnera.live.service.common.utils.WidgetLayoutChangeJsFunc;
import com.zalnera.base.utils.ValueCallBack;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveJsFuntionService;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveJsFunctionServiceImp implements ILiveJsFuntionService {

    @Override
    public String getDisplayInfoJson(Activity activity) {
        MethodTracer.i(20029);
        try {
            // A new GetWebDisplayInfoFunction is made on each call. A JSONException is printed and
            // null is returned instead, so callers have to handle a null string.
            String json = new GetWebDisplayInfoFunction().getDisplayInfoJson(activity);
            MethodTracer.o(20029);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            MethodTracer.o(20029);
            return null;
        }
    }

    @Override
    public void widgetLayoutChangeJsFunc(BaseActivity activity, LWebView webView, JSONObject args, ValueCallBack valueCallBack) {
        MethodTracer.i(20030);
        // Everything passed in goes through unchanged; any reply reaches the page through
        // valueCallBack, not through a return value.
        WidgetLayoutChangeJsFunc.invoke(activity, webView, args, valueCallBack);
        MethodTracer.o(20030);
    }
}

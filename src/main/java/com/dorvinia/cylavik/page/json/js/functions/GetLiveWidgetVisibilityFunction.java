/*
 * Answers a web page's JavaScript request for the live widget's visibility by relaying it over the
 * default EventBus. invoke reads the live ID, registers this object and posts a request event. The
 * main-thread subscriber then forwards the reply to the result listener and unregisters, so each
 * invoke waits for one result event.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.commonbusiness.base.models.events.GetLiveWidgetVisibilityEvent;
import com.dorvinia.cylavik.commonbusiness.base.models.events.GetLiveWidgetVisibilityResultEvent;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLiveWidgetVisibilityFunction extends JSFunction {

    @Override
    public void invoke(BaseActivity baseActivity, LWebView webView, JSONObject params) throws JSONException {
        MethodTracer.i(704);
        Logz.i("H5 - GetLiveWidgetVisibilityFunction - invoke() called with: activity = [ %s lWebView = [%s], params = [%s]", baseActivity, webView, params.toString());
        // For example, "liveId":"123" gives 123 and a missing key gives 0. A non-numeric string
        // throws NumberFormatException before anything is registered.
        long mLiveId = Long.parseLong(params.optString("liveId", "0"));
        // Listen for the answer before asking, so the result event is not missed.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new GetLiveWidgetVisibilityEvent(mLiveId));
        MethodTracer.o(704);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLiveWidgetVisibilityResultEvent(GetLiveWidgetVisibilityResultEvent event) {
        MethodTracer.i(709);
        Logz.d("H5 -  GetLiveWidgetVisibilityFunction event.value = %s", event.value);
        // The event value is cast to String, so a non-string value would throw ClassCastException
        // here before unregistering.
        callOnFunctionResultInvokedListener((String) event.value);
        // After this point, later result events reach this instance only if invoke registers it
        // again.
        EventBus.getDefault().unregister(this);
        MethodTracer.o(709);
    }

}

/*
 * Lets a web page signal that user relations changed, by posting a UserRelationRefreshEvent on the
 * default EventBus for its subscribers.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.events.UserRelationRefreshEvent;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRelationUpdateFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity activity, LWebView webview, JSONObject jData) throws JSONException {
        MethodTracer.i(2054);
        // No parameters are read and no result status is sent back to the page.
        EventBus.getDefault().post(new UserRelationRefreshEvent());
        MethodTracer.o(2054);
    }
}

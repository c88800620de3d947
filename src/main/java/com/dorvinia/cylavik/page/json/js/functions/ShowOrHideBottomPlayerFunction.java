/*
 * Lets the page show or hide the live mini player through the live module service, and answers
 * with a JSON status.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowOrHideBottomPlayerFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(2048);

        // A null activity answers failed without touching the player, even though the player calls
        // do not use the activity.
        if (activity != null) {
            try {
                // isShow is required: getString throws when it is missing, and the catch below
                // answers failed. Boolean.valueOf is true only for "true" in any case, so any
                // other text hides the player.
                boolean isShow = Boolean.valueOf(jsonObject.getString("isShow"));
                if (isShow) {
                    PPLogUtil.logFormatted("ShowOrHideBottomPlayerFunction showBottomPlayerView");
                    ModuleServiceUtil.LiveService.liveCommonModuleService.showLiveMiniPlayer();
                } else {
                    PPLogUtil.logFormatted("ShowOrHideBottomPlayerFunction hideBottomPlayerView");
                    ModuleServiceUtil.LiveService.liveCommonModuleService.dismissLiveMiniPlayer();
                }

                callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
            } catch (Exception e) {
                Logz.e(e);
                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            }
        } else {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        }

        MethodTracer.o(2048);
    }
}

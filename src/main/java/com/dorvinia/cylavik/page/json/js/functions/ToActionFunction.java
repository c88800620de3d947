/*
 * Turns an action description sent from a web page into an Android navigation. The action JSON
 * string is parsed into an Action, resolved to an Intent by ActionEngine, and started from the top
 * alive activity, falling back to the calling activity. Success is reported only after
 * startActivity returns. Parse errors, a null action or activity, and launch failures report a
 * failed status. When the launching activity has a positive live id, the click is also sent to
 * analytics with that id and the raw action JSON.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public class ToActionFunction extends JSFunction {

    @Override
    public void invoke(BaseActivity activity, LWebView webview, JSONObject jData) throws JSONException {
        MethodTracer.i(2069);
        try {
            // Starting from the topmost alive activity rather than the WebView's host lets the
            // action open even when the caller is no longer in front.
            Activity fActivity = ActivityTaskManager.getInstance().findTopAliveActivity();
            if (fActivity == null) {
                fActivity = activity;
            }
            // optString returns an empty string when the key is absent, and new JSONObject then
            // throws JSONException, which the outer catch turns into a failed status.
            String actionJsonStr = jData.optString("action");
            JSONObject actionJsonObject = new JSONObject(actionJsonStr);
            Action action = Action.parseJson(actionJsonObject, "");
            if (action == null || fActivity == null) {
                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                MethodTracer.o(2069);
                return;
            }
            if (action.type == 2686) {
                // For this action type a first-charge gift check runs before navigating; its
                // completion callback does nothing and returns null.
                ModuleServiceUtil.LiveService.firstChargeService.checkFirstChargeGift(0, 0L, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                });
            }
            Intent intent = ActionEngine.getInstance().getActionIntent(action, fActivity, "", 0, 0);
            // When ActionEngine yields no Intent, nothing is started and no status is sent back to
            // the page.
            if (intent != null) {
                try {
                    fActivity.startActivity(intent);
                } catch (ActivityNotFoundException | SecurityException | IllegalStateException t) {
                    Logz.tag("JSBridge").e(t, "ToActionFunction startActivity failed");
                    callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                    MethodTracer.o(2069);
                    return;
                }
                callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
                // Only a positive live id for the launching activity triggers the analytics event;
                // zero or below skips it.
                long liveId = ModuleServiceUtil.LiveService.liveCommonModuleService.getLiveIdByActivity(fActivity);
                if (liveId > 0) {
                    JSONObject report = new JSONObject();
                    try {
                        report.put("liveId", liveId);
                        report.put("report_json", actionJsonStr);
                    } catch (JSONException e) {
                        Logz.e(e);
                    }
                    UmsAgent.f(fActivity, "EVENT_LIVE_ROOM_JS_ACTION_CLICK", report.toString());
                }
            }
        } catch (JSONException e) {
            Logz.e(e, "ToActionFunction error");
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            e.printStackTrace();
        } catch (Throwable t) {
            Logz.tag("JSBridge").e(t, "ToActionFunction invoke failed");
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        }
        MethodTracer.o(2069);
    }
}

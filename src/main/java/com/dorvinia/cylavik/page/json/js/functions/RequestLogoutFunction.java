/*
 * Requests logout when the page proves its token. It compares the request's "token" with the token
 * the web view returns for its current URL. On a match it logs alertTip and posts the
 * "pp_logout_action" notification carrying it. Null data, an empty URL, an empty token or a
 * mismatch each give a failed reply.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注销函数
 */
public class RequestLogoutFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject data) throws JSONException {
        MethodTracer.i(2053);
        if (data != null) {
            String url = webView.getUrl();
            if (!TextUtils.isNullOrEmpty(url)) {
                String token = webView.getLizhiToken(url);
                if (!TextUtils.isNullOrEmpty(token)) {
                    String tokenCompare = data.optString("token", "");
                    // An absent token in the data defaults to "", which never equals the non-empty
                    // token checked above, so it always fails.
                    if (token.equals(tokenCompare)) {
                        String alertTip = data.optString("alertTip", "");
                        PPCommonLogServiceProvider.get().getCommonJSB()
                                .i("RequestLogoutFunction invoke alertTip=" + alertTip);
                        // Observers of "pp_logout_action" receive alertTip as their data; when the
                        // key is absent, they receive an empty string.
                        NotificationCenter.getInstance().postNotificationWithData("pp_logout_action", alertTip);
                        callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
                    } else {
                        callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                    }
                } else {
                    callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                }
            } else {
                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            }
        } else {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        }
        MethodTracer.o(2053);
    }
}

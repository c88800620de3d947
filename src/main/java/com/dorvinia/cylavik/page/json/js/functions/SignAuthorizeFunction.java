/*
 * Starts authorization in the LZSign component for the user data passed by the page, and answers
 * with a JSON status. It follows the same steps as the signing function but without a contract id.
 * invoke validates the input, fills an LZSUserIfo, configures the shared LZSign instance and calls
 * authorize with a listener. It then registers the WebViewActivity as an observer of
 * sign_agreement_close when the activity qualifies and the helper registers. The page's status
 * comes only from the input checks.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.LZSAuthStatus;
import com.dorvinia.lizhi.lzsign.LZSign;
import com.dorvinia.lizhi.lzsign.bean.LZSUserIfo;
import com.dorvinia.lizhi.lzsign.network.model.AuthorizeResult;
import com.dorvinia.cylavik.common.LzSignAgreementHelper;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.page.json.model.LZSignRoleType;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class SignAuthorizeFunction extends JSFunction {

    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(2051);
        boolean success;
        // A request without a uid key fails at once; optional fields default to empty strings and
        // roleType 0.
        if (null != jsonObject && jsonObject.has("uid")){
            String uid = jsonObject.optString("uid","");
            String token = jsonObject.optString("token","");
            int roleType = jsonObject.optInt("roleType",0);
            String familyId = jsonObject.optString("familyId","");
            String returnUrl = jsonObject.optString("returnUrl","");

            // uid and token must be non-empty and roleType must be supported; contractId is not
            // read here.
            if (TextUtils.isNullOrEmpty(uid) || TextUtils.isNullOrEmpty(token) || !LZSignRoleType.isSupport(roleType)){
                success = false;
            }else {
                success = true;
                LZSUserIfo userIfo = new LZSUserIfo();
                // An empty familyId leaves it unset; a non-numeric one such as "12a" answers
                // failed and returns before any authorize call.
                if (!TextUtils.isNullOrEmpty(familyId)) {
                    try {
                        userIfo.setFamilyId(Long.valueOf(familyId));
                    } catch (NumberFormatException e) {
                        callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                        MethodTracer.o(2051);
                        return;
                    }
                }
                userIfo.setUserId(uid);
                userIfo.setToken(token);
                userIfo.setRoleType(LZSignRoleType.getRoleType(roleType));
                LZSign.getInstance().setReturnUrl(returnUrl);
                LZSign.getInstance().setUserInfo(userIfo);
                // The page result below does not wait for this listener; it is sent as soon as
                // authorize returns.
                LZSign.getInstance().authorize(activity, new LZSign.LZSGetAuthorizeStatusListener() {
                    @Override
                    public void onResult(@androidx.annotation.Nullable LZSAuthStatus contractAuthStatus, @androidx.annotation.Nullable LZSAuthStatus audioAuthStatus, @androidx.annotation.Nullable AuthorizeResult result) {

                    }

                    @Override
                    public void onError(int code, @Nullable String msg) {

                    }
                });
                // Observer registration needs a live activity that is both a WebViewActivity and a
                // NotificationObserver, plus a true result from the helper's register.
                if (null != activity && !activity.isFinishing()){
                    if (activity instanceof WebViewActivity && activity instanceof NotificationObserver && LzSignAgreementHelper.getInstance().register()){
                        NotificationCenter.getInstance().addObserver("sign_agreement_close",(NotificationObserver)activity);
                    }
                }
            }
        }else {
            success = false;
        }
        // Success here means only that the checks passed and authorize was called.
        callOnFunctionResultInvokedListener(success ? "{\"status\":\"success\"}" : "{\"status\":\"failed\"}");
        MethodTracer.o(2051);
    }
}

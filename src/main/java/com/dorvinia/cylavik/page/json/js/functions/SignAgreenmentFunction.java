/*
 * Starts contract signing in the LZSign component for data passed by the page, and answers with a
 * JSON status. invoke validates the request, fills an LZSUserIfo, configures the shared LZSign
 * instance and calls sign. When the activity is a WebViewActivity that also observes notifications
 * and the helper registers, the activity is added as an observer of sign_agreement_close. The
 * status reflects only the checks and is sent right after sign is called, not when signing ends.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.LZSign;
import com.dorvinia.lizhi.lzsign.bean.LZSUserIfo;
import com.dorvinia.cylavik.common.LzSignAgreementHelper;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.page.json.model.LZSignRoleType;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 签约
 *
 */
public class SignAgreenmentFunction extends JSFunction {

    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject jsonObject) throws JSONException {
        MethodTracer.i(2050);
        boolean success;
        // Without a uid key the request fails outright; the other fields fall back to empty
        // strings or roleType 0.
        if (null != jsonObject && jsonObject.has("uid")){
            String contractId = jsonObject.optString("contractId","");
            String uid = jsonObject.optString("uid","");
            String token = jsonObject.optString("token","");
            int roleType = jsonObject.optInt("roleType",0);
            String familyId = jsonObject.optString("familyId","");
            String returnUrl = jsonObject.optString("returnUrl","");

            // contractId, uid and token must be non-empty and roleType must pass
            // LZSignRoleType.isSupport; otherwise failed is sent and nothing starts.
            if (TextUtils.isNullOrEmpty(contractId) || TextUtils.isNullOrEmpty(uid) || TextUtils.isNullOrEmpty(token) || !LZSignRoleType.isSupport(roleType)){
                success = false;
            }else {
                success = true;
                LZSUserIfo userIfo = new LZSUserIfo();
                if (!TextUtils.isNullOrEmpty(familyId)) {
                    try {
                        // An empty familyId leaves the field unset; only non-empty text is parsed
                        // as a long.
                        userIfo.setFamilyId(Long.valueOf(familyId));
                    } catch (NumberFormatException e) {
                        // a non-numeric familyId starts no signing and is answered with failed
                        callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                        MethodTracer.o(2050);
                        return;
                    }
                }
                userIfo.setUserId(uid);
                userIfo.setToken(token);
                userIfo.setRoleType(LZSignRoleType.getRoleType(roleType));
                // The return url and user info are set on the shared instance before sign is
                // called.
                LZSign.getInstance().setReturnUrl(returnUrl);
                LZSign.getInstance().setUserInfo(userIfo);
                LZSign.getInstance().sign(activity,contractId);
                // Observer registration is skipped for a null or finishing activity and when
                // register returns false; the page result is the same either way.
                if (null != activity && !activity.isFinishing()){
                    if (activity instanceof WebViewActivity && activity instanceof NotificationObserver && LzSignAgreementHelper.getInstance().register()){
                        NotificationCenter.getInstance().addObserver("sign_agreement_close",(NotificationObserver)activity);
                    }
                }
            }
        }else {
            success = false;
        }
        callOnFunctionResultInvokedListener(success ? "{\"status\":\"success\"}" : "{\"status\":\"failed\"}");
        MethodTracer.o(2050);
    }
}

/*
 * Answers a web page's request for the logged-in user's profile with a JSON string passed to the
 * function-result listener. When nobody is logged in, invoke answers "{}". Otherwise it reads the
 * user from local account storage and serializes it with getUserJson. On a storage miss,
 * sendSyncUserInfo fetches the profile through a lazily created view model, so the answer can
 * arrive in a callback after invoke has returned.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.common.mvvm.v2.helper.VMFramentExtKt;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSessionUserFunction extends JSFunction {

    /**
     * Created on the first storage miss and reused for later misses on the same instance.
     */
    private CommonUserInfoViewModel mUserInfoViewModel;

    /**
     * Produces a flat object whose values are all strings, and "{}" for a null user. Numbers
     * become text through String.valueOf, so an id of 42 is written as "42". Constellation,
     * country, province and city are null-checked and fall back to "".
     */
    public String getUserJson(User user) throws JSONException {
        MethodTracer.i(1955);
        JSONObject jsonObject = new JSONObject();
        if (user != null) {
            jsonObject.put("id", String.valueOf(user.id));
            jsonObject.put("name", String.valueOf(user.name));
            jsonObject.put("gender", String.valueOf(user.gender));
            jsonObject.put("birthday", String.valueOf(user.birthday));
            jsonObject.put("age", String.valueOf(user.age));
            jsonObject.put("constellation", user.constellation != null ? user.constellation : "");
            jsonObject.put("country", user.country != null ? user.country : "");
            jsonObject.put("province", user.province != null ? user.province : "");
            jsonObject.put("city", user.city != null ? user.city : "");
            jsonObject.put("signature", String.valueOf(user.signature));
            jsonObject.put("portrait", String.valueOf(user.portrait.getThumbUrl()));
        }
        String result = jsonObject.toString();
        MethodTracer.o(1955);
        return result;
    }

    @Override
    public void invoke(BaseActivity baseActivity, LWebView webView, JSONObject args) throws JSONException {

        MethodTracer.i(1954);

        // A logged-out caller gets "{}" at once and nothing is fetched.
        if (LoginUserInfoUtil.isLoggedIn() ) {
            long myUserId = LoginUserInfoUtil.getUserId();
            User user = CylaVikCore.getAccountStorage().getUserStorage().getUser(myUserId);
            // On a miss nothing is answered here; the answer comes from sendSyncUserInfo, either
            // directly or from its network callback.
            if (user == null) {
                Logz.d("GetSessionUserFunction invoke user is null");
                sendSyncUserInfo(baseActivity, myUserId);
            } else {
                callOnFunctionResultInvokedListener(getUserJson(user));
            }
        } else {
            callOnFunctionResultInvokedListener("{}");
        }
        MethodTracer.o(1954);
    }

    /**
     * A non-positive id returns before any request, and no result is sent for that call.
     */
    private void sendSyncUserInfo(BaseActivity baseActivity, long myUserId) {
        MethodTracer.i(1956);
        if (myUserId <= 0) {
            MethodTracer.o(1956);
            return;
        }
        if (mUserInfoViewModel == null) {
            mUserInfoViewModel = VMFramentExtKt.getModels(baseActivity, CommonUserInfoViewModel.class);
        }
        if (mUserInfoViewModel != null) {
            // The callback is a Kotlin function, so the lambda has to return Unit.INSTANCE.
            mUserInfoViewModel.requestPPUserPlusInfo(myUserId, true, 0, ppUserPlusInfo -> {
                MethodTracer.i(1957);
                Logz.d("GetSessionUserFunction invoke request after...");
                // Success needs a non-null response with rcode 0 and a present user-plus record;
                // anything else answers "{}".
                if (ppUserPlusInfo != null
                        && ppUserPlusInfo.getRcode() == 0
                        && ppUserPlusInfo.hasUserPlus()
                        && ppUserPlusInfo.getUserPlus() != null) {
                    // The fetched record is converted into the same User type that storage
                    // returns, so both paths serialize identically.
                    User user = new User();
                    user.copyUserFromPbPPUserPlus(ppUserPlusInfo.getUserPlus());
                    try {
                        callOnFunctionResultInvokedListener(getUserJson(user));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callOnFunctionResultInvokedListener("{}");
                    }
                } else {
                    callOnFunctionResultInvokedListener("{}");
                }
                MethodTracer.o(1957);
                return Unit.INSTANCE;
            });
        } else {
            callOnFunctionResultInvokedListener("{}");
        }
        MethodTracer.o(1956);
    }
}

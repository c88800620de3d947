/*
 * Handles the pre-fetch result of forceGetToken. The number and operator are stored on the handler
 * from every parsed result. Status 200 with a number reports it and clears requesting. Status 200
 * without a number starts a fallback token request, whose outcome OneLoginAuthListener reports.
 * Any other status, or a parse error, clears the flag and reports failure.
 */
package com.zalnera.login.utils.oneloginutil;

import android.text.TextUtils;

import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.widget.OneLoginView;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONException;
import org.json.JSONObject;

class PreTokenResultListener extends AbstractOneLoginListener {
    final OneLoginHandler handler;
    final OneLoginTokenListener listener;

    PreTokenResultListener(OneLoginHandler handler, OneLoginTokenListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onResult(JSONObject jSONObject) {
        MethodTracer.i(29713);
        try {
            int status = jSONObject.getInt("status");
            String phoneNum = jSONObject.optString("number");
            String op = jSONObject.optString("operator");
            // Stored before the status check, so even a failed pre-fetch overwrites the cached
            // number and operator, using "" for missing keys.
            OneLoginHandler.setPhoneNumber(handler, phoneNum);
            OneLoginHandler.setOperator(handler, op);
            // 预取号成功，执行回调
            if (status == 200) {
                // Falls back to registering a view whose callbacks are ignored and requesting the
                // token. requesting stays true until OneLoginAuthListener finishes, so calls made
                // in the meantime fail at once.
                if(TextUtils.isEmpty(OneLoginHandler.getPhoneNumber(handler))) {
                    // 此处手机号为空，单独执行一次自动拉起授权页面请求token
                    Logz.tag("OneLoginHandler").d("forceGetToken fallback");
                    OneLoginView oneLoginView = new OneLoginView(OneLoginHandler.getContext(handler), new NoOpOneLoginListener(this));
                    OneLoginHelper.with().addOneLoginRegisterViewConfig("oneLoginView", new AuthRegisterViewConfig.Builder()
                        .setRootViewId(0)
                        .setView(oneLoginView)
                        .build());
                    OneLoginHelper.with().requestToken(new OneLoginThemeConfig.Builder()
                            .setPrivacyCheckBox("", "", true, 0, 0, 0)
                            .build(), new OneLoginAuthListener(this));
                } else {
                    OneLoginHandler.setRequesting(handler, false);
                    listener.onTokenValidate(phoneNum, handler);
                }

            } else {
                // 预取号失败
                OneLoginHandler.setRequesting(handler, false);
                listener.onTokenFail();

            }

        } catch (JSONException e) {
            OneLoginHandler.setRequesting(handler, false);
            listener.onTokenFail();

        }

        MethodTracer.o(29713);
    }

}

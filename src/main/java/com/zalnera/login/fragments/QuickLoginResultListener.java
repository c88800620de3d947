/*
 * Receives the one-tap login outcome. A failure dismisses the loading dialog and toasts the
 * message, and a phone number updates the fragment. Success hands the returned process id, token
 * and optional auth code to the fragment's OneLoginIdentityCase, with a OneLoginRegisterCallback
 * handling the answer.
 */
package com.zalnera.login.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.cobub.CobubEventUtils;
import com.zalnera.login.onelogin.cases.OneLoginIdentityCase;
import com.zalnera.login.utils.oneloginutil.OneLoginResultListener;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONObject;

class QuickLoginResultListener implements OneLoginResultListener {
    final QuickLoginTokenListener tokenListener;

    QuickLoginResultListener(QuickLoginTokenListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    @Override
    public void onLoginFail(String code, String msg) {
        MethodTracer.i(29304);
        LoginStartPageFragment fragment = this.tokenListener.clickListener.fragment;
        fragment.dismissLoadingDialog();
        ShowUtils.showAppToast(msg);
        Logz.tag("OneLoginLog").i("onLoginFail >>> msg" + msg);
        MethodTracer.o(29304);
    }

    @Override
    public void onPhoneNumber(String phone) {
        MethodTracer.i(29302);
        LoginStartPageFragment fragment = this.tokenListener.clickListener.fragment;
        LoginStartPageFragment.setPresetPhone(fragment, phone);
        LoginStartPageFragment.getOneLoginPhoneView(fragment)
                .setText(LoginStartPageFragment.getPresetPhone(fragment));
        MethodTracer.o(29302);
    }

    @Override
    public void onLoginSuccess(JSONObject result) {
        MethodTracer.i(29303);
        LoginStartPageFragment fragment = this.tokenListener.clickListener.fragment;
        try {
            CobubEventUtils.reportOneKeyAuthClick();
            // optString returns "" for missing keys, and code stays "" unless "authcode" is
            // present.
            String processId = result.optString("process_id");
            String token = result.optString("token");
            String code = "";
            if (result.has("authcode")) {
                code = result.optString("authcode");
            }
            // The identity case is created once and kept on the fragment. Each success replaces
            // its callback with one holding the new token before authorize runs.
            if (LoginStartPageFragment.getIdentityCase(fragment) == null) {
                LoginStartPageFragment.setIdentityCase(fragment, new OneLoginIdentityCase());
            }
            LoginStartPageFragment.getIdentityCase(fragment)
                    .setCallback(new OneLoginRegisterCallback(this, token));
            LoginStartPageFragment.getIdentityCase(fragment)
                    .authorize(processId, token, code);
        } catch (Exception e) {
            // Exceptions from reporting or authorization are printed and logged.
            e.printStackTrace();
            Logz.tag("OneLoginLog").e("onException >>>", e);
        }
        MethodTracer.o(29303);
    }
}

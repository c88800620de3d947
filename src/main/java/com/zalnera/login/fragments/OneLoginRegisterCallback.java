/*
 * Handles the result of one-tap identity authorization for the start fragment, which it reaches
 * through the result listener, token listener and click listener that created it. An account that
 * needs registering goes through the fragment's presenter when a gender login type was obtained,
 * and to the registration screen with the token and process id otherwise. A successful login opens
 * the host navigation and finishes the activity. Exceptions and the fallback to the normal login
 * page only dismiss the loading dialog and log.
 */
package com.zalnera.login.fragments;

import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.login.R;
import com.zalnera.login.activitys.RegisterUserInfoActivity;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.zalnera.login.onelogin.cases.OneLoginIdentityCase;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

class OneLoginRegisterCallback implements OneLoginIdentityCase.OneLoginIdentityCaseCallback {
    private final QuickLoginResultListener resultListener;
    private final String token;

    OneLoginRegisterCallback(QuickLoginResultListener resultListener, String token) {
        this.resultListener = resultListener;
        this.token = token;
    }

    @Override
    public void onAccountNeedRegister(String processId) {
        MethodTracer.i(29298);
        LoginStartPageFragment fragment = this.resultListener.tokenListener.clickListener.fragment;
        QuickLoginTokenListener listener = this.resultListener.tokenListener;
        // loginType is -1 when the gender request produced null, so a non-negative value is passed
        // to selectGender before phone registration starts with processId.
        if (listener.loginType >= 0) {
            LoginStartPageFragment.getRegisterInfoPresenter(fragment).selectGender(listener.loginType);
            LoginStartPageFragment.getRegisterInfoPresenter(fragment).registerPersonInfoPhone(processId, "一键认证");
            Logz.tag("OneLoginLog").i("registerPersonInfoPhone >>>");
        } else {
            fragment.dismissLoadingDialog();
            // Without a gender type, the loading dialog is dismissed and the registration screen
            // gets the preset phone, the token, the process id, and loginScene when it is set.
            Intent intent = RegisterUserInfoActivity.getRegisterIntent(
                    fragment.getActivity(), LoginStartPageFragment.getPresetPhone(fragment), "", token, processId);
            if (LoginStartPageFragment.getLoginScene(fragment) != null) {
                intent.putExtra("scence", LoginStartPageFragment.getLoginScene(fragment));
            }
            if (fragment.getActivity() != null) {
                fragment.getActivity().startActivity(intent);
            }
        }
        MethodTracer.o(29298);
    }

    @Override
    public void onLoginSuccess(PPSessionUserInfo ppSessionUserInfo) {
        MethodTracer.i(29299);
        LoginStartPageFragment fragment = this.resultListener.tokenListener.clickListener.fragment;
        // Nothing happens unless the user is logged in. On success it shows a toast, starts the
        // navigation activity and finishes the host.
        if (LoginUserInfoUtil.isLoggedIn()) {
            fragment.dismissLoadingDialog();
            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(),
                    ApplicationContext.getAppContext().getString(R.string.login_success_titile));
            ModuleServiceUtil.HostService.hostModuleService.startNavActivity(fragment.getContext(), 0, PageFragment.sDefaultLimit, false, true, false);
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        }
        MethodTracer.o(29299);
    }

    @Override
    public void onException(String errorMessage) {
        MethodTracer.i(29300);
        LoginStartPageFragment fragment = this.resultListener.tokenListener.clickListener.fragment;
        fragment.dismissLoadingDialog();
        Logz.tag("OneLoginLog").i("onException >>>" + errorMessage);
        MethodTracer.o(29300);
    }

    @Override
    public void onToNormalLoginPage() {
        MethodTracer.i(29301);
        LoginStartPageFragment fragment = this.resultListener.tokenListener.clickListener.fragment;
        fragment.dismissLoadingDialog();
        Logz.tag("OneLoginLog").i("onToNormalLoginPage");
        MethodTracer.o(29301);
    }
}

/*
 * Starts one-tap login from the quick button. After reporting the click and passing the privacy
 * check, it requests the device gender and then validates the carrier token with a
 * QuickLoginTokenListener carrying that result.
 */
package com.zalnera.login.fragments;

import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.utils.LoginBuriedReportUtil;
import com.zalnera.login.utils.oneloginutil.OneLoginHandler;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;

class QuickLoginClickListener extends OnLizhiClickListener {
    final LoginStartPageFragment fragment;

    QuickLoginClickListener(LoginStartPageFragment fragment, long delay) {
        super(delay);
        this.fragment = fragment;
    }

    @Override
    public void onNoDoubleClick(View view) {
        MethodTracer.i(29307);
        LoginBuriedReportUtil.reportLoginClick("quick");
        LoginStartPageFragment.requirePrivacyAgreementFor(this.fragment, this::requestGenderThenLogin);
        MethodTracer.o(29307);
    }

    private void requestGenderThenLogin() {
        MethodTracer.i(29308);
        // A request already in flight ends the tap here, before any loading dialog is shown, so
        // repeated taps do not start a second login.
        if (OneLoginHandler.getInstance().isRequesting()) {
            MethodTracer.o(29308);
            return;
        }
        this.fragment.showDefaultLoadingDialog("", true, null);
        LoginStartPageFragment.getGenderViewModel(this.fragment).requestGender(
                ModuleServiceUtil.HostService.hostModuleService.getGiuid(),
                this.fragment,
                this::startQuickLogin);
        MethodTracer.o(29308);
    }

    private void startQuickLogin(Integer loginType) {
        MethodTracer.i(29309);
        // A null gender result becomes -1, which OneLoginRegisterCallback treats as the case that
        // opens the registration screen.
        int intValue = loginType != null ? loginType : -1;
        OneLoginHandler.getInstance().validateToken(new QuickLoginTokenListener(this, intValue));
        MethodTracer.o(29309);
    }
}

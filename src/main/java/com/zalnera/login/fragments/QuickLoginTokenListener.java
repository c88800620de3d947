/*
 * Handles carrier token validation after a one-tap tap. A valid token stores and shows the phone
 * and starts the carrier login with a QuickLoginResultListener; a failure dismisses the loading
 * dialog and toasts the quick-login error.
 */
package com.zalnera.login.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.R;
import com.zalnera.login.utils.oneloginutil.OneLoginHandler;
import com.zalnera.login.utils.oneloginutil.OneLoginTokenListener;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

class QuickLoginTokenListener implements OneLoginTokenListener {
    /**
     * Gender login type from QuickLoginClickListener, -1 when none; OneLoginRegisterCallback reads
     * it later.
     */
    final int loginType;
    final QuickLoginClickListener clickListener;

    QuickLoginTokenListener(QuickLoginClickListener clickListener, int loginType) {
        this.clickListener = clickListener;
        this.loginType = loginType;
    }

    @Override
    public void onTokenValidate(String phone, OneLoginHandler oneLoginHandler) {
        MethodTracer.i(29305);
        LoginStartPageFragment fragment = this.clickListener.fragment;
        LoginStartPageFragment.setPresetPhone(fragment, phone);
        LoginStartPageFragment.getOneLoginPhoneView(fragment)
                .setText(LoginStartPageFragment.getPresetPhone(fragment));
        // The result listener keeps a reference to this listener, which is how later callbacks
        // reach the fragment and loginType.
        oneLoginHandler.login(new QuickLoginResultListener(this));
        MethodTracer.o(29305);
    }

    @Override
    public void onTokenFail() {
        MethodTracer.i(29306);
        LoginStartPageFragment fragment = this.clickListener.fragment;
        fragment.dismissLoadingDialog();
        ShowUtils.showAppToast(ApplicationContext.getAppContext().getString(R.string.login_str_quick_login_error));
        Logz.tag("OneLoginLog").i("onTokenFail >>>");
        MethodTracer.o(29306);
    }
}

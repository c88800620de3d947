/*
 * Connects the phone-bind result handler's two outcomes to the start fragment: entering home
 * completes login through its success path, while cancelling a required bind logs the pending
 * session out.
 */
package com.zalnera.login.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.thirdparty.bind.ThirdPartyPhoneBindResultHandler;

class PhoneBindCallback implements ThirdPartyPhoneBindResultHandler.Callback {
    final LoginStartPageFragment fragment;

    PhoneBindCallback(LoginStartPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void enterHome() {
        MethodTracer.i(29317);
        LoginStartPageFragment.notifyLoginSucceeded(this.fragment);
        MethodTracer.o(29317);
    }

    @Override
    public void cancelRequiredBind() {
        MethodTracer.i(29318);
        LoginStartPageFragment.logoutSession(this.fragment);
        MethodTracer.o(29318);
    }
}

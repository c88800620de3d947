/*
 * Wraps the RoundConstraintLayout root of a recharge order verify item; getRootLayout returns it
 * with that type, and getRoot returns the same object as a View, between i and o calls numbered
 * 29208.
 */
package com.zalnera.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

/**
 * 充值订单校验项
 */
public final class LoginUserPhoneRebindRechargeOrderVerifyItemViewBinding implements ViewBinding {
    @NonNull
    private RoundConstraintLayout rootLayout;

    public RoundConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(29208);
        RoundConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(29208);
        return rootLayout;
    }
}

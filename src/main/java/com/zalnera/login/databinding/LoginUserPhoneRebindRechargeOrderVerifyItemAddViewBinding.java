/*
 * Wraps the root ConstraintLayout of the recharge order verify add item; getRoot returns it as a
 * View by way of getRootLayout, between i and o calls that share the number 29204.
 */
package com.zalnera.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 充值订单校验 添加项
 */
public final class LoginUserPhoneRebindRechargeOrderVerifyItemAddViewBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(29204);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(29204);
        return rootLayout;
    }
}

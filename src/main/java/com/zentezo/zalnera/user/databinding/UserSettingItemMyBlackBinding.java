/*
 * getRootLayout returns the stored ConstraintLayout, and getRoot returns that same object as a
 * View for the ViewBinding interface. There are no child view fields and no factory method.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 设置模块-我的黑名单
 */
public final class UserSettingItemMyBlackBinding implements ViewBinding {
    private ConstraintLayout rootView;

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(34567);
        ConstraintLayout value = getRootLayout();
        MethodTracer.o(34567);
        return value;
    }
}

/*
 * Exposes the root of an item layout through getRootLayout, and through getRoot as a plain View to
 * satisfy ViewBinding. It has no child view fields and no bind or inflate method.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 设置模块-助手-每日消费额
 */
public final class UserSettingItemDailyConsumptionAmountBinding implements ViewBinding {
    private ConstraintLayout rootLayout;

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(34563);
        ConstraintLayout value = getRootLayout();
        MethodTracer.o(34563);
        return value;
    }
}

/*
 * Exposes the ConstraintLayout held in rootLayout as the binding's root; getRoot reads it through
 * getRootLayout between MethodTracer.i and MethodTracer.o calls that share one number.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileViewFooterGiftWallBinding implements ViewBinding {
    private ConstraintLayout rootLayout;

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(34397);
        ConstraintLayout layout = getRootLayout();
        MethodTracer.o(34397);
        return layout;
    }
}

/*
 * Wraps a LinearLayout root; getRootLayout returns it typed as LinearLayout, and getRoot returns
 * the same object as a View between i and o calls numbered 29216.
 */
package com.zalnera.login.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LoginViewOneLoginBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(29216);
        LinearLayout rootLayout = getRootLayout();
        MethodTracer.o(29216);
        return rootLayout;
    }
}

/*
 * Wraps a ConstraintLayout root as a ViewBinding, with getRoot returning whatever getRootLayout
 * reads from the rootView field.
 */
package com.zalnera.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LoginUserPhoneRebindAccountVerifyTypeItemViewBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    public ConstraintLayout getRootLayout() {
        ConstraintLayout root;
        root = this.rootView;
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The MethodTracer.o call below reuses the number passed here; keep the two matched.
        MethodTracer.i(29170);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(29170);
        return root;
    }
}

/*
 * Gives a ViewBinding view of a single ConstraintLayout field: getRoot delegates to getRootLayout,
 * which reads rootView and returns it unchanged.
 */
package com.zalnera.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LoginUserPhoneRebindActivityBinding implements ViewBinding {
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
        // Opens with MethodTracer.i and closes with MethodTracer.o under the same number before
        // returning.
        MethodTracer.i(29174);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(29174);
        return root;
    }
}

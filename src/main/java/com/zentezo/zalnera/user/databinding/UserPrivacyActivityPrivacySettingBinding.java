/*
 * Exposes the ConstraintLayout in rootView as the binding's root. getRoot calls getRootLayout and
 * wraps that call in matching MethodTracer entry and exit markers sharing one number.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserPrivacyActivityPrivacySettingBinding implements ViewBinding {
    private ConstraintLayout rootView;

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34163);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(34163);
        return root;
    }
}

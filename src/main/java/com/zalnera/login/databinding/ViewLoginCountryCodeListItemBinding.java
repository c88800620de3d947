/*
 * Exposes a ConstraintLayout root, typed as such by getRootLayout and as a View by getRoot, whose
 * i and o calls share the number 29228.
 */
package com.zalnera.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewLoginCountryCodeListItemBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(29228);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(29228);
        return rootLayout;
    }
}

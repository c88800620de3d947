/*
 * Wraps a ConstraintLayout root. getRoot delegates to getRootLayout, and the MethodTracer enter
 * and exit calls around it carry the same number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ItemCallListItemBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21339);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21339);
        return root;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}

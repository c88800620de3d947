/*
 * Exposes a stored ConstraintLayout root in two ways: under its own type through getRootLayout,
 * and as the plain View the ViewBinding interface requires through getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveHomeOfficalItemBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is fetched through getRootLayout, with MethodTracer.i before it and
        // MethodTracer.o after it, both given the same number.
        MethodTracer.i(21797);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21797);
        return root;
    }
}

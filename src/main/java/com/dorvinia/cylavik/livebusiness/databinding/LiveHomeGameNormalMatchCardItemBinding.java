/*
 * Exposes a stored ClipConstraintLayout root in two ways: under its own type through
 * getRootLayout, and as the plain View that ViewBinding requires through getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.views.ClipConstraintLayout;

public final class LiveHomeGameNormalMatchCardItemBinding implements ViewBinding {
    @NonNull
    private ClipConstraintLayout rootLayout;

    @NonNull
    public ClipConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot delegates to getRootLayout, between MethodTracer.i and MethodTracer.o calls that
        // share one number.
        MethodTracer.i(21789);
        ClipConstraintLayout root = getRootLayout();
        MethodTracer.o(21789);
        return root;
    }
}

/*
 * Exposes a stored ClipConstraintLayout root in two ways: typed as ClipConstraintLayout through
 * getRootLayout, and widened to View through getRoot to satisfy ViewBinding.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.views.ClipConstraintLayout;

public final class LiveHomeGameRecommendMatchCardItemBinding implements ViewBinding {
    @NonNull
    private ClipConstraintLayout rootLayout;

    @NonNull
    public ClipConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is read through getRootLayout, with MethodTracer.i before it and MethodTracer.o
        // after it, both given the same number.
        MethodTracer.i(21793);
        ClipConstraintLayout root = getRootLayout();
        MethodTracer.o(21793);
        return root;
    }
}

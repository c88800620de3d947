/*
 * Exposes the root ConstraintLayout of the fun-call banner view through getRoot, which delegates
 * to getRootLayout. Unlike the other bindings, it declares no child-view fields and no bind or
 * inflate method.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveFunCallBannerViewBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21731);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21731);
        return root;
    }
}

/*
 * Exposes a ConstraintLayout as the binding root; getRoot reads the layout field through getLayout
 * between paired MethodTracer calls and returns that value unchanged.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveViewPkMarkTimePopBinding implements ViewBinding {
    private ConstraintLayout layout;

    public ConstraintLayout getLayout() {
        return layout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22355);
        ConstraintLayout view = getLayout();
        MethodTracer.o(22355);
        return view;
    }
}

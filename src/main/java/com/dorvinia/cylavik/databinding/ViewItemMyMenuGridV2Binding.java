/*
 * Holds a RoundConstraintLayout as the root of a view binding and returns it from getRoot, typed
 * as that class; no children are bound.
 */
package com.dorvinia.cylavik.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class ViewItemMyMenuGridV2Binding implements ViewBinding {
    @NonNull
    private RoundConstraintLayout rootView;

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        // The root is copied to a local, so the tracer call tagged 1674 closes after the read.
        MethodTracer.i(1674);
        RoundConstraintLayout roundConstraintLayout = rootView;
        MethodTracer.o(1674);
        return roundConstraintLayout;
    }
}

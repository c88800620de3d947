/*
 * Keeps a ConstraintLayout as a view binding's root, exposed through getRoot, with no child views
 * bound.
 */
package com.dorvinia.cylavik.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewItemMyMenuLineBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The root is read between paired tracer calls that both use the tag 1678.
        MethodTracer.i(1678);
        ConstraintLayout constraintLayout = rootView;
        MethodTracer.o(1678);
        return constraintLayout;
    }
}

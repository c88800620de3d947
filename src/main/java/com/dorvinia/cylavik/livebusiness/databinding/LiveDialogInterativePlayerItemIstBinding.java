package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * This binding holds only a root field, and that field is neither final nor assigned anywhere in
 * this class, so getRoot() returns null here.
 */
public final class LiveDialogInterativePlayerItemIstBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The entry and exit trace calls share the number 21575.
        MethodTracer.i(21575);
        ConstraintLayout root = this.rootView;
        MethodTracer.o(21575);
        return root;
    }
}

package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * This binding has no inflate or bind factory, and nothing in the class assigns rootView, so
 * getRoot returns null unless the field is set elsewhere.
 */
public final class LiveViewGameMatchBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    public ConstraintLayout getRootView() {
        ConstraintLayout constraintLayout = this.rootView;
        return constraintLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The tracer calls wrap the lookup so its entry and exit are recorded under the same
        // number.
        MethodTracer.i(22236);
        View root = getRootView();
        MethodTracer.o(22236);
        return root;
    }
}

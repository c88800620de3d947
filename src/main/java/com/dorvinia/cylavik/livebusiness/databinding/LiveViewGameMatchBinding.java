/*
 * Holds only the ConstraintLayout root of the game match layout and resolves no child views, so
 * bind() accepts any ConstraintLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * This binding has no inflate factory; bind() sets rootView once.
 */
public final class LiveViewGameMatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LiveViewGameMatchBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        ConstraintLayout constraintLayout = this.rootView;
        return constraintLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Delegates to getRootView() between matching tracer calls and returns the same
        // ConstraintLayout, typed as View.
        MethodTracer.i(22236);
        View root = getRootView();
        MethodTracer.o(22236);
        return root;
    }

    @NonNull
    public static LiveViewGameMatchBinding bind(@NonNull View rootView) {
        // An explicit null check, so a null argument fails at once with a NullPointerException
        // naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new LiveViewGameMatchBinding((ConstraintLayout) rootView);
    }
}

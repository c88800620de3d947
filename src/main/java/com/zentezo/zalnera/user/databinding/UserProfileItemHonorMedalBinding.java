/*
 * Exposes a ConstraintLayout root through getRootView and, for ViewBinding, through getRoot, which
 * wraps the same read in a MethodTracer pair numbered 34325.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * User profile honor medal binding
 */
public final class UserProfileItemHonorMedalBinding implements ViewBinding {
    /**
     * The only state; getRootView and getRoot both read it.
     */
    private ConstraintLayout rootView;

    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34325);
        ConstraintLayout root = getRootView();
        MethodTracer.o(34325);
        return root;
    }
}

/*
 * Holds the ConstraintLayout root of the relation card item; getRoot reads it through getRootView
 * inside a MethodTracer pair.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * User profile item user relation card binding
 */
public final class UserProfileItemUserRelationCardBinding implements ViewBinding {
    private ConstraintLayout rootView;

    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        // The same number opens and closes the trace around the read.
        MethodTracer.i(34341);
        ConstraintLayout root = getRootView();
        MethodTracer.o(34341);
        return root;
    }
}

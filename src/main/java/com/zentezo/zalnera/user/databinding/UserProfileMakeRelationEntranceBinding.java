/*
 * Holds the ConstraintLayout root of the make-relation entrance; getRoot returns it through
 * getRootView inside a MethodTracer pair.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * User profile make relation entrance binding
 */
public final class UserProfileMakeRelationEntranceBinding implements ViewBinding {
    /**
     * The sole field, read by both accessors.
     */
    private ConstraintLayout rootView;

    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34361);
        ConstraintLayout root = getRootView();
        MethodTracer.o(34361);
        return root;
    }
}

/*
 * Holds one ConstraintLayout root for the rare relation title item and returns it from getRootView
 * directly and from getRoot inside a MethodTracer pair.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * User profile item rare relation title binding
 */
public final class UserProfileItemRareRelationTitleBinding implements ViewBinding {
    /**
     * The sole field; no child view references are kept.
     */
    private ConstraintLayout rootView;

    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34329);
        ConstraintLayout root = getRootView();
        MethodTracer.o(34329);
        return root;
    }
}

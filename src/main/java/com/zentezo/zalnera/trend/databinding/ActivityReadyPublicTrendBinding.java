/*
 * View binding whose root is a ConstraintLayout. getRoot returns the same object as getRootLayout,
 * inside a MethodTracer pair.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityReadyPublicTrendBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(112792);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(112792);
        return root;
    }
}

/*
 * Exposes the ConstraintLayout root of the publish trend topic item view in two forms:
 * getRootLayout returns it with its concrete type, and getRoot, which ViewBinding requires,
 * returns the same object as a View.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class TrendPublishTrendTopicItemViewBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39786);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(39786);
        return constraintLayout;
    }
}

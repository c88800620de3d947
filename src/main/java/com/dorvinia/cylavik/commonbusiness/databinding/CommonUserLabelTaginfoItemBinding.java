/*
 * Binding for a ConstraintLayout-rooted item that exposes only its root. getRoot forwards to
 * getRootLayout, bracketed by a matching pair of tracer calls.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class CommonUserLabelTaginfoItemBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(51815);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(51815);
        return constraintLayout;
    }
}

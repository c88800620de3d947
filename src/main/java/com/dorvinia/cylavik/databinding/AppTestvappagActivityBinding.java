/*
 * Exposes a ConstraintLayout held in rootView as the binding root; getRoot hands back whatever
 * getRootView returns, widened to View, between MethodTracer entry and exit calls that use one
 * shared number.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class AppTestvappagActivityBinding implements ViewBinding {
    private ConstraintLayout rootView;

    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(1594);
        ConstraintLayout root = getRootView();
        MethodTracer.o(1594);
        return root;
    }
}

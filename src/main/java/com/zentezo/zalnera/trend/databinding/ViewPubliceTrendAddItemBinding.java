/*
 * Holds a SquareLayout root for the ViewBinding contract; getRoot forwards to getRootView and
 * returns the result typed as View, with MethodTracer.i and MethodTracer.o both numbered 39926.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.SquareLayout;

public final class ViewPubliceTrendAddItemBinding implements ViewBinding {
    private SquareLayout rootView;

    public SquareLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39926);
        SquareLayout root = getRootView();
        MethodTracer.o(39926);
        return root;
    }
}

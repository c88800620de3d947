/*
 * Keeps a SquareLayout as its root; getRoot satisfies ViewBinding by returning getRootView widened
 * to View, bracketed by MethodTracer.i and MethodTracer.o calls that both use 39930.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.SquareLayout;

public final class ViewPubliceTrendGridItemBinding implements ViewBinding {
    private SquareLayout rootView;

    public SquareLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39930);
        SquareLayout root = getRootView();
        MethodTracer.o(39930);
        return root;
    }
}

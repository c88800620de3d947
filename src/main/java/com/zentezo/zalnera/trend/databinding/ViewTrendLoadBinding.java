/*
 * Holds a FrameLayout root; getRoot meets the ViewBinding contract by returning getRootView as a
 * View between MethodTracer.i and MethodTracer.o calls numbered 39942.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewTrendLoadBinding implements ViewBinding {
    private FrameLayout rootView;

    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39942);
        FrameLayout root = getRootView();
        MethodTracer.o(39942);
        return root;
    }
}

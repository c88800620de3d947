/*
 * Holds a RecyclerView root for the ViewBinding contract; getRoot forwards to getRootView,
 * widening the type to View, between MethodTracer.i and MethodTracer.o calls both numbered 39910.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewPublicTrendPicBinding implements ViewBinding {
    private RecyclerView rootView;

    public RecyclerView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39910);
        RecyclerView root = getRootView();
        MethodTracer.o(39910);
        return root;
    }
}

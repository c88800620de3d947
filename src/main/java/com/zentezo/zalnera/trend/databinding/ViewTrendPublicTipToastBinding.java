/*
 * Holds a LinearLayout root; getRoot returns it through getRootView, typed as View, between
 * MethodTracer.i and MethodTracer.o calls numbered 39946.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewTrendPublicTipToastBinding implements ViewBinding {
    private LinearLayout rootView;

    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39946);
        LinearLayout root = getRootView();
        MethodTracer.o(39946);
        return root;
    }
}

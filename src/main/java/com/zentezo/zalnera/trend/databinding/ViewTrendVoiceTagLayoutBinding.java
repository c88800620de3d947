/*
 * Keeps a FrameLayout root; getRoot forwards to getRootView and returns it as a View, bracketed by
 * MethodTracer.i and MethodTracer.o calls using 39950.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewTrendVoiceTagLayoutBinding implements ViewBinding {
    private FrameLayout rootView;

    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39950);
        FrameLayout root = getRootView();
        MethodTracer.o(39950);
        return root;
    }
}

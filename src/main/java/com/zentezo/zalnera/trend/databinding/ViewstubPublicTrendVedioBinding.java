/*
 * Holds a PublicTrendVedioView as its root; getRoot returns it through getRootView as a View, with
 * MethodTracer.i and MethodTracer.o calls both numbered 39966 around the lookup.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.PublicTrendVedioView;

public final class ViewstubPublicTrendVedioBinding implements ViewBinding {
    private PublicTrendVedioView rootView;

    public PublicTrendVedioView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39966);
        PublicTrendVedioView root = getRootView();
        MethodTracer.o(39966);
        return root;
    }
}

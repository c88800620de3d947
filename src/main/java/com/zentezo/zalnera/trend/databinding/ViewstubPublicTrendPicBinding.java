/*
 * Holds a PublicTrendPicView as its root for the ViewBinding contract; getRoot returns getRootView
 * widened to View, with MethodTracer.i and MethodTracer.o both numbered 39954.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.PublicTrendPicView;

public final class ViewstubPublicTrendPicBinding implements ViewBinding {
    private PublicTrendPicView rootView;

    public PublicTrendPicView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39954);
        PublicTrendPicView root = getRootView();
        MethodTracer.o(39954);
        return root;
    }
}

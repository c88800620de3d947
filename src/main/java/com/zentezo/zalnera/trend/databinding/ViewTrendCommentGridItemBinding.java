/*
 * Wraps a SquareLayout root for the ViewBinding contract; getRoot hands back getRootView's value
 * as a View, with MethodTracer.i and MethodTracer.o calls both numbered 39938 around it.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.SquareLayout;

public final class ViewTrendCommentGridItemBinding implements ViewBinding {
    private SquareLayout rootView;

    public SquareLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39938);
        SquareLayout root = getRootView();
        MethodTracer.o(39938);
        return root;
    }
}

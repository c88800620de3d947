/*
 * Keeps a TrendShareActivitiesView root for the ViewBinding contract; getRoot forwards to
 * getRootView and returns the result typed as View, bracketed by MethodTracer.i and MethodTracer.o
 * numbered 39962.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendShareActivitiesView;

public final class ViewstubPublicTrendShareActivitiesBinding implements ViewBinding {
    private TrendShareActivitiesView rootView;

    public TrendShareActivitiesView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39962);
        TrendShareActivitiesView root = getRootView();
        MethodTracer.o(39962);
        return root;
    }
}

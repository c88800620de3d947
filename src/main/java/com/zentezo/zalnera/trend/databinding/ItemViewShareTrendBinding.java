/*
 * View binding whose root is a TrendForwardTrendItemView, returned typed by
 * getForwardTrendItemView and as a View by getRoot.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendForwardTrendItemView;

public final class ItemViewShareTrendBinding implements ViewBinding {
    private  TrendForwardTrendItemView forwardTrendItemView;

    @NonNull
    public  TrendForwardTrendItemView getForwardTrendItemView() {
        return forwardTrendItemView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Only the getter call lies between the MethodTracer.i and MethodTracer.o calls, which
        // carry matching numbers.
        MethodTracer.i(39592);
        TrendForwardTrendItemView trendForwardTrendItemView = getForwardTrendItemView();
        MethodTracer.o(39592);
        return trendForwardTrendItemView;
    }
}

/*
 * Uses a TrendForwardTrendPublishView as this binding's root. getRoot reads it through
 * getForwardTrendView and returns it between MethodTracer.i and MethodTracer.o calls that share
 * one number. The field is private and non-final, and its declared type is the custom view itself
 * rather than a layout.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendForwardTrendPublishView;

public final class TrendViewStubPublishForwardTrendBinding implements ViewBinding {
    @NonNull
    private  TrendForwardTrendPublishView forwardTrendView;

    public TrendForwardTrendPublishView getForwardTrendView() {
        return forwardTrendView;
    }



    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39880);

        TrendForwardTrendPublishView trendForwardTrendPublishView = getForwardTrendView();

        MethodTracer.o(39880);
        return trendForwardTrendPublishView;
    }


}

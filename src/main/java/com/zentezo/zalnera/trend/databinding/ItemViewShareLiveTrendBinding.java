/*
 * View binding whose root is a TrendShareLiveItemView; getShareLiveTrendItemView gives it typed,
 * and getRoot gives it as a plain View.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendShareLiveItemView;

public final class ItemViewShareLiveTrendBinding implements ViewBinding {
    private  TrendShareLiveItemView shareLiveTrendItemView;

    @NonNull
    public  TrendShareLiveItemView getShareLiveTrendItemView() {
        return shareLiveTrendItemView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // getRoot reads through the getter, not the field, and wraps that read in a pair of
        // MethodTracer calls with the same number.
        MethodTracer.i(39588);
        TrendShareLiveItemView trendShareLiveItemView = getShareLiveTrendItemView();
        MethodTracer.o(39588);
        return trendShareLiveItemView;
    }
}

/*
 * View binding whose root is a TrendingVideoView; getRoot returns what getTrendingVideoView
 * returns, typed as View.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendingVideoView;

public final class ItemViewTrendVideoBinding implements ViewBinding {
    private  TrendingVideoView trendingVideoView;

    @NonNull
    public  TrendingVideoView getTrendingVideoView() {
        return trendingVideoView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Both MethodTracer calls carry the same number and enclose only the getter call.
        MethodTracer.i(39608);
        TrendingVideoView trendingVideoView = getTrendingVideoView();
        MethodTracer.o(39608);
        return trendingVideoView;
    }
}

/*
 * Uses a TrendShareLiveCardView as this binding's root. getRoot obtains it through
 * getShareLiveCardView and returns it between MethodTracer.i and MethodTracer.o calls that share
 * the same number. Both the field and the getter are marked @NonNull.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendShareLiveCardView;

public final class TrendViewStubPublishShareLiveTrendBinding implements ViewBinding {

    @NonNull
    private TrendShareLiveCardView shareLiveCardView;

    public @NonNull
    TrendShareLiveCardView getShareLiveCardView() {
        return shareLiveCardView;
    }


    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39884);

        TrendShareLiveCardView trendShareLiveCardView = getShareLiveCardView();

        MethodTracer.o(39884);
        return trendShareLiveCardView;
    }


}

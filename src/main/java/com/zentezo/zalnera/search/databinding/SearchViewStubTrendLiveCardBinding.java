/*
 * Wraps a SearchTrendLiveCardView as a ViewBinding root: getTrendLiveCardView returns the private
 * field, and getRoot hands back that same view as a View, with a trace marker recorded on entry
 * and on exit.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.ui.view.SearchTrendLiveCardView;

public final class SearchViewStubTrendLiveCardBinding implements ViewBinding {
    @NonNull
    private SearchTrendLiveCardView trendLiveCardView;

    @NonNull
    public SearchTrendLiveCardView getTrendLiveCardView() {
        return trendLiveCardView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(35893);
        SearchTrendLiveCardView trendLiveCardView = getTrendLiveCardView();
        MethodTracer.o(35893);
        return trendLiveCardView;
    }
}

/*
 * Presents a SearchTrendItemView as the ViewBinding root; getRoot reads it via getTrendItemView,
 * so both return one instance, and no layout is inflated or searched here.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.ui.view.SearchTrendItemView;

public final class SearchItemSearchTrendBinding implements ViewBinding {
    @NonNull
    private SearchTrendItemView trendItemView;


    public SearchTrendItemView getTrendItemView() {
        return trendItemView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Tracer entry and exit share an id around the getter call.
        MethodTracer.i(35825);
        SearchTrendItemView searchTrendItemView = getTrendItemView();
        MethodTracer.o(35825);
        return searchTrendItemView;
    }
}

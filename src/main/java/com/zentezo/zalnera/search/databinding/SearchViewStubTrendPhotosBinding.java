/*
 * Presents a SearchTrendPhotosView as a ViewBinding: getTrendPhotosView returns the private field
 * directly, while getRoot returns the same view typed as View, bracketed by tracer entry and exit
 * calls.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.ui.view.SearchTrendPhotosView;

public final class SearchViewStubTrendPhotosBinding implements ViewBinding {
    @NonNull
    private SearchTrendPhotosView trendPhotosView;

    @NonNull
    public SearchTrendPhotosView getTrendPhotosView() {
        return trendPhotosView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(35897);
        SearchTrendPhotosView trendPhotosView = getTrendPhotosView();
        MethodTracer.o(35897);
        return trendPhotosView;
    }
}

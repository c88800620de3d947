/*
 * Exposes a SearchAnchorRecommendView as the ViewBinding root: getRoot reads it through
 * getAnchorRecommendView, so both calls return the same object, and no layout lookup happens here.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.ui.view.SearchAnchorRecommendView;

public final class SearchItemAnchorRecommendBinding implements ViewBinding {
    @NonNull
    private SearchAnchorRecommendView anchorRecommendView;


    public SearchAnchorRecommendView getAnchorRecommendView() {
        return anchorRecommendView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The tracer entry and exit calls share one id and surround the getter read.
        MethodTracer.i(35781);
        SearchAnchorRecommendView searchAnchorRecommendView = getAnchorRecommendView();
        MethodTracer.o(35781);
        return searchAnchorRecommendView;
    }
}

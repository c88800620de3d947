/*
 * Presents a SearchAllStarRankContainerView as the ViewBinding root: getRoot reads it through
 * getAllStarRankContainerView, so both return the same object, and no layout is inflated or
 * searched in this class.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.ui.view.SearchAllStarRankContainerView;

public final class SearchItemViewSearchAllStarRankContainerBinding implements ViewBinding {
    @NonNull
    private SearchAllStarRankContainerView allStarRankContainerView;


    public SearchAllStarRankContainerView getAllStarRankContainerView() {
        return allStarRankContainerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Tracer entry and exit calls carry one id around the getter read, so the returned view is
        // whatever the field holds at that moment.
        MethodTracer.i(35841);
        SearchAllStarRankContainerView searchAllStarRankContainerView = getAllStarRankContainerView();
        MethodTracer.o(35841);
        return searchAllStarRankContainerView;
    }
}

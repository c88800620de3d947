/*
 * Exposes a SearchRecentSearchView as the ViewBinding root; getRoot reads it via
 * getRecentSearchView, so both calls return the same view, and there is no inflate or bind step.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.ui.view.SearchRecentSearchView;

public final class SearchItemViewSearchHistoryBinding implements ViewBinding {
    @NonNull
    private SearchRecentSearchView recentSearchView;


    public SearchRecentSearchView getRecentSearchView() {
        return recentSearchView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The tracer entry and exit calls share one id and bracket the single getter read.
        MethodTracer.i(35845);
        SearchRecentSearchView searchRecentSearchView = getRecentSearchView();
        MethodTracer.o(35845);
        return searchRecentSearchView;
    }
}

/*
 * Exposes a SearchResultView as the root of a binding: getSearchResultView returns the stored
 * field, and getRoot returns the same object as a View, recording entry and exit trace markers
 * around the call.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.ui.view.SearchResultView;

public final class SearchViewStubSearchResultBinding implements ViewBinding {
    @NonNull
    private SearchResultView searchResultView;

    @NonNull
    public SearchResultView getSearchResultView() {
        return searchResultView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(35889);
        SearchResultView searchResultView = getSearchResultView();
        MethodTracer.o(35889);
        return searchResultView;
    }
}

/*
 * Binds the live-room search fragment layout: a RelativeLayout root holding a search edit box, a
 * ViewPager and a recent-search view. bind finds each child by id in turn and builds the binding
 * only when all three exist. Otherwise it throws a NullPointerException naming the first missing
 * id. This class has no inflate method, so callers pass bind the root of an already inflated
 * layout.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.ui.view.SearchRecentSearchView;
import com.zalnera.common.widget.CommonSearchEditTextView;

public final class SearchFragmentLiveRomeSearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final CommonSearchEditTextView searchLayout;

    @NonNull
    public final ViewPager searchViewPager;

    @NonNull
    public final SearchRecentSearchView searchHistoryView;

    /**
     * Private, so only bind creates instances. The srSearchHistory parameter is stored as
     * searchHistoryView.
     */
    private SearchFragmentLiveRomeSearchBinding(@NonNull RelativeLayout rootView,
        @NonNull CommonSearchEditTextView searchLayout, @NonNull ViewPager searchViewPager,
        @NonNull SearchRecentSearchView srSearchHistory) {
        this.rootLayout = rootView;
        this.searchLayout = searchLayout;
        this.searchViewPager = searchViewPager;
        this.searchHistoryView = srSearchHistory;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static SearchFragmentLiveRomeSearchBinding bind(@NonNull View rootView) {
        MethodTracer.i(35748);
        // Holds the id being looked up, so the error path can name the one that failed. For
        // example, it is R.id.search_viewpager when the pager is absent.
        int id;
        missingId:
        {
            id = R.id.searchLayout;
            // The lookup order here is edit box, then pager, then history view, so the earliest
            // missing one is the one reported.
            CommonSearchEditTextView searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.search_viewpager;
            ViewPager searchViewPager = ViewBindings.findChildViewById(rootView, id);
            if (searchViewPager == null) {
                break missingId;
            }

            id = R.id.srSearchHistory;
            SearchRecentSearchView srSearchHistory =
                    ViewBindings.findChildViewById(rootView, id);
            if (srSearchHistory == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a RelativeLayout, or a
            // ClassCastException is thrown.
            SearchFragmentLiveRomeSearchBinding binding =
                    new SearchFragmentLiveRomeSearchBinding((RelativeLayout) rootView, searchLayout,
                            searchViewPager, srSearchHistory);
            MethodTracer.o(35748);
            return binding;
        }
        // Reached only by a break from the block above. The resource name of the failing id is put
        // into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: "
                .concat(missingId));
        MethodTracer.o(35748);
        throw npe;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(35749);
        RelativeLayout relativeLayout = getRootLayout();
        MethodTracer.o(35749);
        return relativeLayout;
    }
}

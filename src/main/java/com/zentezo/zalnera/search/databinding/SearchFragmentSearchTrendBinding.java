/*
 * Binds a layout whose root is a ConstraintLayout holding one RecyclerViewInViewPager with id
 * rvSearchTrend. inflate builds the views unattached, adds them to the parent when asked, then
 * delegates to bind. bind finds the list and wraps both views in a binding, or throws when the
 * list is absent, and the private constructor keeps bind the only entry point.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.dorvinia.cylavik.common.base.views.widget.RecyclerViewInViewPager;

public final class SearchFragmentSearchTrendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerViewInViewPager recyclerView;

    private SearchFragmentSearchTrendBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull RecyclerViewInViewPager recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(35773);
        ConstraintLayout rootView = getRootView();
        MethodTracer.o(35773);
        return rootView;
    }

    @NonNull
    public static SearchFragmentSearchTrendBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        MethodTracer.i(35771);
        // With false here the inflater hands back the layout's own root, not the parent, and
        // attaching is done explicitly next. attachToParent true requires a non-null parent, or
        // addView throws.
        View root = inflater.inflate(R.layout.search_fragment_search_trend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SearchFragmentSearchTrendBinding bind = bind(root);
        MethodTracer.o(35771);
        return bind;
    }

    @NonNull
    public static SearchFragmentSearchTrendBinding bind(@NonNull View rootView) {
        MethodTracer.i(35772);
        int id;
        // Breaking out of this labeled block skips the success return and falls into the error
        // handling below.
        missingId:
        {
            id = R.id.rvSearchTrend;
            RecyclerViewInViewPager recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Assumes the root is a ConstraintLayout; a different root view throws
            // ClassCastException at this cast.
            SearchFragmentSearchTrendBinding searchFragmentSearchTrendBinding = new SearchFragmentSearchTrendBinding((ConstraintLayout) rootView, recyclerView);
            MethodTracer.o(35772);
            return searchFragmentSearchTrendBinding;
        }
        // Using the id kept from the lookup, getResourceName gives a readable name such as
        // package:id/rvSearchTrend for the exception text.
        String missingId1 = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: "
                .concat(missingId1));
        // Ends the tracer span before throwing, so failure exits are traced like normal returns.
        MethodTracer.o(35772);
        throw e;
    }
}

/*
 * Binds the search_view_search_result layout, which inflate places directly inside the given
 * parent before binding that parent as the root. bind looks up the tab strip and then the
 * ViewPager2 by id, and the first one not found stops binding with a NullPointerException carrying
 * its resource name. The resulting fields give callers both widgets, and getRoot returns either
 * the parent passed to inflate or the view passed to bind.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;

public final class SearchViewSearchResultBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private SearchViewSearchResultBinding(@NonNull View rootView,
                                          @NonNull TabLayout tabLayout,
                                          @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchViewSearchResultBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(35880);
        // parent is checked by hand despite its annotation. A null parent fails with the message
        // "parent" before the inflater is called.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(35880);
            throw e;
        }
        inflater.inflate(R.layout.search_view_search_result, parent);
        // Binding parent rather than the inflated view means the lookups search everything under
        // parent, including children it already had.
        SearchViewSearchResultBinding bind = bind(parent);
        MethodTracer.o(35880);
        return bind;
    }

    @NonNull
    public static SearchViewSearchResultBinding bind(@NonNull View rootView) {
        MethodTracer.i(35881);
        // Each lookup records its id so a missing view can be reported after the block.
        int id;
        missingId:
        {
            id = R.id.tlTab;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.vpPager;
            // This lookup is reached only after tlTab is found; if vpPager is missing, the error
            // names vpPager.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            SearchViewSearchResultBinding bind = new SearchViewSearchResultBinding(rootView, tabLayout, viewPager);
            MethodTracer.o(35881);
            return bind;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(35881);
        throw npe;
    }
}

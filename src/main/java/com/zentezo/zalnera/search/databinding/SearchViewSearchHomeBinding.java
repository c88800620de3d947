/*
 * Binds the search_view_search_home layout, whose contents are inflated straight into a parent
 * supplied by the caller. inflate adds the layout to parent and then binds parent itself, so the
 * binding's root is that parent rather than a new view. bind finds the RecyclerView by id and
 * throws a NullPointerException naming the id if it is absent.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;

public final class SearchViewSearchHomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView searchHomeList;

    private SearchViewSearchHomeBinding(@NonNull View rootView,
                                        @NonNull RecyclerView searchHomeList) {
        this.rootView = rootView;
        this.searchHomeList = searchHomeList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchViewSearchHomeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(35878);
        // This check runs despite the annotation: a null parent fails with the message "parent"
        // before any inflation happens.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(35878);
            throw e;
        }
        // The two-argument inflate attaches the inflated views to parent because parent is
        // non-null.
        inflater.inflate(R.layout.search_view_search_home, parent);
        SearchViewSearchHomeBinding bind = bind(parent);
        MethodTracer.o(35878);
        return bind;
    }

    @NonNull
    public static SearchViewSearchHomeBinding bind(@NonNull View rootView) {
        MethodTracer.i(35879);
        // Each lookup records its id so a missing view can be reported after the block.
        int id;
        missingId:
        {
            id = R.id.rvSearchHome;
            RecyclerView searchHomeList = ViewBindings.findChildViewById(rootView, id);
            if (searchHomeList == null) {
                break missingId;
            }

            // No cast is made here, so the root can be any View; only the RecyclerView child is
            // required.
            SearchViewSearchHomeBinding bind = new SearchViewSearchHomeBinding(rootView, searchHomeList);
            MethodTracer.o(35879);
            return bind;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(35879);
        throw npe;
    }
}

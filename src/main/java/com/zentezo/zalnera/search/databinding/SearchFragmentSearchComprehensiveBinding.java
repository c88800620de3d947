/*
 * Binds the comprehensive search results fragment layout, whose ConstraintLayout root must contain
 * one RecyclerView. inflate inflates R.layout.search_fragment_search_comprehensive detached, adds
 * it to the parent only when asked, and passes it to bind. bind throws a NullPointerException
 * naming the id if the RecyclerView is absent, and otherwise builds the binding. getRoot and
 * getRootView both return the root given to bind.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;

public final class SearchFragmentSearchComprehensiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvSearchComprehensive;

    private SearchFragmentSearchComprehensiveBinding(@NonNull ConstraintLayout rootView,
        @NonNull RecyclerView rvSearchComprehensive) {
        this.rootView = rootView;
        this.rvSearchComprehensive = rvSearchComprehensive;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * There is only this three-argument form, so callers always state a parent and an attach
     * choice. attachToParent true needs a non-null parent, or addView throws.
     */
    @NonNull
    public static SearchFragmentSearchComprehensiveBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent,
                                                                   boolean attachToParent) {
        MethodTracer.i(35755);
        // Inflated detached and then added by hand, so the returned View is the layout root and
        // not the parent.
        View root = inflater.inflate(R.layout.search_fragment_search_comprehensive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SearchFragmentSearchComprehensiveBinding searchFragmentSearchComprehensiveBinding =
                bind(root);
        MethodTracer.o(35755);
        return searchFragmentSearchComprehensiveBinding;
    }

    @NonNull
    public static SearchFragmentSearchComprehensiveBinding bind(@NonNull View rootView) {
        MethodTracer.i(35756);
        // With a single lookup, the error path can only ever name R.id.rvSearchComprehensive.
        int id;
        missingId:
        {
            id = R.id.rvSearchComprehensive;
            RecyclerView rvSearchComprehensive = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchComprehensive == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
            SearchFragmentSearchComprehensiveBinding binding =
                    new SearchFragmentSearchComprehensiveBinding((ConstraintLayout) rootView,
                            rvSearchComprehensive);
            MethodTracer.o(35756);
            return binding;
        }
        // Reached only when the RecyclerView lookup returned null. The id's resource name goes
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: "
                .concat(missingId));
        MethodTracer.o(35756);
        throw npe;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(35757);
        ConstraintLayout constraintLayout = getRootView();
        MethodTracer.o(35757);
        return constraintLayout;
    }
}

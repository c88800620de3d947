/*
 * Binds the search_view_tab_indicator layout to its tab label and indicator view. Both inflate
 * overloads end in bind, which resolves tvTab and then viewIndicator below the ConstraintLayout
 * root. It throws a NullPointerException naming the first id it cannot find.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;

public final class SearchViewTabIndicatorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tabTextView;

    @NonNull
    public final View indicatorView;

    private SearchViewTabIndicatorBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull TextView tabTextView,
                                          @NonNull View indicatorView) {
        this.rootView = rootView;
        this.tabTextView = tabTextView;
        this.indicatorView = indicatorView;
    }

    @NonNull
    public static SearchViewTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(35898);
        // A null parent and false mean no parent layout params are generated and the view is never
        // added anywhere; the caller has to attach getRoot itself if it needs to.
        SearchViewTabIndicatorBinding bind = inflate(inflater, null, false);
        MethodTracer.o(35898);
        return bind;
    }

    @NonNull
    public static SearchViewTabIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(35899);
        // When parent is given, the inflater uses it only for layout params, and the addView below
        // does the actual attaching.
        View root = inflater.inflate(R.layout.search_view_tab_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SearchViewTabIndicatorBinding bind = bind(root);
        MethodTracer.o(35899);
        return bind;
    }

    @NonNull
    public static SearchViewTabIndicatorBinding bind(@NonNull View rootView) {
        MethodTracer.i(35900);
        // Each lookup records its id so a missing view can be reported after the block.
        int id;
        missingId:
        {
            id = R.id.tvTab;
            TextView tabTextView = ViewBindings.findChildViewById(rootView, id);
            if (tabTextView == null) {
                break missingId;
            }

            id = R.id.viewIndicator;
            // indicatorView is typed as plain View, so any widget with the viewIndicator id
            // satisfies this lookup.
            View indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            // If tvTab is found but viewIndicator is not, control leaves the block with id set to
            // viewIndicator and never reaches this line. Otherwise the root must be a
            // ConstraintLayout, or this cast throws.
            SearchViewTabIndicatorBinding bind = new SearchViewTabIndicatorBinding((ConstraintLayout) rootView, tabTextView, indicatorView);
            MethodTracer.o(35900);
            return bind;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(35900);
        throw npe;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(35901);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(35901);
        return rootLayout;
    }
}

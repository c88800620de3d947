/*
 * Binds the search_view_all_star_rank_container layout to typed fields: inflate builds the view
 * tree and hands its root to bind, which finds the hourly rank view, the weekly rank view and the
 * title by id and stores them in a new instance. A lookup that comes back null ends binding with a
 * NullPointerException naming that id, so an instance only exists with every field filled. getRoot
 * returns the same ConstraintLayout that bind received.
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
import com.zentezo.zalnera.search.ui.view.SearchAllStarRankView;

public final class SearchViewAllStarRankContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SearchAllStarRankView hourRankView;

    @NonNull
    public final SearchAllStarRankView weekRankView;

    @NonNull
    public final TextView titleView;

    private SearchViewAllStarRankContainerBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull SearchAllStarRankView hourRankView,
                                                  @NonNull SearchAllStarRankView weekRankView,
                                                  @NonNull TextView titleView) {
        this.rootView = rootView;
        this.hourRankView = hourRankView;
        this.weekRankView = weekRankView;
        this.titleView = titleView;
    }

    @NonNull
    public static SearchViewAllStarRankContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(35867);
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left to the addView below, so bind gets the same root view whether or not
        // attachToParent is set.
        View root = inflater.inflate(R.layout.search_view_all_star_rank_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SearchViewAllStarRankContainerBinding bind = bind(root);
        MethodTracer.o(35867);
        return bind;
    }

    @NonNull
    public static SearchViewAllStarRankContainerBinding bind(@NonNull View rootView) {
        MethodTracer.i(35868);
        // Each lookup records its id so a missing view can be reported after the block.
        int id;
        // Leaving the block by break keeps id at the first missing view's id, and later views are
        // not looked up. For example, if sasrHour is found but sasrWeek is not, the message names
        // sasrWeek and tvAllStarRankTitle is never searched.
        missingId:
        {
            id = R.id.sasrHour;
            SearchAllStarRankView hourRankView = ViewBindings.findChildViewById(rootView, id);
            if (hourRankView == null) {
                break missingId;
            }

            id = R.id.sasrWeek;
            SearchAllStarRankView weekRankView = ViewBindings.findChildViewById(rootView, id);
            if (weekRankView == null) {
                break missingId;
            }

            id = R.id.tvAllStarRankTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            SearchViewAllStarRankContainerBinding bind = new SearchViewAllStarRankContainerBinding((ConstraintLayout) rootView, hourRankView,
                    weekRankView, titleView);
            MethodTracer.o(35868);
            return bind;
        }
        // getResourceName gives the package-qualified name of the saved id, in the form
        // package:id/sasrWeek, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit trace is recorded before the throw, so the entry and exit markers stay paired
        // on the failure path too.
        MethodTracer.o(35868);
        throw npe;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(35869);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(35869);
        return rootLayout;
    }
}

/*
 * Binds the search_view_recent_search layout. inflate creates the tree from the layout and passes
 * its root to bind, which resolves the delete icon, the history RecyclerView, the empty-state text
 * and the title by id. bind checks them in that order and stops at the first one absent, throwing
 * a NullPointerException whose message holds that view's resource name. Callers get a binding only
 * when all four views are present, and getRoot returns the ConstraintLayout that bind was given.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class SearchViewRecentSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconFontTextView deleteIconView;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final TextView historyTitleView;

    private SearchViewRecentSearchBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull IconFontTextView deleteIconView,
                                          @NonNull RecyclerView historyList,
                                          @NonNull TextView emptyView,
                                          @NonNull TextView historyTitleView) {
        this.rootView = rootView;
        this.deleteIconView = deleteIconView;
        this.historyList = historyList;
        this.emptyView = emptyView;
        this.historyTitleView = historyTitleView;
    }

    @NonNull
    public static SearchViewRecentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(35873);
        // Inflating with attachToRoot false still uses parent to build the root's layout params.
        // The view joins parent only through addView, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.search_view_recent_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SearchViewRecentSearchBinding bind = bind(root);
        MethodTracer.o(35873);
        return bind;
    }

    @NonNull
    public static SearchViewRecentSearchBinding bind(@NonNull View rootView) {
        MethodTracer.i(35874);
        // Each lookup records its id so a missing view can be reported after the block.
        int id;
        // If, say, rvHistorySearch is missing, id still holds it when the break happens. tvEmpty
        // and tvHistorySearchTitle are then not searched, and the error names rvHistorySearch.
        missingId:
        {
            id = R.id.iftvDelete;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when rootView is not a ViewGroup, so a bare view fails at this first lookup.
            IconFontTextView deleteIconView = ViewBindings.findChildViewById(rootView, id);
            if (deleteIconView == null) {
                break missingId;
            }

            id = R.id.rvHistorySearch;
            RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.tvHistorySearchTitle;
            TextView historyTitleView = ViewBindings.findChildViewById(rootView, id);
            if (historyTitleView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind needs a root of that type even though
            // its parameter accepts any View.
            SearchViewRecentSearchBinding bind = new SearchViewRecentSearchBinding((ConstraintLayout) rootView, deleteIconView, historyList,
                    emptyView, historyTitleView);
            MethodTracer.o(35874);
            return bind;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit trace runs before the throw, so the tracer's entry and exit calls stay paired
        // when binding fails.
        MethodTracer.o(35874);
        throw npe;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // getRoot returns the same object as getRootLayout, only widened to View for the
        // ViewBinding interface.
        MethodTracer.i(35875);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(35875);
        return rootLayout;
    }
}

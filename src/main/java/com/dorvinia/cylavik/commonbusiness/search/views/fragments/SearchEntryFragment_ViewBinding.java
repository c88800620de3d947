/*
 * Binds the recycler view and the loading footer of a SearchEntryFragment from a source view by
 * id, checking each type, and clears both fields on unbind. A second unbind throws because target
 * is already null.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchEntryFragment_ViewBinding implements Unbinder{

    private SearchEntryFragment target;

    @UiThread
    public SearchEntryFragment_ViewBinding(SearchEntryFragment target, View source) {
        this.target = target;

        // Both views are required, so binding fails at once if either id is missing from the
        // layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.list_footer_layout, "field 'loadingView'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchEntryFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loadingView = null;
    }
}

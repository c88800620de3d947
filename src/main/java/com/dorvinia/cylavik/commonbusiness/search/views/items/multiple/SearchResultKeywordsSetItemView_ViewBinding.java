/*
 * Generated ButterKnife binder that assigns the set's title text view and its spring-scroll
 * container from the inflated layout, and nulls both on unbind.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.HorizontalRecyclerViewSupportSpring;

public class SearchResultKeywordsSetItemView_ViewBinding implements Unbinder {
    private SearchResultKeywordsSetItemView target;

    @UiThread
    public SearchResultKeywordsSetItemView_ViewBinding(SearchResultKeywordsSetItemView target, View source) {
        this.target = target;

        target.setGeneralTitle = Utils.findRequiredViewAsType(source, R.id.set_general_title, "field 'setGeneralTitle'", TextView.class);
        // Each lookup throws if the id is absent or the view has a different type, so the layout
        // must contain both views.
        target.generalSetRecyclerViewContainer = Utils.findRequiredViewAsType(source, R.id.general_set_recycler_view, "field 'generalSetRecyclerViewContainer'", HorizontalRecyclerViewSupportSpring.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultKeywordsSetItemView target = this.target;
        // Clearing the target first makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setGeneralTitle = null;
        target.generalSetRecyclerViewContainer = null;
    }
}

/*
 * Fills the four view fields of BaseSearchFragment from an inflated layout and later clears them.
 * The constructor looks up each id in the source view and throws if a view is missing or has the
 * wrong type. unbind sets the fields to null and may run only once.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.commonbusiness.R;

public class BaseSearchFragment_ViewBinding implements Unbinder {
    private BaseSearchFragment target;

    @UiThread
    public BaseSearchFragment_ViewBinding(BaseSearchFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.search_load_view, "field 'mLoadingView'");
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.search_empty_view, "field 'mEmptyView'", TextView.class);
        target.mNetErrorView = Utils.findRequiredView(source, R.id.net_error_view, "field 'mNetErrorView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so a second unbind call fails the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.mLoadingView = null;
        target.mEmptyView = null;
        target.mNetErrorView = null;
    }
}

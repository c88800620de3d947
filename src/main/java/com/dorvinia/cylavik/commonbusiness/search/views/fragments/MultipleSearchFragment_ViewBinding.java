/*
 * Binds four views of a MultipleSearchFragment, looked up by id in a source view, into the
 * fragment's recycler, loading, empty and network-error fields, and clears them again on unbind.
 * The constructor fills every field at once and fails if a required view is missing; unbind works
 * only once.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.LiZhiRecyclerView;
import com.dorvinia.cylavik.commonbusiness.R;

public class MultipleSearchFragment_ViewBinding implements Unbinder{

    private MultipleSearchFragment target;

    @UiThread
    public MultipleSearchFragment_ViewBinding(MultipleSearchFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'mRecyclerView'", LiZhiRecyclerView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.search_load_view, "field 'mLoadingView'");
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.search_empty_view, "field 'mEmptyView'", TextView.class);
        target.mNetErrorView = Utils.findRequiredView(source, R.id.net_error_view, "field 'mNetErrorView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        MultipleSearchFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views once they are released.
        target.mRecyclerView = null;
        target.mLoadingView = null;
        target.mEmptyView = null;
        target.mNetErrorView = null;
    }
}

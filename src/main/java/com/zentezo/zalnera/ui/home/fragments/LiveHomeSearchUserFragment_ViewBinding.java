/*
 * Binds and releases the list view field of LiveHomeSearchUserFragment through ButterKnife's
 * Unbinder contract.
 */
package com.zentezo.zalnera.ui.home.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.zalnera.R;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;

public class LiveHomeSearchUserFragment_ViewBinding implements Unbinder {
    private LiveHomeSearchUserFragment target;

    @UiThread
    public LiveHomeSearchUserFragment_ViewBinding(LiveHomeSearchUserFragment target, View source) {
        this.target = target;

        // Finds the view by id and casts it to RefreshLoadRecyclerLayout; a layout without that id
        // makes the lookup throw.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_result_search_home, "field 'mRecyclerView'", RefreshLoadRecyclerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveHomeSearchUserFragment target = this.target;
        // Unbinding twice throws, since the target reference is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}

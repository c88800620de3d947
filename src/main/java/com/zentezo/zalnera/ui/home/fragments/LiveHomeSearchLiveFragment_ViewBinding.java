/*
 * Binds and releases the list view field of LiveHomeSearchLiveFragment through ButterKnife's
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

public class LiveHomeSearchLiveFragment_ViewBinding implements Unbinder {
    private LiveHomeSearchLiveFragment target;

    @UiThread
    public LiveHomeSearchLiveFragment_ViewBinding(LiveHomeSearchLiveFragment target, View source) {
        this.target = target;

        // Looks the view up by id and casts it to RefreshLoadRecyclerLayout; the lookup throws if
        // the layout lacks that id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_result_search_home, "field 'mRecyclerView'", RefreshLoadRecyclerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveHomeSearchLiveFragment target = this.target;
        // A second unbind throws, because the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}

/*
 * Looks up the fragment's refresh-and-load list in the inflated layout and stores it in the
 * fragment's mRecyclerView field. unbind later clears that field. unbind can succeed only once.
 */
package com.zentezo.zalnera.search.ui.home.fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.search.R;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;

public class LiveHomeSearchLiveFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks this binding as already released.
     */
    private LiveHomeSearchLiveFragment target;

    @UiThread
    public LiveHomeSearchLiveFragment_ViewBinding(LiveHomeSearchLiveFragment target, View source) {
        this.target = target;

        // ButterKnife's lookup throws IllegalStateException if the id is missing or the view has
        // another type. The quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_result_search_home, "field 'mRecyclerView'", RefreshLoadRecyclerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(86895);
        LiveHomeSearchLiveFragment target = this.target;
        // A second unbind finds target null and throws, rather than silently clearing nothing.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            // The exit trace runs before the throw, so every traced entry still gets a matching
            // exit.
            MethodTracer.o(86895);
            throw illegalStateException;
        }
        this.target = null;

        target.mRecyclerView = null;
        MethodTracer.o(86895);
    }
}

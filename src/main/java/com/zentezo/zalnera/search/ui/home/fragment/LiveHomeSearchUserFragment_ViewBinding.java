/*
 * Binds the user search fragment's refresh-and-load list from its layout into mRecyclerView, and
 * clears that link in unbind. Only the first unbind call succeeds; any later call throws.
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

public class LiveHomeSearchUserFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private LiveHomeSearchUserFragment target;

    @UiThread
    public LiveHomeSearchUserFragment_ViewBinding(LiveHomeSearchUserFragment target, View source) {
        this.target = target;

        // If the layout lacks this id, or the view is not a RefreshLoadRecyclerLayout,
        // construction fails with an IllegalStateException that quotes the field name.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_result_search_home, "field 'mRecyclerView'", RefreshLoadRecyclerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(89797);
        LiveHomeSearchUserFragment target = this.target;
        // The null check stops a repeated unbind, because this.target is cleared below on the
        // first call.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            // The exit trace is closed first so the traced method still ends cleanly when it
            // throws.
            MethodTracer.o(89797);
            throw illegalStateException;
        }
        this.target = null;

        target.mRecyclerView = null;
        MethodTracer.o(89797);
    }
}

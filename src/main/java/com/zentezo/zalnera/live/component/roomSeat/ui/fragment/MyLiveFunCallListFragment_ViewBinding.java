/*
 * Binds the single refresh-and-load recycler layout of a MyLiveFunCallListFragment into its
 * mCallSwipeLayout field. unbind clears that field and can succeed only once. No click handlers
 * are wired, so there is no listener to remove.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.livebusiness.R;

public class MyLiveFunCallListFragment_ViewBinding implements Unbinder {
    private MyLiveFunCallListFragment target;

    @UiThread
    public MyLiveFunCallListFragment_ViewBinding(MyLiveFunCallListFragment target, View source) {
        this.target = target;

        // The lookup throws IllegalStateException if the id is missing or the view is not a
        // RefreshLoadRecyclerLayout.
        target.mCallSwipeLayout = Utils.findRequiredViewAsType(source, R.id.live_entmode_refresh_recycler_layout, "field 'mCallSwipeLayout'", RefreshLoadRecyclerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(88982);
        MyLiveFunCallListFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of repeating the
        // cleanup.
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(88982);
            throw e;
        }
        this.target = null;

        target.mCallSwipeLayout = null;

        MethodTracer.o(88982);
    }
}

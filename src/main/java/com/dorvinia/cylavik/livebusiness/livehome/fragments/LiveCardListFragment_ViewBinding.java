/*
 * Links the fragment's refresh layout field to the view with id recyclerView. The constructor
 * throws if the view is missing or of another type. unbind nulls the field and can run only once.
 */
package com.dorvinia.cylavik.livebusiness.livehome.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Butter Knife 针对 LiveCardListFragment 生成的视图绑定器。
 */
public class LiveCardListFragment_ViewBinding implements Unbinder {
  private LiveCardListFragment target;

  @UiThread
  public LiveCardListFragment_ViewBinding(LiveCardListFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLoadRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mSwipeRefreshLoadRecyclerLayout'", RefreshLoadRecyclerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(73096);
    LiveCardListFragment target = this.target;
    if (target == null) {
        MethodTracer.o(73096);
        throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind call throw.
    this.target = null;

    target.mSwipeRefreshLoadRecyclerLayout = null;
    MethodTracer.o(73096);
  }
}

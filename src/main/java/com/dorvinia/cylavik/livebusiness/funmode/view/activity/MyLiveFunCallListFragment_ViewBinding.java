/*
 * Binds MyLiveFunCallListFragment's refresh layout field to its view by id, failing at bind time
 * if that id is missing or the view has the wrong type; unbind clears the field and throws if
 * called a second time.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.livebusiness.R;

public class MyLiveFunCallListFragment_ViewBinding implements Unbinder {
  private MyLiveFunCallListFragment target;

  @UiThread
  public MyLiveFunCallListFragment_ViewBinding(MyLiveFunCallListFragment target, View source) {
    this.target = target;

    target.mCallSwipeLayout = Utils.findRequiredViewAsType(source, R.id.live_entmode_refresh_recycler_layout, "field 'mCallSwipeLayout'", RefreshLoadRecyclerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveFunCallListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCallSwipeLayout = null;
  }
}

/*
 * Binds LbsListActivity's recycler, header and refresh views from a source view by resource id,
 * and clears them again on unbind.
 */
package com.dorvinia.cylavik.commonbusiness.ad.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRefreshLoadRecyclerLayout;

public class LbsListActivity_ViewBinding implements Unbinder {
  private LbsListActivity target;

  @UiThread
  public LbsListActivity_ViewBinding(LbsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, naming the field in
    // its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lbs_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", Header.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshView'", SwipeRefreshLoadRecyclerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LbsListActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mHeader = null;
    target.mRefreshView = null;
  }
}

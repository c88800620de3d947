/*
 * Binds the recycler and loading indicator fields of LiveFunHostListView to the recyclerView and
 * loading_view children of source, and clears both again on unbind. The binding can be released
 * only once; a second unbind throws.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveFunHostListView_ViewBinding implements Unbinder {
  private LiveFunHostListView target;

  @UiThread
  public LiveFunHostListView_ViewBinding(LiveFunHostListView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or holds a different view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFunHostListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingView = null;
  }
}

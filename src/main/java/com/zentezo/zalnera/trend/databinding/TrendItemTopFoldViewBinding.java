/*
 * Exposes a TrendTopFoldedTrendRecyclerView as the ViewBinding root, with getRoot returning the
 * stored field between MethodTracer entry and exit calls.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendTopFoldedTrendRecyclerView;

public final class TrendItemTopFoldViewBinding implements ViewBinding {
  private TrendTopFoldedTrendRecyclerView rootView;

  public TrendTopFoldedTrendRecyclerView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Id 39720 is shared by the entry and exit calls, so they pair up around this method.
    MethodTracer.i(39720);
    TrendTopFoldedTrendRecyclerView rootView = getRootView();
    MethodTracer.o(39720);
    return rootView;
  }
}

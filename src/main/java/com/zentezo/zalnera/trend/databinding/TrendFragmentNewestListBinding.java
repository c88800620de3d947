/*
 * Binds the newest-trend list screen, exposing its empty-state view, refresh layout and trend
 * list. bind takes the root of an already inflated layout, looks up the three children in that
 * order, builds the binding once all exist, and otherwise throws naming the first missing ID. The
 * root must be a ConstraintLayout, since bind casts it.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendRecyclerView;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TrendFragmentNewestListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PPEmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TrendRecyclerView trendList;

  private TrendFragmentNewestListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PPEmptyView emptyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TrendRecyclerView trendList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.trendList = trendList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(39696);
    ConstraintLayout layout = rootView;
    MethodTracer.o(39696);
    return layout;
  }

  @NonNull
  public static TrendFragmentNewestListBinding bind(@NonNull View rootView) {
    MethodTracer.i(39695);
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that was not
    // found.
    missingId: {
      id = R.id.emptyView;
      PPEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The field is named trendList but the ID looked up is rvTrend.
      id = R.id.rvTrend;
      TrendRecyclerView trendList = ViewBindings.findChildViewById(rootView, id);
      if (trendList == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so any other root type fails with a
      // ClassCastException.
      TrendFragmentNewestListBinding binding = new TrendFragmentNewestListBinding(
          (ConstraintLayout) rootView, emptyView, refreshLayout, trendList);
      MethodTracer.o(39695);
      return binding;
    }
    // Reached only through a break; the leftover id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(39695);
    throw exception;
  }
}

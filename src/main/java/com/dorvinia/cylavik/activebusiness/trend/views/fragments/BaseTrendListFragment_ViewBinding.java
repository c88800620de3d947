/*
 * Binds a BaseTrendListFragment's view fields to views found by id in the given root, and wires
 * two clickable views to the fragment's onAddTrend handler. unbind reverses both steps. Each click
 * goes through a debouncing listener and runs between the NBS instrumentation's enter and exit
 * calls. The binder keeps the fragment and both clickable views so that unbind can clear the
 * fields and detach the listeners, and it can be unbound only once.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.EmptyTextView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;

public class BaseTrendListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private BaseTrendListFragment target;

  private View trendCardAddView;

  private View publishView;

  @UiThread
  public BaseTrendListFragment_ViewBinding(final BaseTrendListFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field or method, if its id is absent from
    // source, so a layout missing any of these ids cannot be bound.
    target.mSwipeRefreshLoadRecyclerLayout =
        Utils.findRequiredViewAsType(source, R.id.trend_list_refresh_recycler_layout,
            "field 'mSwipeRefreshLoadRecyclerLayout'", RefreshLoadRecyclerLayout.class);
    target.mEmptyTextView =
        Utils.findRequiredViewAsType(source, R.id.trend_recyclerview_empty, "field 'mEmptyTextView'",
            EmptyTextView.class);
    target.mPublishLayout = Utils.findRequiredViewAsType(source, R.id.v_active_home_publish_layout, "field 'mPublishLayout'",
        ShadowLayout.class);
    target.mInputmaskView = Utils.findRequiredView(source, R.id.v_active_input_mask, "field 'mInputmaskView'");
    target.trendCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_trend_card_list_title, "field 'trendCardTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.trend_card_add, "method 'onAddTrend'");
    trendCardAddView = view;
    // The handler runs between the instrumentation's enter and exit calls, so each click on this
    // view is recorded as one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onAddTrend();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_active_home_publish, "method 'onAddTrend'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onAddTrend();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // trend_card_add is also a click target above, so it appears both in this list and under a
    // listener; listFilteringNull drops any null entries.
    target.mAddViews = Utils.listFilteringNull(
      Utils.findRequiredView(source, R.id.trend_card_add_icon, "field 'mAddViews'"), 
      Utils.findRequiredView(source, R.id.trend_card_add, "field 'mAddViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTrendListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLoadRecyclerLayout = null;
    target.mEmptyTextView = null;
    target.mPublishLayout = null;
    target.mInputmaskView = null;
    target.trendCardTitle = null;
    target.mAddViews = null;

    // Listeners are removed before the references are dropped, so neither view keeps calling into
    // the fragment after unbinding.
    trendCardAddView.setOnClickListener(null);
    trendCardAddView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}

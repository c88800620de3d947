/*
 * Connects LiveTagActivity's fields and click handlers to its layout. The constructor looks up
 * each view by id, stores mBackgroundView and mTagParent on the activity, and attaches debounced
 * listeners that forward clicks to onLayoutClick or onClose. unbind reverses all of this once: it
 * clears the fields and the listeners, and a second call throws.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveTagActivity_ViewBinding implements Unbinder {
  private LiveTagActivity target;

  private View closeTopLayoutView;

  private View closeTvView;

  private View closeView;

  @UiThread
  public LiveTagActivity_ViewBinding(final LiveTagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.close_top_layout, "field 'mBackgroundView' and method 'onLayoutClick'");
    target.mBackgroundView = view;
    closeTopLayoutView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onLayoutClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTagParent = Utils.findRequiredViewAsType(source, R.id.live_tag_parent, "field 'mTagParent'", LinearLayout.class);
    // closeView and close_tv both forward to the same onClose handler.
    view = Utils.findRequiredView(source, R.id.closeView, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClose();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_tv, "method 'onClose'");
    closeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClose();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTagActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundView = null;
    target.mTagParent = null;

    // Removing the listeners stops the views from holding listeners that point at the activity.
    closeTopLayoutView.setOnClickListener(null);
    closeTopLayoutView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    closeTvView.setOnClickListener(null);
    closeTvView = null;
  }
}

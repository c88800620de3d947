/*
 * Connects ListSmallTextView's annotated fields and its click handler to the inflated child views,
 * and undoes that on unbind. The constructor fills four fields and sends taps on the right-hand
 * layout to onViewClicked. Unbind nulls the fields, detaches the listener and throws if called
 * again.
 */
package com.dorvinia.cylavik.activities.profile.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class ListSmallTextView_ViewBinding implements Unbinder {
  private ListSmallTextView target;

  /**
   * Held separately so unbind can still remove the listener after the target's field is nulled.
   */
  private View rightClickView;

  @UiThread
  public ListSmallTextView_ViewBinding(final ListSmallTextView target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, so the layout must contain all these ids
    // with matching types.
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
    target.txvRightIcon = Utils.findRequiredViewAsType(source, R.id.txv_right_icon, "field 'txvRightIcon'", IconFontTextView.class);
    target.txvRightText = Utils.findRequiredViewAsType(source, R.id.txv_right_text, "field 'txvRightText'", TextView.class);
    // The same view backs both the field and the click method, with castView checking it is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.view_right_click_layout, "field 'viewRightClickLayout' and method 'onViewClicked'");
    target.viewRightClickLayout = Utils.castView(view, R.id.view_right_click_layout, "field 'viewRightClickLayout'", LinearLayout.class);
    rightClickView = view;
    // Repeat taps are dropped by the debouncing listener until it re-enables itself, and each tap
    // is wrapped in the instrumentation hooks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListSmallTextView target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvContent = null;
    target.txvRightIcon = null;
    target.txvRightText = null;
    target.viewRightClickLayout = null;

    // Removing the listener keeps taps from calling into a target whose views are gone.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}

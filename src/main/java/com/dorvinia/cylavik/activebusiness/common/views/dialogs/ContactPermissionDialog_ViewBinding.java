/*
 * Connects a ContactPermissionDialog to its inflated views. The constructor looks up bt_go_to_set
 * and tv_cancle, stores them in the dialog's fields, and routes their clicks to the dialog's
 * handlers. It keeps its own references to both views so unbind can detach the listeners and clear
 * the dialog fields, and unbind works only once.
 */
package com.dorvinia.cylavik.activebusiness.common.views.dialogs;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public class ContactPermissionDialog_ViewBinding implements Unbinder {
  private ContactPermissionDialog target;

  private View goToSetView;

  private View cancleView;

  @UiThread
  public ContactPermissionDialog_ViewBinding(final ContactPermissionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout,
    // and castView does the same if the view is not a ShapeTextView.
    view = Utils.findRequiredView(source, R.id.bt_go_to_set, "field 'tvGoToSet' and method 'onGoToSetPermissionClick'");
    target.tvGoToSet = Utils.castView(view, R.id.bt_go_to_set, "field 'tvGoToSet'", ShapeTextView.class);
    goToSetView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onGoToSetPermissionClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onCancleClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onCancleClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactPermissionDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of detaching the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoToSet = null;
    target.tvCancle = null;

    goToSetView.setOnClickListener(null);
    goToSetView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}

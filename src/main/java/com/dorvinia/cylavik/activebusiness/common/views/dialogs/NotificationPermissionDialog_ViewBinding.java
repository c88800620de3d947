/*
 * Binds a NotificationPermissionDialog to its layout. tv_content fills the tvContent field, while
 * tv_open and iv_close only get click listeners that call onOpenPermissionClick and onCloseClick.
 * unbind clears tvContent, detaches both listeners and throws if it is run a second time.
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

public class NotificationPermissionDialog_ViewBinding implements Unbinder {
  private NotificationPermissionDialog target;

  private View openView;

  private View closeView;

  @UiThread
  public NotificationPermissionDialog_ViewBinding(final NotificationPermissionDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type check in one step, throwing with the
    // quoted description if the id is missing or the view is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The open and close views are kept in fields only so unbind can remove their listeners; the
    // dialog itself holds no reference to them.
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onOpenPermissionClick'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onOpenPermissionClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onCloseClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationPermissionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    openView.setOnClickListener(null);
    openView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

/*
 * Binds a RedEnvelopeDialog to its layout. tvName, tvInfo and ivBackground are filled from the
 * view tree; a tap on the background calls onViewClick and a tap on ic_close calls onCloseClick.
 * Both listeners are debounced and wrapped in NBS click hooks. unbind detaches them and clears the
 * three fields, throwing on a second call.
 */
package com.dorvinia.cylavik.activebusiness.common.views.dialogs;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;

public class RedEnvelopeDialog_ViewBinding implements Unbinder {
  private RedEnvelopeDialog target;

  private View closeView;

  private View backgroundView;

  @UiThread
  public RedEnvelopeDialog_ViewBinding(final RedEnvelopeDialog target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // The background view is both the animated ivBackground field and a click target, so one
    // lookup serves both, and castView checks that it is a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.background, "field 'ivBackground' and method 'onViewClick'");
    target.ivBackground = Utils.castView(view, R.id.background, "field 'ivBackground'", ConstraintLayout.class);
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'onCloseClick'");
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
    RedEnvelopeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvInfo = null;
    target.ivBackground = null;

    // The listeners are removed through the views held here, since the dialog's fields are already
    // null by this point.
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

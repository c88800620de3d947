/*
 * Binds LiveOverlayView's title and close icon by id and routes debounced, instrumented taps on
 * the close icon to onClose. unbind clears both fields and the listener, and throws if called
 * again.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveOverlayView_ViewBinding implements Unbinder {
  private LiveOverlayView target;

  /**
   * Kept so unbind can remove the listener from the close icon.
   */
  private View closeView;

  @UiThread
  public LiveOverlayView_ViewBinding(final LiveOverlayView target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.live_over_lay_title, "field 'mTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_over_lay_close, "field 'mCloseIcon' and method 'onClose'");
    target.mCloseIcon = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClose();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOverlayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mTitleView = null;
    target.mCloseIcon = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}

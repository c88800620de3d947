/*
 * Binds LiveOverlayView's title text and close icon from a source view and sends debounced close
 * taps to its onClose handler. unbind, allowed once, clears both fields and the listener.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveOverlayView_ViewBinding implements Unbinder {
  private LiveOverlayView target;

  private View closeIconListener;

  @UiThread
  public LiveOverlayView_ViewBinding(LiveOverlayView target) {
    // The overlay is both the target and the root searched for the two views.
    this(target, target);
  }

  @UiThread
  public LiveOverlayView_ViewBinding(final LiveOverlayView target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.live_over_lay_title, "field 'mTitleView'", TextView.class);
    View view;
    // A required lookup, so an absent view throws. The same instance is stored in mCloseIcon
    // without a cast and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.live_over_lay_close, "field 'mCloseIcon' and method 'onClose'");
    target.mCloseIcon = view;
    closeIconListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(104556);
        target.onClose();
        MethodTracer.o(104556);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(107077);
    LiveOverlayView target = this.target;
    // A second unbind throws, after closing the tracer call begun at entry.
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(107077);
      throw illegalStateException;
    }
    this.target = null;

    target.mTitleView = null;
    target.mCloseIcon = null;

    // Removing the listener drops the reference it holds to the overlay.
    closeIconListener.setOnClickListener(null);
    closeIconListener = null;
    MethodTracer.o(107077);
  }
}

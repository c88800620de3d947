/*
 * Wraps a layout whose only view is an ImageView root. bind is the sole factory and needs no child
 * lookups, and getRoot returns that ImageView between paired MethodTracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewLiveHomeImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ViewLiveHomeImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    MethodTracer.i(22583);
    ImageView root = this.rootView;
    MethodTracer.o(22583);
    return root;
  }

  /**
   * Has no tracer calls. A null root throws a NullPointerException with the message "rootView",
   * and a root that is not an ImageView fails the unchecked cast with ClassCastException.
   */
  @NonNull
  public static ViewLiveHomeImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewLiveHomeImageBinding((ImageView) rootView);
  }
}

/*
 * Implements ViewBinding over a ClipFrameLayout root from the social message widgets package.
 * getRoot returns the stored field between paired MethodTracer calls that share one number. No
 * child fields or factory methods exist.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout;

public final class ViewLiveGeneralCardBinding implements ViewBinding {
  @NonNull
  private ClipFrameLayout rootView;

  @Override
  @NonNull
  public ClipFrameLayout getRoot() {
    MethodTracer.i(22561);
    ClipFrameLayout root = this.rootView;
    MethodTracer.o(22561);
    return root;
  }

}

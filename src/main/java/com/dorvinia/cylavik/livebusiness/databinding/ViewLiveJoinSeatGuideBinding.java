/*
 * Exposes a ConstraintLayout as this binding's root: getRoot delegates to getRootLayout and
 * brackets the call with MethodTracer.i and MethodTracer.o using the same number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewLiveJoinSeatGuideBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootLayout;

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22593);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(22593);
    return layout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }
}

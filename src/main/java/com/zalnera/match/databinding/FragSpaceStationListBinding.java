/*
 * Exposes the ConstraintLayout in rootView as the binding root: getRoot returns it as a View,
 * while getRootLayout returns the identical object still typed as ConstraintLayout.
 */
package com.zalnera.match.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragSpaceStationListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public View getRoot() {
    // The i call and the o call below share one number and enclose the single read of the root.
    MethodTracer.i(40817);
    ConstraintLayout rootLayout = getRootLayout();
    MethodTracer.o(40817);
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}

/*
 * Exposes the ConstraintLayout stored in rootView through the ViewBinding contract: getRoot widens
 * it to View, and getRootLayout returns the same instance as a ConstraintLayout.
 */
package com.zalnera.match.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewSpaceStationItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public View getRoot() {
    // This i call and the o call below carry matching numbers and enclose the one read of the
    // root.
    MethodTracer.i(40845);
    ConstraintLayout rootLayout = getRootLayout();
    MethodTracer.o(40845);
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}

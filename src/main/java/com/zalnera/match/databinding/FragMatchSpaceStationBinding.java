/*
 * Exposes the ConstraintLayout held in rootView through the ViewBinding contract: getRoot hands it
 * out as a plain View, and getRootLayout returns that same object with its ConstraintLayout type.
 */
package com.zalnera.match.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragMatchSpaceStationBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public View getRoot() {
    // The same number is passed to the i call here and the o call below, around the single read of
    // the root.
    MethodTracer.i(40809);
    ConstraintLayout rootLayout = getRootLayout();
    MethodTracer.o(40809);
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}

/*
 * Exposes the ConstraintLayout held in rootView through the ViewBinding contract: getRoot returns
 * it widened to View, and getRootLayout returns the same object typed as ConstraintLayout.
 */
package com.zalnera.match.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityMatchBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public View getRoot() {
    // The i call here and the o call below use the same number and bracket the read of the root.
    MethodTracer.i(40805);
    ConstraintLayout rootLayout = getRootLayout();
    MethodTracer.o(40805);
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}

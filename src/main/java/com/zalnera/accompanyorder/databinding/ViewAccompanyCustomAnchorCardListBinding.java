/*
 * Wraps a ConstraintLayout as a view binding whose root is the rootLayout field. getRoot returns
 * that field through getRootLayout, between MethodTracer in and out calls that share one number.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewAccompanyCustomAnchorCardListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootLayout;

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(42334);
    ConstraintLayout localConstraintLayout = getRootLayout();
    MethodTracer.o(42334);
    return localConstraintLayout;
  }
}

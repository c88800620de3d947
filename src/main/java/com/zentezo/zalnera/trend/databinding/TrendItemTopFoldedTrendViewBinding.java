/*
 * Exposes a ConstraintLayout as the ViewBinding root, with getRoot returning the stored field
 * between paired MethodTracer calls.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class TrendItemTopFoldedTrendViewBinding implements ViewBinding {
  private ConstraintLayout rootView;

  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Entry and exit share id 39724, so the tracer can match them.
    MethodTracer.i(39724);
    ConstraintLayout rootView = getRootView();
    MethodTracer.o(39724);
    return rootView;
  }
}

package com.zalnera.match.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Binding for the heart space user match activity; rootView is never assigned in this class, so
 * getRoot may return null.
 */
public final class MatchActivityHeartSpaceUserMatchBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public View getRoot() {
    // Keep the entry and exit tracer numbers identical.
    MethodTracer.i(40829);
    ConstraintLayout rootLayout = getRootLayout();
    MethodTracer.o(40829);
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}

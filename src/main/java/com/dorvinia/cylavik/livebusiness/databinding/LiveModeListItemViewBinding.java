package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Wraps a ConstraintLayout root. The field is never assigned in this class, so getRoot() returns
 * whatever rootLayout holds when it is called.
 */
public final class LiveModeListItemViewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootLayout;

  @NonNull
  @Override
  public View getRoot() {
    MethodTracer.i(21970);
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(21970);
    return constraintLayout;
  }

  public @NonNull ConstraintLayout getRootLayout() {
    return rootLayout;
  }
}

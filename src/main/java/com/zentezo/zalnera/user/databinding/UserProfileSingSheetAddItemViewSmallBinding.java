package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Binding whose root is the ConstraintLayout in rootLayout. getRoot returns that same layout.
 */
public final class UserProfileSingSheetAddItemViewSmallBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootLayout;

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    MethodTracer.i(73181);
    ConstraintLayout view = getRootLayout();
    MethodTracer.o(73181);
    return view;
  }
}

/*
 * Binding holder for a ConstraintLayout root, with one method, getRoot, which returns what
 * rootLayout holds between paired trace calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityLiveFunCallListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(21143);
    ConstraintLayout res = rootLayout;
    MethodTracer.o(21143);
    return res;
  }
}

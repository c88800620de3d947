/*
 * View binding with a ConstraintLayout root as its sole member; getRoot hands it back, wrapped in
 * a MethodTracer.i and MethodTracer.o pair.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveItemInteractiveOrderSeatBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(21848);
    ConstraintLayout root = rootView;
    MethodTracer.o(21848);
    return root;
  }
}

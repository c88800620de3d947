/*
 * A binding whose root view is a ConstraintLayout held in one field; getRoot and getLayout both
 * return that same field.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewStubPalaceIntriguePlayTwoLayoutBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public View getRoot() {
    // The id passed here matches the exit call below, which pairs the two tracer events.
    MethodTracer.i(22727);
    ConstraintLayout t = getLayout();
    MethodTracer.o(22727);
    return t;
  }

  public ConstraintLayout getLayout() {
    return rootView;
  }
}

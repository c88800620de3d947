/*
 * Uses a ConstraintLayout as the binding root: getRoot calls getDiscountBubbleLayout between
 * paired MethodTracer entry and exit calls with one number, so both methods yield the same layout
 * object.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveLuckBagDiscountBubbleBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout discountBubbleLayout;

  @NonNull
  public ConstraintLayout getDiscountBubbleLayout() {
    return discountBubbleLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21948);
    ConstraintLayout _result = getDiscountBubbleLayout();
    MethodTracer.o(21948);
    return _result;
  }
}

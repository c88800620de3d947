/*
 * Holds a ConstraintLayout as the binding's root; getRoot fetches it through getRootLayout, so
 * callers get one object typed either as View or as ConstraintLayout.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 约玩支付方式Item
 */
public final class AccompanyOrderPayItemViewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootLayout;

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The i and o calls share key 42252 and bracket the read.
    MethodTracer.i(42252);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(42252);
    return layout;
  }
}

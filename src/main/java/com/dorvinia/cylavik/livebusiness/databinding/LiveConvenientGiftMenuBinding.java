/*
 * Wraps a ConstraintLayout as the binding root: getRoot reads it through getRootLayout between
 * paired MethodTracer calls that share one number, then returns it as a plain View.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveConvenientGiftMenuBinding implements ViewBinding {
  private ConstraintLayout rootLayout;

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(21495);
    ConstraintLayout view = getRootLayout();
    MethodTracer.o(21495);
    return view;
  }
}

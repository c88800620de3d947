/*
 * Exposes a view binding whose root is a ConstraintLayout, with getRoot returning it through
 * getRootLayout between MethodTracer enter and exit calls that share one id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityNewGuideBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(128421);
    ConstraintLayout value = getRootLayout();
    // The exit call repeats the entry id so the traced span closes before the value is returned.
    MethodTracer.o(128421);
    return value;
  }

}

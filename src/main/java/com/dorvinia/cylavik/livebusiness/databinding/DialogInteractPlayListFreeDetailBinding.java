/*
 * Exposes a ConstraintLayout root through getRootLayout and, typed as a plain View, through
 * getRoot, which fetches it through getRootLayout between MethodTracer.i and MethodTracer.o calls
 * that share the number 21197.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class DialogInteractPlayListFreeDetailBinding implements ViewBinding {
  private ConstraintLayout rootView;

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21197);
    ConstraintLayout root = getRootLayout();
    MethodTracer.o(21197);
    return root;
  }
}

/*
 * Holds a ConstraintLayout and returns it from getRootLayout and, as the ViewBinding root, from
 * getRoot. getRoot reads it through getRootLayout between paired MethodTracer calls.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class SocialItemFollowUserBarBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootLayout;

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    MethodTracer.i(27546);
    ConstraintLayout root = getRootLayout();
    MethodTracer.o(27546);
    return root;
  }
}

/*
 * Exposes a ConstraintLayout root both as itself, through getRootLayout, and as a View, through
 * getRoot. getRoot returns the same reference between MethodTracer.i and MethodTracer.o calls that
 * share a number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveGiftCanPreviewBubbleViewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21739);
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(21739);
    return constraintLayout;
  }
}

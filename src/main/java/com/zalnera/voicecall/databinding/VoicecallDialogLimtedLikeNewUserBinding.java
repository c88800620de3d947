/*
 * Keeps a ConstraintLayout root behind the ViewBinding interface. getRoot reads it through
 * getRootLayout and wraps that read in MethodTracer.i and MethodTracer.o, both passed 31141.
 */
package com.zalnera.voicecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class VoicecallDialogLimtedLikeNewUserBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(31141);
    ConstraintLayout view = getRootLayout();
    MethodTracer.o(31141);
    return view;
  }
}

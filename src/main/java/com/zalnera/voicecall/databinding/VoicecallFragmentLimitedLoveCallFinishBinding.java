/*
 * Wraps a ConstraintLayout root for ViewBinding use. getRoot obtains it from getRootLayout and
 * places MethodTracer.i(31157) before and MethodTracer.o(31157) after that call, returning the
 * root unchanged.
 */
package com.zalnera.voicecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class VoicecallFragmentLimitedLoveCallFinishBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(31157);
    ConstraintLayout view = getRootLayout();
    MethodTracer.o(31157);
    return view;
  }
}

/*
 * getRoot delegates to getRootLayout and calls MethodTracer.i(31145) before and
 * MethodTracer.o(31145) after. It returns the stored ConstraintLayout root unchanged.
 */
package com.zalnera.voicecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class VoicecallDialogVoiceCallAnswerBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(31145);
    ConstraintLayout view = getRootLayout();
    MethodTracer.o(31145);
    return view;
  }
}
